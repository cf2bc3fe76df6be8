/*
 * Runs ApiClient against a local BackendServer under Robolectric. setUp starts a fresh server on a
 * free port, points the backend property at it and installs a new ApiClient as the shared
 * instance. It also seeds the device and user preferences whose values the tests then look for in
 * headers and logs. Each request goes through send, which waits for the listener by idling the
 * main looper; tearDown stops the server and clears the property.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.service.EventScheduleService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.WriteEventLogTask;
import app.prefs.DeviceInfoPreferences;
import app.prefs.UserPreferences;
import backend.BackendServer;

/** ApiClient's requests against the backend stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ApiClient api;
    private UserPreferences user;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        // Port 0 lets the system pick a free port, and start returns it; the property is set
        // before the client is built.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        api = new ApiClient();
        ApiClient.instance = api;
        DeviceInfoPreferences device = DeviceInfoPreferences.factory.initialize(context);
        // commit writes at once. device-1, session-1 and 4 come back as the Device-UUID and
        // session_id headers and as the logged device_id "4".
        device.preferences.edit().putString("code", "device-1").putString("session_id", "session-1").putInt("device_id", 4).commit();
        user = UserPreferences.factory.initialize(context);
        user.preferences.edit().putString("access_token", "").commit();
        // This value reappears as the ssid header.
        MainActivity.ssid = "cafe";
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps one test's backend out of the next.
        server.stop();
        System.clearProperty("belrinor.backend");
    }

    @Test
    public void aSignedInRequestCarriesTheDefaultHeadersAndItsAnswerReachesTheListener() throws Exception {
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("email", "reader@app.example");
        credentials.put("password", "secret1");
        // createPutWithParams sends a POST with the map as its form body
        JSONObject signedIn = (JSONObject) send(ApiClient.createPutWithParams(api.loginUrl, "login", credentials));
        // Storing the login answer makes the next request carry its access_token as a Bearer
        // header.
        user.saveToken(signedIn);

        JSONObject profile = (JSONObject) send(ApiClient.createGet(api.profileUrl, "profile"));
        assertEquals("reader@app.example", profile.getJSONObject("data").getString("email"));
        Map<String, String> headers = server.lastHeaders();
        assertEquals("application/json", headers.get("Accept"));
        assertEquals("device-1", headers.get("Device-UUID"));
        assertEquals("Bearer " + signedIn.getString("access_token"), headers.get("Authorization"));
        // Old-Device-UUID is expected to be Build.FINGERPRINT as Robolectric reports it.
        assertEquals(Build.FINGERPRINT, headers.get("Old-Device-UUID"));
        assertEquals("cafe", headers.get("ssid"));
        assertEquals("session-1", headers.get("session_id"));
    }

    @Test
    public void aGetCarriesItsParameters() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "2");
        JSONObject home = (JSONObject) send(ApiClient.createGetWithParams(api.baseUrl, "home", params));
        // The page went out as the text "2" and comes back as the number 2.
        assertEquals(2, home.getJSONObject("meta").getInt("current_page"));
    }

    @Test
    public void anErrorStatusReachesOnErrorWithItsCodeAndBody() throws Exception {
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("email", "reader@app.example");
        credentials.put("password", "wrong");
        // A wrong password makes send return the ANError instead of JSON.
        ANError error = (ANError) send(ApiClient.createPutWithParams(api.loginUrl, "login", credentials));
        assertEquals(422, error.getErrorCode());
        assertTrue(new JSONObject(error.getErrorBody()).has("errors"));
    }

    @Test
    public void loggedEventsAreUploadedAndTheLogDeleted() throws Exception {
        // doInBackground runs right here on the test thread, so both lines are in the file before
        // it is read; "id:5" becomes the field id "5".
        new WriteEventLogTask(context, "open").doInBackground("id:5");
        new WriteEventLogTask(context, "close").doInBackground();
        File log = new File(context.getFilesDir(), "events.txt");
        List<String> lines = Files.readAllLines(log.toPath());
        JSONObject first = new JSONObject(lines.get(0));
        assertEquals("open", first.getString("event"));
        assertEquals("5", first.getString("id"));
        assertEquals("4", first.getString("device_id"));
        assertEquals("session-1", first.getString("session_id"));

        // onStartJob(null) starts the upload, and the loop idles the main looper for up to 5 s
        // until the log is gone.
        Robolectric.buildService(EventScheduleService.class).create().get().onStartJob(null);
        for (long end = System.currentTimeMillis() + 5000; log.exists() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(log.exists());
        // The server must have received exactly the lines read earlier, in order.
        assertEquals(lines, server.events());
    }

    /** Sends the request and waits (bounded) for its listener: the JSON answer or the ANError. */
    private static Object send(ANRequest request) throws Exception {
        // A one-element array is used because the anonymous listener can't assign a local.
        Object[] result = new Object[1];
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                result[0] = response;
            }

            @Override
            public void onError(ANError anError) {
                result[0] = anError;
            }
        });
        for (long end = System.currentTimeMillis() + 5000; result[0] == null && System.currentTimeMillis() < end; ) {
            // Idling runs whatever has been posted to the main looper, where the listener may be
            // called.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After 5 s with no answer, result[0] is still null and this fails with that message.
        assertNotNull("no answer within 5 s", result[0]);
        return result[0];
    }
}

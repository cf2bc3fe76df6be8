/*
 * Extends the loopback server rule with an in-process BackendServer. Before each test it starts
 * that server on a free port and points the backend system property and a new ApiClient at it.
 * After the test it stops the server and wipes the user and sync preference stores. signIn posts a
 * form to an auth path on whichever host ApiClient holds, then stores the returned token and
 * profile.
 */
package app.api;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.prefs.UserDataSyncPreferences;
import app.prefs.UserPreferences;
import backend.BackendServer;

/** The backend stand-in for a test, with the preference stores set up and cleared afterwards. */
public class Backend extends LocalServer {
    public BackendServer server;

    @Override
    protected void before() throws Exception {
        super.before();
        server = new BackendServer();
        // This overrides the property that LocalServer.before has just set, so the ApiClient built
        // next talks to BackendServer rather than the loopback server.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
    }

    @Override
    protected void after() {
        server.stop();
        UserPreferences.Companion.get().prefs.edit().clear().commit();
        UserDataSyncPreferences.getInstance().prefs.edit().clear().commit();
        super.after();
    }

    /** Posts form to the auth path (login, register) and keeps the token and profile it answers. */
    public void signIn(String path, String form) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(ApiClient.instance.host + "/api/mnsp/v1/auth/" + path).openConnection();
        request.setRequestMethod("POST");
        request.setDoOutput(true);
        try (OutputStream out = request.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = request.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            UserPreferences.Companion.get().saveToken(answer);
            // The answer must carry a data object, because getJSONObject throws otherwise and
            // fails the test.
            UserPreferences.Companion.get().saveProfile(answer.getJSONObject("data"));
        }
    }
}

/*
 * Robolectric tests drive the care screen through its views and check what the Backend rule's
 * server receives in its feedback list. Each test first writes the signed-in flag into
 * UserPreferences' shared preferences. Signed-in tests also write the user's name and email. Each
 * test then builds the activity and fills or clicks its views. Requests run off the main thread,
 * so the tests wait with LocalServer.await until the activity finishes or its dialog closes. The
 * signed-in flag chooses the path: signed in, submit posts the message; signed out, submit starts
 * sign-in and nothing is sent.
 */
package com.belrinor.care.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.prefs.UserPreferences;
import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.authenticate.ui.SignInActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CareActivityTest {
    /**
     * The rule's server is the one the tests read back through backend.server.feedback().
     */
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void aSignedInUsersMessageIsSentWithTheChosenTypeAndTheScreenCloses() throws Exception {
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", true)
                .putString("name", "Ann").putString("email", "ann@app.example").commit();
        // The preferences were written with commit(), which writes synchronously, so the activity
        // built here already sees the signed-in user.
        CareActivity care = Robolectric.buildActivity(CareActivity.class).setup().get();
        ((Spinner) care.findViewById(R.id.mSpinnerFeedBackType)).setSelection(1, false);
        // Runs pending main-thread work, such as the spinner's selection callback, before the
        // description is typed.
        ShadowLooper.idleMainLooper();
        ((EditText) care.findViewById(R.id.mEditTextDescription)).setText("Pages load slowly");
        care.findViewById(R.id.mButtonSubmit).performClick();
        // The upload is asynchronous; once the activity is finishing, the server has answered and
        // its feedback list holds the message.
        LocalServer.await(care::isFinishing);
        JSONObject sent = backend.server.feedback().get(0);
        assertEquals("Problem", sent.getString("type"));
        assertEquals("Ann ann@app.example Pages load slowly", sent.getString("name") + " " + sent.getString("email") + " " + sent.getString("description"));
    }

    @Test
    public void aScreenshotPickedFromTheGalleryIsSentWithTheMessage() throws Exception {
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", true)
                .putString("name", "Ann").putString("email", "ann@app.example").commit();
        CareActivity care = Robolectric.buildActivity(CareActivity.class).setup().get();
        care.findViewById(R.id.mTextViewUploadScreenShot).performClick();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow resolver serves three bytes for the picked uri so the activity has image
        // content to read.
        shadowOf(care.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        // The gallery's answer is delivered by hand: request code 100, RESULT_OK and the picked
        // uri as the intent's data.
        care.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        ((EditText) care.findViewById(R.id.mEditTextDescription)).setText("See the screenshot");
        care.findViewById(R.id.mButtonSubmit).performClick();
        LocalServer.await(care::isFinishing);
        // The image reaches the server under the file name Image_Tmp.jpg.
        assertEquals("Image_Tmp.jpg", backend.server.feedback().get(0).getString("image"));
    }

    @Test
    public void aMessageTheServerCannotTakeLeavesTheScreenFreeForAnotherTry() throws Exception {
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", true)
                .putString("name", "Ann").putString("email", "ann@app.example").commit();
        // The backend replies with an HTML error page instead of a JSON body.
        backend.answer = "<html><body>502 Bad Gateway</body></html>";
        System.setProperty("belrinor.backend", backend.address());
        // A new client is built after the property is set, so the activity's request goes to this
        // backend.
        ApiClient.instance = new ApiClient();
        CareActivity care = Robolectric.buildActivity(CareActivity.class).setup().get();
        ((EditText) care.findViewById(R.id.mEditTextDescription)).setText("Pages load slowly");
        care.findViewById(R.id.mButtonSubmit).performClick();
        // The progress dialog is up as soon as submit is clicked.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LocalServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the failed reply closes the dialog, the activity stays open so the user can send
        // again.
        assertFalse(care.isFinishing());
    }

    @Test
    public void signedOutTheSubmitOpensSignInAndTheFaqOpensItsPage() throws Exception {
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", false).commit();
        CareActivity care = Robolectric.buildActivity(CareActivity.class).setup().get();
        care.findViewById(R.id.mButtonSubmit).performClick();
        // Signed out, submit starts SignInActivity instead of sending.
        assertEquals(SignInActivity.class.getName(), shadowOf(care).getNextStartedActivity().getComponent().getClassName());
        care.findViewById(R.id.mTextViewFAQ).performClick();
        Intent page = shadowOf(care).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The FAQ link is passed to the web page screen in the "link" extra.
        assertEquals("https://app.example/en/faq", page.getStringExtra("link"));
        // Neither click sent any feedback to the server.
        assertTrue(backend.server.feedback().isEmpty());
    }
}

/*
 * Checks the reset-link request of ForgotPasswordActivity. send opens the screen, enters an
 * address and presses Send, and each test then waits for a shown text. A known address shows the
 * check-your-email text, and the screen closes after a delay. An unknown address shows the
 * server's message, and the screen stays open. An answer that is not JSON shows the generic
 * failure text.
 */
package com.belrinor.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import com.belrinor.R;
import com.belrinor.authenticate.ui.ForgotPasswordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;

/** The reset-link request of the forgot-password screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ForgotPasswordTest {
    @Rule
    public final Backend backend = new Backend();

    private Activity send(String email) {
        Activity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditTextEmail)).setText(email);
        activity.findViewById(R.id.mButtonSend).performClick();
        return activity;
    }

    @Test
    public void aKnownAddressGetsTheLinkAndTheScreenCloses() throws Exception {
        Activity activity = send("reader@app.example");
        LocalServer.await(() -> LocalServer.texts(activity.getWindow().getDecorView(), new ArrayList<>())
                .contains(activity.getString(R.string.check_your_email)));
        // The screen closes after a delay, so the paused main looper is run forward by 1500 ms
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnknownAddressShowsTheServersMessage() throws Exception {
        Activity activity = send("nobody@app.example");
        LocalServer.await(() -> LocalServer.texts(activity.getWindow().getDecorView(), new ArrayList<>())
                .contains("We can't find a user with that e-mail address."));
        // After an error the screen stays open so the address can be changed.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anAnswerThatIsNotJsonShowsTheFailureText() throws Exception {
        // The rule answers requests with this HTML page instead of JSON, so the screen cannot
        // parse the answer.
        backend.answer = "<html><body>502 Bad Gateway</body></html>";
        System.setProperty("belrinor.backend", backend.address());
        // Replacing the static client means the screen's request goes to the rule's address read
        // from the property.
        ApiClient.instance = new ApiClient();
        Activity activity = send("reader@app.example");
        LocalServer.await(() -> LocalServer.texts(activity.getWindow().getDecorView(), new ArrayList<>())
                .contains(activity.getString(R.string.failed)));
    }
}

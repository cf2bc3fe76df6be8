/*
 * Drives the sign-in, sign-up, More-tab and Twitter screens through Robolectric against the
 * backend rule, checking what each answer leaves behind: the stored user, an alert's text, a field
 * error or the screen's result. Tests that need a particular answer set the rule's answer or
 * status, point the belrinor.backend property at the rule's address and then build a fresh
 * ApiClient. LocalServer.await runs the main looper for up to 15 s until each condition holds, so
 * the asynchronous answers can arrive before the checks run.
 */
package com.belrinor.authenticate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInEmailActivity;
import com.belrinor.authenticate.ui.SignUpActivity;
import com.belrinor.authenticate.ui.TwitterActivity;
import com.belrinor.profile.ui.AccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.article.MoreMenuFragment;
import app.base.ListenerFragment;
import app.prefs.UserPreferences;
import app.twitter.TwitterBridge;

/** The e-mail sign-in and the sign-up form against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInSignUpTest {
    /**
     * Used as a JUnit rule, so it is set up before each test and torn down after it.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The More tab's host, a listener as the main screen is. */
    public static class Host extends LocalServer.Host implements ListenerFragment.Listener {
        /**
         * These are left empty: the tests only need the host to be such a listener.
         */
        public void onCancel2() { }
        public void onDismiss() { }
        public void onRestore() { }
        public void onSubscribe() { }
    }

    @Test
    public void aRegisteredUserSignsInWithEmailAndPasswordAndTheProfileIsLoaded() throws Exception {
        // Registers the user with a form-encoded POST to the client's register URL; %40 is the
        // encoded @, so the sign-in below uses the same address.
        HttpURLConnection register = (HttpURLConnection) new URL(ApiClient.instance.registerUrl).openConnection();
        register.setRequestMethod("POST");
        register.setDoOutput(true);
        try (OutputStream out = register.getOutputStream()) {
            out.write("name=Ann&email=ann%40app.example&password=secret2".getBytes(StandardCharsets.UTF_8));
        }
        // Checking for 200 here makes a failed registration fail at this step instead of as a
        // sign-in timeout.
        assertEquals(200, register.getResponseCode());

        Activity activity = Robolectric.buildActivity(SignInEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEmailEditText)).setText("ann@app.example");
        ((EditText) activity.findViewById(R.id.mPasswordEditText)).setText("secret2");
        activity.findViewById(R.id.mSignInButton).performClick();

        // Waits for the stored e-mail rather than the screen, because the profile is loaded after
        // the sign-in answer.
        UserPreferences user = UserPreferences.Companion.get();
        LocalServer.await(() -> "ann@app.example".equals(user.getEmail()));
        // With no token stored, the default "" splits to [""], so the assertion fails rather than
        // throwing.
        assertEquals("Bearer", user.preferences.getString("access_token", "").split(" ")[0]);
    }

    @Test
    public void aSignInAnsweredByAGatewaysHtmlPageLeavesTheSignInScreenOpen() throws Exception {
        // An HTML page where JSON is expected.
        backend.answer = "<html><body>502 Bad Gateway</body></html>";
        System.setProperty("belrinor.backend", backend.address());
        // The client is rebuilt after the property changes, as LocalServer.before does, so that
        // sign-in goes to the rule's address.
        ApiClient.instance = new ApiClient();
        Activity activity = Robolectric.buildActivity(SignInEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEmailEditText)).setText("ann@app.example");
        ((EditText) activity.findViewById(R.id.mPasswordEditText)).setText("secret2");
        activity.findViewById(R.id.mSignInButton).performClick();

        // The error's snackbar shows, and the screen stays for another try.
        LocalServer.await(() -> activity.findViewById(R.id.mTextViewAlertTitle) != null);
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void signingUpWithATakenEmailShowsTheServersErrorOnTheEmailField() throws Exception {
        Activity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditTextEmail)).setText("reader@app.example");
        ((EditText) activity.findViewById(R.id.mEditTextPassword)).setText("secret99");
        ((EditText) activity.findViewById(R.id.mEditTextRepeatPassword)).setText("secret99");
        activity.findViewById(R.id.mButtonSignUp).performClick();

        // The field's alert view is read first and polled until the server's message appears in
        // it.
        TextView alert = activity.findViewById(R.id.emailAlertTextView);
        LocalServer.await(() -> "The email has already been taken.".equals(alert.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emailAlert).getVisibility());
    }

    @Test
    public void aSignUpRefusedWithoutFieldErrorsShowsTheServersMessage() throws Exception {
        // A 429 with only a message and no per-field errors, so the message should show as the
        // alert's title.
        backend.status = 429;
        backend.answer = "{\"message\":\"Too many attempts.\"}";
        System.setProperty("belrinor.backend", backend.address());
        ApiClient.instance = new ApiClient();
        Activity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditTextEmail)).setText("ann@app.example");
        ((EditText) activity.findViewById(R.id.mEditTextPassword)).setText("secret99");
        ((EditText) activity.findViewById(R.id.mEditTextRepeatPassword)).setText("secret99");
        activity.findViewById(R.id.mButtonSignUp).performClick();

        LocalServer.await(() -> activity.findViewById(R.id.mTextViewAlertTitle) != null);
        // Trimmed, so padding around the title text does not affect the comparison.
        assertEquals("Too many attempts.", ((TextView) activity.findViewById(R.id.mTextViewAlertTitle)).getText().toString().trim());
    }

    @Test
    public void theMoreTabShowsTheAccountOnceSignedInAndSignInAgainAfterLogOut() throws Exception {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        MoreMenuFragment more = new MoreMenuFragment();
        // commitNow attaches the fragment at once, so its binding exists for the assertion that
        // follows.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        assertEquals(View.VISIBLE, more.binding.signIn.getVisibility());

        Activity activity = Robolectric.buildActivity(SignInEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEmailEditText)).setText("reader@app.example");
        ((EditText) activity.findViewById(R.id.mPasswordEditText)).setText("secret1");
        activity.findViewById(R.id.mSignInButton).performClick();
        // Waits for the confirmation dialog by its text, gathered from every TextView in its
        // window.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new java.util.ArrayList<>()).contains("You are signed in."));
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton).performClick();
        // The same fragment instance shows the account once the dialog is dismissed, without being
        // re-added.
        assertEquals(View.VISIBLE, more.binding.account.getVisibility());
        assertEquals("Account ID: 1", more.binding.textViewAccountId.getText().toString());

        // Logging out from a separate AccountActivity should switch the already-shown More tab
        // back to sign-in.
        Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.mTextViewLogOut).performClick();
        assertEquals(View.VISIBLE, more.binding.signIn.getVisibility());
        assertEquals(View.GONE, more.binding.account.getVisibility());
        // Destroys the host so its fragment does not outlive this test.
        host.destroy();
    }

    @Test
    public void aTwitterTokenWhoseProfileCannotBeLoadedEndsTheTwitterScreen() throws Exception {
        TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        new TwitterBridge(twitter).sendToken("unknown-token");

        LocalServer.await(twitter::isFinishing);
        // RESULT_FIRST_USER is the result the activity sets when it finishes after that failure.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(twitter).getResultCode());
    }
}

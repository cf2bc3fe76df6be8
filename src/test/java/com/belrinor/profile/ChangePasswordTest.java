/*
 * Checks ChangePasswordActivity in three cases. Valid input is sent to the server and its answer
 * is shown. Invalid input is flagged on each field without any request. A wrong current password
 * shows the server's message. Setup registers a new account, so the current password is known, and
 * opens the screen. submit fills the three fields and presses the button.
 */
package com.belrinor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.profile.ui.ChangePasswordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.api.Backend;
import app.api.LocalServer;

/** The change-password form: its rules, the request and the server's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChangePasswordTest {
    @Rule
    public final Backend backend = new Backend();
    private Activity activity;

    @Before
    public void signUp() throws Exception {
        // Registering gives a new account whose password the tests then use as the current one.
        backend.signIn("register", "name=Ann&email=ann%40app.example&password=secret22");
        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    private void submit(String old, String password, String repeat) {
        ((EditText) activity.findViewById(R.id.mEditTextOldPassword)).setText(old);
        ((EditText) activity.findViewById(R.id.mEditTextNewPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.mEditTextRPassword)).setText(repeat);
        activity.findViewById(R.id.mButtonChangePassword).performClick();
    }

    private void awaitMessage(String message) throws Exception {
        // texts collects every text in the window, and the list's contains needs an exact match
        // with one of them.
        LocalServer.await(() -> LocalServer.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains(message));
    }

    @Test
    public void theNewPasswordIsSentAndTheServersAnswerShown() throws Exception {
        submit("secret22", "longer-secret", "longer-secret");
        awaitMessage("Password changed.");
    }

    @Test
    public void aShortNewPasswordAndADifferentRepeatAreShownOnTheirFieldsWithoutARequest() throws Exception {
        // The new password is seven characters, one short of the required eight, and the repeat
        // differs from it. Two field errors show, while the current-password error stays hidden.
        submit("secret22", "secret7", "secret77");
        assertEquals(View.GONE, activity.findViewById(R.id.mTextViewOldPasswordError).getVisibility());
        assertEquals(activity.getString(R.string.invalid_password_8),
                ((TextView) activity.findViewById(R.id.mTextViewNewPasswordError)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mTextViewRPasswordError).getVisibility());
        // The pause gives any request that was sent time to reach the server. Without one, the
        // last headers seen are from registering and carry no Authorization header.
        Thread.sleep(300);
        assertFalse(backend.server.lastHeaders().containsKey("Authorization"));
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServersMessage() throws Exception {
        submit("not-my-password", "longer-secret", "longer-secret");
        // The match is exact, so the trailing space is part of the expected text.
        awaitMessage("The current password is not correct. ");
    }
}

/*
 * Runs AccountActivity against the Backend rule's server with a signed-in user. The tests show the
 * server's profile, save an edit and two picks, show a validation error, log out, and unlink a
 * social account. Each test acts on the screen, then waits until UserPreferences or a newly opened
 * screen reflects the server's answer. Setup signs in through the rule's helper with a
 * form-encoded body.
 */
package com.belrinor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.profile.ui.AccountActivity;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.prefs.UserPreferences;

/** The account screen: the profile the server gave, edited and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() throws Exception {
        // The body is form-encoded, so the at sign in the address is written as %40.
        backend.signIn("login", "email=reader%40app.example&password=secret1");
    }

    @Test
    public void theProfileIsEditedAndSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.mEditTextYourName);
        // The name comes from the profile that the server returned at sign-in.
        assertEquals("Test Reader", name.getText().toString());
        name.setText("Ann Reader");
        activity.findViewById(R.id.mButtonSubmit).performClick();

        UserPreferences user = UserPreferences.Companion.get();
        // UserPreferences holds the new name only after the server's answer is stored, so the test
        // waits for it instead of reading it at once.
        LocalServer.await(() -> "Ann Reader".equals(user.getName()));
    }

    @Test
    public void aCountryPickedIsSavedAtOnceAndShownOnTheNextVisit() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((CountryCodePicker) activity.findViewById(R.id.mCountryCodePicker)).setCountryForNameCode("MN");

        // The country is saved without pressing submit. A new screen then has to show the stored
        // code.
        LocalServer.await(() -> "MN".equals(UserPreferences.Companion.get().prefs.getString("country_code", "")));
        CountryCodePicker next = Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.mCountryCodePicker);
        assertEquals("MN", next.getSelectedCountryNameCode());
    }

    @Test
    public void aPickedAgeIsSavedAndShownOnTheNextVisit() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        Spinner age = activity.findViewById(R.id.mSpinnerAge);
        // The test waits until the spinner has laid out a selected row before it changes the
        // selection.
        LocalServer.await(() -> age.getSelectedView() != null);
        // Position 3 stores the text of R.string.age_25_34, as the wait below checks. Passing
        // false means the selection is not animated.
        age.setSelection(3, false);

        UserPreferences user = UserPreferences.Companion.get();
        LocalServer.await(() -> activity.getString(R.string.age_25_34).equals(user.prefs.getString("age", "")));
        Spinner next = Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.mSpinnerAge);
        assertEquals(3, next.getSelectedItemPosition());
    }

    @Test
    public void anInvalidEmailShowsTheServersMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEditTextEmail)).setText("reader.app.example");
        activity.findViewById(R.id.mButtonSubmit).performClick();

        // The server rejects the address with status 422 and a message, and the screen shows both
        // together.
        LocalServer.await(() -> LocalServer.texts(activity.getWindow().getDecorView(), new java.util.ArrayList<>())
                .contains("422: The email must be a valid email address."));
        // The rejected address is not stored, so the signed-in address remains.
        assertEquals("reader@app.example", UserPreferences.Companion.get().getEmail());
    }

    @Test
    public void loggingOutForgetsTheProfileAndEndsTheServersSession() throws Exception {
        // The token is read before logging out, because logging out forgets the profile.
        String token = UserPreferences.Companion.get().prefs.getString("access_token", "");
        Activity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(R.id.mTextViewLogOut).performClick();

        // The screen ends with result code 1 on logout.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertFalse(UserPreferences.Companion.get().isLogged());
        // The test polls the profile URL with the old token until the server answers 401. This
        // shows that the session ended on the server, not only on the device.
        LocalServer.await(() -> {
            HttpURLConnection profile = (HttpURLConnection) new URL(ApiClient.instance.profileUrl).openConnection();
            profile.setRequestProperty("Authorization", token);
            return profile.getResponseCode() == 401;
        });
    }

    @Test
    public void unlinkingAGoogleAccountRemovesItsRow() throws Exception {
        // signed out first (log-out clears the stored profile), then in with Google alone
        UserPreferences.Companion.get().prefs.edit().clear().commit();
        // Signing in with a Google token alone gives an account with Google as its only linked
        // network.
        backend.signIn("social", "provider=google&token=google-token-2");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTextViewAddAndUnlink).performClick();

        // The list empties once the server's unlink answer arrives, and the google flag is then
        // false.
        LocalServer.await(activity.getProviders()::isEmpty);
        assertFalse(UserPreferences.Companion.get().prefs.getBoolean("google", true));
    }
}

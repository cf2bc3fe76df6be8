/*
 * Drives the full reader activity for issue 110 against a local backend rule, checking that page
 * events offer a lottery dialog or launch a pop-up banner. setUp marks the user as logged in with
 * an e-mail, which the dialog prefills. Backend replies arrive asynchronously, so each step waits
 * with LocalServer.await until the expected dialog or started activity appears.
 */
package app.publication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.banner.ui.PopUpBannerActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.Backend;
import app.api.LocalServer;
import app.model2.BannerData;
import app.prefs.UserPreferences;

/** A page of the full reader offers a lottery (entered by e-mail and phone) or a pop-up banner, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LotteryEntryTest {
    @Rule
    public final Backend backend = new Backend();
    private PublicationActivity activity;

    @Before
    public void setUp() throws Exception {
        // Written before the activity is built, so the dialog's e-mail field is filled from it.
        UserPreferences.factory.getInstance().prefs.edit().putBoolean("logged", true).putString("email", "ann@app.example").commit();
        Application app = RuntimeEnvironment.getApplication();
        // The issue id travels under the key from R.string.issue_id_key.
        activity = Robolectric.buildActivity(PublicationActivity.class, new Intent(app, PublicationActivity.class)
                .putExtra(app.getString(R.string.issue_id_key), 110)).setup().get();
    }

    private Dialog offeredLottery() throws Exception {
        // Page index 1 and its event text ask for the lottery; the wait looks for the phone field
        // so that some other dialog doesn't count.
        activity.handlePageEvents(1, "on-page:1");
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mEditTextPhone) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theReaderEntersTheLotteryOfferedOnAPageAndGetsItsCode() throws Exception {
        Dialog entry = offeredLottery();
        assertEquals("Win a bike", ((TextView) entry.findViewById(R.id.mTextViewTitle)).getText().toString());
        assertEquals("ann@app.example", ((EditText) entry.findViewById(R.id.mEditTextEmail)).getText().toString());
        ((EditText) entry.findViewById(R.id.mEditTextPhone)).setText("99112233");
        // A valid e-mail and an 8-digit phone pass the checks, so the entry is sent and a result
        // dialog shows the lottery number.
        entry.findViewById(R.id.mButtonParticipate).performClick();
        LocalServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mTextViewLotteryNumber) != null);
        assertEquals("L1-1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTextViewLotteryNumber)).getText().toString());
        // Closing the result dialog also dismisses the entry dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton).performClick();
        assertEquals(false, entry.isShowing());
    }

    @Test
    public void anEntryIsRefusedWithABadEmailOrPhoneOrWithoutSignIn() throws Exception {
        Dialog entry = offeredLottery();
        ((EditText) entry.findViewById(R.id.mEditTextEmail)).setText("ann@");
        ((EditText) entry.findViewById(R.id.mEditTextPhone)).setText("99112233");
        entry.findViewById(R.id.mButtonParticipate).performClick();
        // An address with nothing after the @ is refused with a toast and nothing is sent.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast());
        ((EditText) entry.findViewById(R.id.mEditTextEmail)).setText("ann@app.example");
        ((EditText) entry.findViewById(R.id.mEditTextPhone)).setText("9911223");
        entry.findViewById(R.id.mButtonParticipate).performClick();
        // Seven digits are refused where eight passed.
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());
        // With valid input but logged out, a tap opens SignInActivity instead of submitting, and
        // the entry dialog stays the latest one.
        UserPreferences.factory.getInstance().prefs.edit().putBoolean("logged", false).commit();
        entry.findViewById(R.id.mButtonParticipate).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(entry, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPageEventOfferingABannerShowsThePopUp() throws Exception {
        // Page 0's event offers a banner, which is launched as an activity rather than a dialog.
        activity.handlePageEvents(0, "on-page:0");
        LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopUpBannerActivity.class.getName(), shown.getComponent().getClassName());
        // The banner travels as a Serializable extra under popup_key, and its link is checked.
        BannerData banner = (BannerData) shown.getSerializableExtra(activity.getString(R.string.popup_key));
        assertEquals("https://app.example/open?type=promo&id=1", banner.banner.link);
    }
}

/*
 * Drives ReadMoreDialogFragment inside a Robolectric activity and checks what it shows from its
 * arguments and which callbacks it sends to its host. The Host activity implements
 * ReadMoreListener and appends each call to one string, so a single assertion checks both which
 * callbacks fired and their order. The second test expects a ClassCastException when the host
 * activity does not implement the listener.
 */
package app.readmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReadMoreDialogFragmentTest {

    /**
     * Test activity that records every ReadMoreListener call as a "name;" token in calls.
     */
    public static class Host extends FragmentActivity implements ReadMoreDialogFragment.ReadMoreListener {
        final StringBuilder calls = new StringBuilder();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the sheet's Material views inflate under a
            // MaterialComponents theme.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDismissed() {
            calls.append("dismissed;");
        }

        @Override
        public void onReadMoreClicked() {
            calls.append("readMore;");
        }

        @Override
        public void onLikeChanged(boolean isSelected) {
            calls.append("like=").append(isSelected).append(';');
        }
    }

    @Test
    public void sheetShowsTheArticleAndReportsToTheReader() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString(host.getString(R.string.article_date_key), "2024-05-01");
        args.putBoolean(host.getString(R.string.article_like_key), true);
        ReadMoreDialogFragment sheet = new ReadMoreDialogFragment();
        sheet.setArguments(args);
        sheet.show(host.getSupportFragmentManager(), "ReadMoreFragment");
        // show() commits the fragment asynchronously; idling the main looper runs the transaction
        // so the view and binding exist for the assertions below.
        ShadowLooper.idleMainLooper();
        assertEquals("2024-05-01", ((TextView) sheet.getView().findViewById(R.id.mTextViewDate)).getText().toString());
        // The like argument true is expected to start the button selected. The click below then
        // toggles it, which gives the first token "like=false;".
        assertTrue(sheet.binding.button.isSelected());
        sheet.binding.button.performClick();
        sheet.binding.secondTextView.performClick();
        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        // The token order follows the actions: like toggle, read-more click, then the dismissal
        // once the looper has run.
        assertEquals("like=false;readMore;dismissed;", host.calls.toString());
    }

    @Test(expected = ClassCastException.class)
    public void hostThatTakesNoCallbacksIsRefused() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The sheet is shown on a plain FragmentActivity without ReadMoreListener; the exception
        // is expected once the looper runs the show transaction.
        new ReadMoreDialogFragment().show(host.getSupportFragmentManager(), "ReadMoreFragment");
        ShadowLooper.idleMainLooper();
    }
}

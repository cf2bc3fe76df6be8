/*
 * Checks QrBottomSheetFragment, which is expected to decode a Base64 PNG from its arguments into
 * qrBitmap. Its button is expected to call the host's onPaymentCheck and then close the sheet.
 * Without the image argument the sheet is expected to dismiss itself at once and never call the
 * host. The helper show mounts the sheet synchronously, so each test can assert on it right away.
 */
package app.subscription5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrBottomSheetFragmentTest {

    /**
     * Host activity that counts onPaymentCheck calls in checks.
     */
    public static class Host extends FragmentActivity implements QrBottomSheetFragment.OnListener {
        int checks;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onPaymentCheck() {
            checks++;
        }
    }

    /**
     * When qrImage is null the key is left out entirely rather than stored as null, so the
     * fragment sees an absent argument.
     */
    private static QrBottomSheetFragment show(Host host, String qrImage) {
        QrBottomSheetFragment sheet = new QrBottomSheetFragment();
        Bundle arguments = new Bundle();
        if (qrImage != null) {
            arguments.putString(host.getString(com.belrinor.R.string.qr_image_key), qrImage);
        }
        sheet.setArguments(arguments);
        sheet.show(host.getSupportFragmentManager(), "qr");
        // executePendingTransactions runs the show at once, and idling the looper lets anything
        // the fragment posts run before the caller asserts.
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void showsTheQrAndThePaymentCheckReachesTheHostThenCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4x4 bitmap compressed to PNG gives real image bytes, so a decoded width of 4
        // shows the round trip worked.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Flag 0 is Base64.DEFAULT.
        QrBottomSheetFragment sheet = show(host, Base64.encodeToString(png.toByteArray(), 0));

        assertNotNull(sheet.qrBitmap);
        assertEquals(4, sheet.qrBitmap.getWidth());
        sheet.binding.button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.checks);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void withoutAQrImageTheSheetClosesAtOnce() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        QrBottomSheetFragment sheet = show(host, null);
        // An extra idle lets a dismissal posted during creation finish before isAdded is checked.
        ShadowLooper.idleMainLooper();

        assertNull(sheet.qrBitmap);
        assertFalse(sheet.isAdded());
        assertEquals(0, host.checks);
    }
}

package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static Function0<Unit> counter(AtomicInteger count) {
        return () -> {
            count.incrementAndGet();
            return Unit.INSTANCE;
        };
    }

    @Test
    public void confirmDialogShowsItsTextsAndConfirmRunsTheAction() {
        ConfirmDialog confirm = new ConfirmDialog(activity);
        ((TextView) confirm.titleView.getValue()).setText("Delete issue?");
        AtomicInteger confirmed = new AtomicInteger();
        ((TextView) confirm.confirmView.getValue()).setOnClickListener(new DialogClickListener(counter(confirmed), 0));
        AlertDialog dialog = confirm.create();
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("Delete issue?", ((TextView) dialog.findViewById(com.belrinor.R.id.mTextViewTitle)).getText().toString());
        dialog.findViewById(com.belrinor.R.id.mButtonConfirm).performClick();
        assertEquals(1, confirmed.get());
    }

    @Test
    public void paymentAlertShowsItsTextsAndReportsItsDismissal() {
        PaymentAlertDialog alert = new PaymentAlertDialog(activity);
        ((TextView) alert.titleView.getValue()).setText("Payment");
        ((TextView) alert.descView.getValue()).setText("Scan the QR code in your bank app.");
        AtomicInteger dismissed = new AtomicInteger();
        alert.setOnDismissListener(counter(dismissed));
        AlertDialog dialog = alert.create();
        dialog.show();

        assertEquals("Payment", ((TextView) dialog.findViewById(com.belrinor.R.id.mTextViewTitle)).getText().toString());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(1, dismissed.get());
    }

    @Test
    public void cancelableIsReadWhenTheDialogIsCreated() {
        WifiPermissionDialog permission = new WifiPermissionDialog(activity);
        permission.cancelable = false;
        ((TextView) permission.mTextViewWifiName.a()).setText("Cafe Wi-Fi");
        AlertDialog dialog = permission.create();
        dialog.show();

        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(permission.mButtonConfirm.a() instanceof Button);
    }

    @Test
    public void aNullDismissActionIsRefused() {
        ConfirmDialog confirm = new ConfirmDialog(activity);
        assertThrows(NullPointerException.class, () -> confirm.setOnDismissListener(null));
    }
}

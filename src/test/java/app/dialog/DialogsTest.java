/*
 * Covers the app's dialogs. Most are built directly on a plain activity, given texts and Kotlin
 * actions, shown and clicked, and the test counts how often each action ran. The last two start a
 * BackendServer on a free port, point BackendHosts at it through a system property and clear the
 * cached ApiClient. They then drive WifiActivity and SettingsActivity, whose dialogs depend on
 * server answers. Because the property and the client are process-wide, each backend test stops
 * the server and resets both in finally.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.prefs.AppSettingsPreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.PurchasePreferences;
import app.prefs.UserPreferences;
import backend.BackendHosts;
import backend.BackendServer;
import com.belrinor.R;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.settings.ui.SettingsActivity;
import com.belrinor.wifi.ui.WifiActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {

    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Adapts an AtomicInteger to the Function0 the dialogs take as actions; each call adds one and
     * returns Unit.INSTANCE.
     */
    private static Function0<Unit> counter(AtomicInteger count) {
        return () -> {
            count.incrementAndGet();
            return Unit.INSTANCE;
        };
    }

    @Test
    public void confirmDialogShowsItsTextsAndConfirmRunsTheAction() {
        // Texts and listeners are set on the dialog's views before create(), and the test reads
        // the same text back from the shown dialog.
        ConfirmDialog confirm = new ConfirmDialog(activity);
        ((TextView) confirm.titleView.getValue()).setText("Delete issue?");
        // The counter is wrapped in DialogClickListener with 0; one click on mButtonConfirm must
        // raise it to exactly 1.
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
        // The dismiss action runs only after queued main-looper work, hence idleMainLooper before
        // the count is read.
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
        // cancelable is set before create(), which reads it, so the back press below leaves the
        // dialog showing.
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
        // A null dismiss action throws NullPointerException at once rather than when the dialog is
        // dismissed.
        assertThrows(NullPointerException.class, () -> confirm.setOnDismissListener(null));
    }

    /** Runs the main looper until done holds, while the backend answers on its own thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly, leaving
        // the assertion that follows to report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static BackendServer backend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each preference factory is initialized on the application before the server starts and
        // any activity reads it.
        LocalePreferences.factory.initialize(app);
        AppSettingsPreferences.factory.initialize(app);
        PurchasePreferences.factory.initialize(app);
        UserPreferences.factory.initialize(app);
        DeviceInfoPreferences.factory.initialize(app);
        BackendServer server = new BackendServer();
        // start(0) lets the server pick a free port and returns it, so parallel runs do not
        // collide on a fixed port.
        System.setProperty(BackendHosts.PROPERTY, "http://localhost:" + server.start(0));
        // Dropping the cached client keeps one built for an earlier address from being reused.
        ApiClient.instance = null;
        return server;
    }

    @Test
    public void warningButtonRunsItsActionAndDismisses() {
        AtomicInteger pressed = new AtomicInteger();
        // Description, button text and action are all set on the builder before create().
        AlertDialog dialog = new WarningDialog(activity).description("No connection").buttonText("Retry")
                .onButtonClickListener(counter(pressed)).create();
        dialog.show();

        assertEquals("No connection", ((TextView) dialog.findViewById(R.id.mTextViewDesc)).getText().toString());
        // The one click both runs the action and dismisses the dialog.
        dialog.findViewById(R.id.mButton).performClick();
        assertEquals(1, pressed.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wifiDialogCopiesTheVenueCredentialsAndItsButtonCloses() throws Exception {
        BackendServer server = backend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The venue name travels under the key from the name_key string resource; the backend
            // answers for "central-cafe".
            Intent intent = new Intent(app, WifiActivity.class).putExtra(app.getString(R.string.name_key), "central-cafe");
            WifiActivity wifi = Robolectric.buildActivity(WifiActivity.class, intent).setup().get();
            // The dialog is shown only after the backend answers, so the test waits for it to
            // appear.
            await(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);

            // Each copy button replaces the primary clip, so the username and then the password
            // are read in turn.
            dialog.findViewById(R.id.mImageButtonCopyUsername).performClick();
            assertEquals("cafe-guest", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            dialog.findViewById(R.id.mImageButtonCopyPassword).performClick();
            assertEquals("latte2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            dialog.findViewById(R.id.mButton).performClick();
            // The close button dismisses the dialog and finishes the activity once the looper
            // runs.
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            assertTrue(wifi.isFinishing());
        } finally {
            server.stop();
            System.clearProperty(BackendHosts.PROPERTY);
            ApiClient.instance = null;
        }
    }

    @Test
    public void chosenLanguageIsStoredBehindTheLoader() throws Exception {
        BackendServer server = backend();
        try {
            // Starting from "en" makes the later choice a real change of locale.
            LocalePreferences.getInstance().setLocale("en");
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settings.binding.languageLayout.performClick();
            Dialog languages = ShadowDialog.getLatestDialog();
            // Picking this row closes the language list at once and shows the loading dialog; the
            // stored locale "mn" and the start of MainActivity are checked only after that loader
            // hides.
            languages.findViewById(R.id.mMongoliaLinearLayout).performClick();

            assertFalse(languages.isShowing());
            assertTrue(settings.getLoadingDialog().isShowing());
            await(() -> !settings.getLoadingDialog().isShowing());
            assertEquals("mn", LocalePreferences.getInstance().getLocale());
            assertEquals(MainActivity.class.getName(),
                    Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
            System.clearProperty(BackendHosts.PROPERTY);
            ApiClient.instance = null;
        }
    }
}

/*
 * Exercises PaymentListActivity, which lists a plan's payment methods from the server, and the
 * flows those methods start: store billing, a bank app link that is checked on resume, and a bank
 * list with a QR sheet. open builds the screen for a plan, records its controller for tearDown,
 * and waits until three methods are listed. tap walks a view tree and clicks the first clickable
 * view whose texts include a given text. confirm waits for a showing dialog with a given text and
 * taps a button in it. Other test classes reuse these public helpers.
 */
package com.belrinor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.payment.ui.QpayOptionListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.api.Backend;
import app.api.LocalServer;
import app.subscription5.QrBottomSheetFragment;

/** The payment method list of a plan against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentListTest {
    @Rule
    public final Backend backend = new Backend();

    /** Screens still registered on the process-wide EventBus would take the next test's events. */
    public static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        // Controllers are added as soon as they are built, so a test that fails part way still has
        // its screens destroyed. Destroying comes before clearing so that no controller is
        // skipped.
        opened.forEach(ActivityController::destroy);
        opened.clear();
    }

    static ActivityController<PaymentListActivity> open(String planId) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both extra keys come from string resources, so they match the names the activity reads.
        Intent intent = new Intent(app, PaymentListActivity.class).putExtra(app.getString(R.string.plan_id_key), planId)
                .putExtra(app.getString(R.string.product_id_key), "unlimited_access_monthly");
        // visible attaches and lays out the window, so list rows and dialog buttons exist for tap
        // to find.
        ActivityController<PaymentListActivity> controller = Robolectric.buildActivity(PaymentListActivity.class, intent).setup().visible();
        opened.add(controller);
        // Waiting for the three methods ensures the rows are bound before any test taps one.
        LocalServer.await(() -> controller.get().items.size() == 3);
        return controller;
    }

    /** Waits for a shown dialog with text, then taps its button. */
    public static void confirm(String text, String button) throws Exception {
        // isShowing keeps a dismissed dialog, which stays the latest until another one shows, from
        // matching.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogText(ShadowDialog.getLatestDialog()).contains(text));
        // The test fails here if the dialog has no clickable view with the button text.
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** Taps the clickable row that shows text. */
    public static boolean tap(View view, String text) {
        // A parent is checked before its children, so a clickable row that holds a label is
        // clicked as a whole, not the label alone.
        if (view.hasOnClickListeners() && LocalServer.texts(view, new ArrayList<>()).contains(text)) {
            return view.performClick();
        }
        // A view that is not a group ends the loop at once. Children are tried in order, and the
        // first successful click stops the search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static String dialogText(Dialog dialog) {
        // The texts are joined with a bar, so contains matches part of any one text, such as the
        // "404  Not found: GET" prefix below.
        return String.join("|", LocalServer.texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void thePlansGatewaysAreListedAndGooglePlayIsUnavailableWithoutAStore() throws Exception {
        PaymentListActivity activity = open("1").get();
        tap(activity.binding.recyclerView, "Google Play");
        // With no test store set, Google Play reports that it is unavailable, and closing the
        // dialog leaves the screen open.
        confirm(activity.getString(R.string.payment_not_available), "Close");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPlayPurchaseIsRegisteredWithTheServerAndFinishesWithPaymentSuccess() throws Exception {
        // The test store is static, so the finally block clears it to keep later tests without a
        // store.
        BillingClient.setTestStore("com.belrinor.unlimited_access_monthly", "play-token-1");
        try {
            PaymentListActivity activity = open("1").get();
            tap(activity.binding.recyclerView, "Google Play");
            confirm("Subscribed.", "Close");
            assertTrue(activity.isFinishing());
            assertEquals(activity.getResources().getInteger(R.integer.PAYMENT_SUCCESS), shadowOf(activity).getResultCode());
        } finally {
            BillingClient.setTestStore(null, null);
        }
    }

    @Test
    public void aBankOrderOpensTheBankAppAndIsCheckedOnReturnUntilPaid() throws Exception {
        ActivityController<PaymentListActivity> controller = open("1");
        PaymentListActivity activity = controller.get();
        tap(activity.binding.recyclerView, "Khan Bank");
        // The order is created on the server first. A positive orderId shows that it has arrived,
        // and the bank link carries it.
        LocalServer.await(() -> activity.orderId > 0);
        Intent bank = shadowOf(activity).getNextStartedActivity();
        // The message argument puts the actual link into any failure report. For example, order 5
        // gives invoice=INV5.
        assertTrue(bank.getDataString(), bank.getDataString().startsWith("khanbank://payment?invoice=INV" + activity.orderId));

        // Pausing and then resuming makes the screen ask the server whether the order is paid. It
        // is still unpaid, so the failure dialog shows.
        controller.pause().resume();
        confirm(activity.getString(R.string.payment_failed), "Close");
        // Once the server marks the order paid, the next resume gets the success dialog, and the
        // screen sets PAYMENT_SUCCESS as its result.
        backend.server.markPaid(activity.orderId);
        controller.pause().resume();
        confirm(activity.getString(R.string.payment_success), "Start");
        assertEquals(activity.getResources().getInteger(R.integer.PAYMENT_SUCCESS), shadowOf(activity).getResultCode());
    }

    @Test
    public void aQpayOrderListsTheBanksByNameShowsItsQrAndThePaidCheckPassesSuccessBackToThePaymentList() throws Exception {
        PaymentListActivity list = open("1").get();
        tap(list.binding.recyclerView, "QPay");
        LocalServer.await(() -> list.orderId > 0);
        // The list starts QpayOptionListActivity for a result. Robolectric only records that
        // start, so the test builds the activity from the recorded intent.
        Intent options = shadowOf(list).getNextStartedActivityForResult().intent;
        QpayOptionListActivity qpay = Robolectric.buildActivity(QpayOptionListActivity.class, options).setup().visible().get();
        assertEquals("Unlimited, 1 month", qpay.binding.textView.getText().toString());
        // The banks are listed by their names.
        assertTrue(LocalServer.texts(qpay.binding.recyclerView, new ArrayList<>()).containsAll(List.of("Khan Bank", "Golomt Bank")));

        // The QR row opens a bottom sheet. Idling the looper runs the fragment transaction before
        // the sheet is fetched, and it is then the only fragment, at index 0.
        assertTrue(tap(qpay.binding.recyclerView, "QR"));
        ShadowLooper.idleMainLooper();
        QrBottomSheetFragment sheet = (QrBottomSheetFragment) qpay.getSupportFragmentManager().getFragments().get(0);
        // The sheet's button runs a paid check while the order is still unpaid, which gives the
        // failure dialog.
        sheet.binding.button.performClick();
        confirm(list.getString(R.string.payment_failed), "Close");
        backend.server.markPaid(list.orderId);
        // After the server marks the order paid, the check is called directly, and this time it
        // reports success.
        qpay.onPaymentCheck();
        confirm(list.getString(R.string.payment_success), "Start");
        int success = list.getResources().getInteger(R.integer.PAYMENT_SUCCESS);
        assertEquals(success, shadowOf(qpay).getResultCode());
        // The option screen's result is handed back to the list, which finishes with the same
        // success code.
        shadowOf(list).receiveResult(options, success, null);
        assertTrue(list.isFinishing());
        assertEquals(success, shadowOf(list).getResultCode());
    }

    @Test
    public void withoutTheBankAppTheUserIsToldToInstallItAndNoCheckFollows() throws Exception {
        // checkActivities makes a start fail when no activity resolves the intent, so the bank
        // link behaves as if the app were not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<PaymentListActivity> controller = open("1");
        PaymentListActivity activity = controller.get();
        tap(activity.binding.recyclerView, "Golomt Bank");
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.bank_app_not_found)));
        // The launch failed, so the screen does not set up a check on resume.
        assertFalse(activity.awaitingBankResult);
    }

    @Test
    public void anUnknownPlansErrorIsShownWithItsStatus() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Plan 99 is unknown to the server, and no product id is given.
        Intent intent = new Intent(app, PaymentListActivity.class).putExtra(app.getString(R.string.plan_id_key), "99");
        opened.add(Robolectric.buildActivity(PaymentListActivity.class, intent).setup().visible());
        // The dialog shows the HTTP status followed by the server's message. The double space is
        // part of the shown text.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && dialogText(ShadowDialog.getLatestDialog()).contains("404  Not found: GET"));
    }
}

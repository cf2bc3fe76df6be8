/*
 * Follows a purchase of the unlimited plan from the subscription screen through the payment list
 * and back. The subscription screen loads the current plan and the plans on offer, asks for
 * confirmation in a dialog, and then starts the payment list for a result. The test builds that
 * payment list from the started intent, lets the billing test store complete the purchase, and
 * hands the result back by hand. It shares PaymentListTest's opened list and its tap and confirm
 * helpers, and tearDown clears both the list and the test store.
 */
package com.belrinor.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.belrinor.R;
import com.belrinor.payment.PaymentListTest;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.subscription.ui.SubscriptionActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import app.api.Backend;
import app.api.LocalServer;

/** My subscription: the current plan, the plans on offer, and buying the unlimited plan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() {
        // Payment list controllers registered during the test are destroyed and forgotten, and the
        // test store is reset, so no activity or purchase setup carries into the next test.
        PaymentListTest.opened.forEach(ActivityController::destroy);
        PaymentListTest.opened.clear();
        BillingClient.setTestStore(null, null);
    }

    @Test
    public void theUnlimitedPlanIsBoughtThroughThePaymentListAndBecomesTheCurrentPlanWithItsPrice() throws Exception {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().visible().get();
        // Two plans are on offer once the plans request has answered.
        LocalServer.await(() -> activity.subscriptions.size() == 2);
        assertEquals("No plan", activity.binding.textViewPlan.getText().toString());
        assertTrue(LocalServer.texts(activity.binding.recyclerView, new ArrayList<>()).contains("Unlimited, 1 year"));

        activity.binding.unlimitedPlan.performClick();
        LocalServer.await(() -> activity.dialog != null && activity.dialog.isShowing());
        // Declining in the dialog starts no activity for a result.
        assertTrue(PaymentListTest.tap(activity.dialog.getWindow().getDecorView(), "Not now"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(PaymentListTest.tap(activity.dialog.getWindow().getDecorView(), "Buy"));
        ShadowActivity.IntentForResult payment = shadowOf(activity).getNextStartedActivityForResult();
        // The payment list is started for a result with request code 103, and the plan's id, 1, is
        // passed as a string extra.
        assertEquals(103, payment.requestCode);
        assertEquals("1", payment.intent.getStringExtra(activity.getString(R.string.plan_id_key)));

        // The test store is primed with the intent's product id, prefixed with the app's package,
        // and with a purchase token, so the store purchase made from the payment list can
        // complete.
        BillingClient.setTestStore("com.belrinor." + payment.intent.getStringExtra(activity.getString(R.string.product_id_key)), "play-token-2");
        ActivityController<PaymentListActivity> controller = Robolectric.buildActivity(PaymentListActivity.class, payment.intent).setup().visible();
        // The controller is added to the shared list so that tearDown destroys it.
        PaymentListTest.opened.add(controller);
        PaymentListActivity list = controller.get();
        LocalServer.await(() -> list.items.size() == 3);
        PaymentListTest.tap(list.binding.recyclerView, "Google Play");
        // The confirmation text appears and is closed, after which the payment list has set its
        // result code.
        PaymentListTest.confirm("Subscribed.", "Close");
        // The payment list's result code is handed to the subscription screen by hand, with the
        // original intent.
        shadowOf(activity).receiveResult(payment.intent, shadowOf(list).getResultCode(), null);
        LocalServer.await(() -> "Unlimited, 1 month".equals(activity.binding.textViewPlan.getText().toString()));
        // The bought plan is shown with its price, and the unlimited plan button is hidden but
        // keeps its space.
        assertEquals("9,900 MNT", activity.binding.textViewPrice.getText().toString());
        assertEquals(View.INVISIBLE, activity.binding.unlimitedPlan.getVisibility());
    }
}

/*
 * Exercises SubscriptionFragment in two modes. In one the backend returns plans for the opened
 * issue; in the other a LocalServer canned answer describes a global paywall. The Host activity
 * implements SubscriptionListener and logs each purchase as "id productId", so each test compares
 * the exact sequence of choices. PublicationActivity.openedIssueId and ApiClient.instance are
 * static, and tearDown resets both after each test so one test's values never reach another.
 */
package app.subscription5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.belrinor.payment.PaymentListTest;
import com.belrinor.v2.publication.ui.PublicationActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.LocalServer;
import backend.BackendServer;

/** The preview's plan picker: the issue or a plan chosen, or the global paywall's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionFragmentTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Extends LocalServer.Host; chosen records the listener calls in the order they arrive.
     */
    public static class Host extends LocalServer.Host implements SubscriptionFragment.SubscriptionListener {
        final List<String> chosen = new ArrayList<>();

        public void onPurchase(String id, String productId) {
            chosen.add(id + " " + productId);
        }

        public void onCancel() {
            chosen.add("cancel");
        }
    }

    @After
    public void tearDown() {
        // Both fields are static and outlive the test, so they are reset to 0 and null after every
        // test.
        PublicationActivity.openedIssueId = 0;
        ApiClient.instance = null;
    }

    private static SubscriptionFragment show(Host host) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        // commitNow attaches the fragment synchronously, so its binding is ready when show
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aChosenPlanOrTheIssueGoesToThePurchase() throws Exception {
        BackendServer server = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        try {
            // The issue id is set before the activity and fragment are created; the second
            // purchase below is expected to report 101 from it.
            PublicationActivity.openedIssueId = 101;
            Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
            SubscriptionFragment fragment = show(host);
            LocalServer.await(() -> fragment.feedItems.size() == 2);
            assertEquals("Week 2", fragment.binding.titleTextView.getText().toString());

            // Choosing the monthly plan and subscribing gives "1 101". Clicking the issue
            // container selects the issue again, so the second subscribe gives "101 101".
            assertTrue(PaymentListTest.tap(fragment.binding.recyclerView, "Unlimited, 1 month"));
            fragment.binding.subscribeButton.performClick();
            fragment.binding.containerLinearLayout.performClick();
            fragment.binding.subscribeButton.performClick();
            assertEquals(List.of("1 101", "101 101"), host.chosen);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theGlobalPaywallsButtonsBuyThePlanOrTheUnlimitedPlan() throws Exception {
        // Canned answer: plan_id and product_id are expected behind the subscribe button, and
        // unlimited_plan behind the view labelled with cancel_title.
        local.answer = "{\"language\":\"global\",\"data\":{\"plan_id\":\"7\",\"product_id\":\"all_access\",\"title\":\"All access\","
                + "\"button_title\":\"Subscribe\",\"cancel_title\":\"Buy\",\"unlimited_plan\":{\"plan_id\":\"1\",\"product_id\":\"monthly\"}}}";
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        SubscriptionFragment fragment = show(host);
        // The paywall pop-up becomes visible only after the answer arrives, so the test waits on
        // its visibility before reading the button text.
        LocalServer.await(() -> fragment.binding.popUpFrameLayout.getVisibility() == View.VISIBLE);
        assertEquals("Subscribe", fragment.binding.subscriptionInfo.subscribeButton.getText().toString());

        fragment.binding.subscriptionInfo.subscribeButton.performClick();
        fragment.binding.subscriptionInfo.cancelTitleView.performClick();
        assertEquals(List.of("7 all_access", "1 monthly"), host.chosen);
    }
}

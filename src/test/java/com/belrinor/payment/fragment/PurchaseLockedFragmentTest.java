/*
 * Shows PurchaseLockedFragment inside Host, an activity that records each listener call as a
 * string, and checks what the fragment lists and passes on. The first test starts a BackendServer
 * on a free port, points ApiClient at it through a system property, and sets
 * LockedPublicationActivity.currentIssueId. tearDown resets both static values to 0 and null so
 * that later tests do not inherit them. The second test uses the LocalServer rule's fixed answer
 * to bring up the paywall.
 */
package com.belrinor.payment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.belrinor.payment.PaymentListTest;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;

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

/** The plans for a locked issue: the issue itself first, the subscription plans below, one chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PurchaseLockedFragmentTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Calls are recorded in order, and a subscribe is recorded as its two arguments joined by a
     * space, so a test can compare the whole sequence at once.
     */
    public static class Host extends LocalServer.Host implements PurchaseLockedFragment.PurchaseListener {
        final List<String> chosen = new ArrayList<>();

        public void onCancel() {
            chosen.add("cancel");
        }

        public void onSubscribe(String planProductId, String issueId) {
            chosen.add(planProductId + " " + issueId);
        }
    }

    @After
    public void tearDown() {
        LockedPublicationActivity.currentIssueId = 0;
        ApiClient.instance = null;
    }

    private static PurchaseLockedFragment show(Host host) {
        PurchaseLockedFragment fragment = new PurchaseLockedFragment();
        // commitNow attaches the fragment before returning, so its views exist for the caller.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theIssueIsPreselectedAndAChosenPlanIsPassedToTheHost() throws Exception {
        BackendServer server = new BackendServer();
        // start(0) lets the system pick a free port. The property is set before the new ApiClient
        // is constructed.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        try {
            LockedPublicationActivity.currentIssueId = 101;
            Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
            PurchaseLockedFragment fragment = show(host);
            // The two items are the issue itself and one subscription plan.
            LocalServer.await(() -> fragment.planItems.size() == 2);
            assertEquals("Week 2", fragment.binding.titleTextView.getText().toString());
            assertEquals("3,000 MNT", fragment.binding.priceTextView.getText().toString());
            // The issue row starts out selected.
            assertTrue(fragment.binding.containerLinearLayout.isSelected());

            // Choosing a plan row deselects the issue. Subscribing then sends that plan's id with
            // the current issue id, which gives "2 101".
            assertTrue(PaymentListTest.tap(fragment.binding.recyclerView, "Unlimited, 1 year"));
            assertFalse(fragment.binding.containerLinearLayout.isSelected());
            fragment.binding.subscribeButton.performClick();
            // Tapping the issue again selects it, and subscribing sends the issue id as both
            // values, which gives "101 101".
            fragment.binding.containerLinearLayout.performClick();
            fragment.binding.subscribeButton.performClick();
            assertEquals(List.of("2 101", "101 101"), host.chosen);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aGlobalAnswerShowsThePaywallWhoseButtonsSubscribeOrCancel() throws Exception {
        // The answer has a global language, a plan with its titles, and an empty unlimited plan
        // id. The test expects the popup to show and the unlimited plan block to stay hidden.
        local.answer = "{\"language\":\"global\",\"data\":{\"plan_id\":\"7\",\"product_id\":\"all_access\",\"title\":\"All access\","
                + "\"button_title\":\"Subscribe\",\"cancel_title\":\"Later\",\"unlimited_plan\":{\"plan_id\":\"\"}}}";
        Host host = Robolectric.buildActivity(Host.class).setup().visible().get();
        PurchaseLockedFragment fragment = show(host);
        LocalServer.await(() -> fragment.binding.popUpFrameLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.binding.unlimitedPlanFrameLayout.getVisibility());

        // The subscribe button passes the plan id and product id, which gives "7 all_access". The
        // cancel title calls onCancel.
        fragment.lockedBinding.subscribeButton.performClick();
        fragment.lockedBinding.cancelTitleView.performClick();
        assertEquals(List.of("7 all_access", "cancel"), host.chosen);
    }
}

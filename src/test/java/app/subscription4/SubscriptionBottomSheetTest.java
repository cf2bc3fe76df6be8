/*
 * Runs SubscriptionBottomSheetFragment against a local BackendServer and checks that choosing a
 * plan posts a PurchaseIds event on the default EventBus. The test registers itself as a
 * subscriber, so onPurchase collects every posted event into posted. ApiClient.instance is
 * replaced with a client built after the backend property points at the started server. The
 * finally block unregisters, stops the server and clears the instance, so later tests start
 * without this state.
 */
package app.subscription4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.belrinor.payment.PaymentListTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import app.subscription2.PurchaseIds;
import backend.BackendServer;

/** The issue's plan bottom sheet: the issue preselected, a chosen plan posted for payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionBottomSheetTest {
    @Rule
    public final LocalServer local = new LocalServer();
    /**
     * Filled by onPurchase on EventBus delivery; exactly one entry is expected once the sheet has
     * closed after submit.
     */
    public final List<PurchaseIds> posted = new ArrayList<>();

    @Subscribe
    public void onPurchase(PurchaseIds ids) {
        posted.add(ids);
    }

    @Test
    public void aChosenPlanIsPostedWithTheIssueAndProductAndTheSheetCloses() throws Exception {
        BackendServer server = new BackendServer();
        // The value returned by start(0) is used as the port, and the new ApiClient below is
        // created only after this property names that address.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        EventBus.getDefault().register(this);
        try {
            LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().visible().get();
            SubscriptionBottomSheetFragment sheet = new SubscriptionBottomSheetFragment();
            Bundle arguments = new Bundle();
            arguments.putString(host.getString(com.belrinor.R.string.issue_id_key), "101");
            arguments.putString(host.getString(com.belrinor.R.string.product_id_key), "issue_101");
            sheet.setArguments(arguments);
            sheet.show(host.getSupportFragmentManager(), "plans");
            // Waits until the sheet holds both plans and its list shows two rows, so that the row
            // text can be found by the tap below.
            LocalServer.await(() -> sheet.items.size() == 2 && sheet.binding.mRecyclerView.getChildCount() == 2);
            assertEquals("Week 2", sheet.binding.mTextViewTitle.getText().toString());
            // With an issue id in the arguments the issue row starts selected; choosing a plan
            // below is expected to clear that selection.
            assertTrue(sheet.binding.mLinnerLayoutContainer.isSelected());

            assertTrue(PaymentListTest.tap(sheet.binding.mRecyclerView, "Unlimited, 1 year"));
            assertFalse(sheet.binding.mLinnerLayoutContainer.isSelected());
            sheet.binding.mButtonSubmit.performClick();
            // The sheet removes itself after submit, and posted is checked only once the sheet is
            // no longer added.
            LocalServer.await(() -> !sheet.isAdded());
            assertEquals(1, posted.size());
            // Plan id 2 is the backend's id for "Unlimited, 1 year", while the issue and product
            // ids are the ones put into the arguments.
            assertEquals("2 101 issue_101", posted.get(0).planId + " " + posted.get(0).issueId + " " + posted.get(0).productId);
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
            ApiClient.instance = null;
        }
    }
}

/*
 * A Robolectric test of the subscription history fragment against a BackendServer started on a
 * free port. The fragment is hosted in LocalServer.Host. With no orders, it shows its empty layout
 * and message. The test then creates a payment order through ApiClient and marks it paid on the
 * server. A second fragment must then list one row with the plan's name, price and today's date.
 * ApiClient.instance is built for this server and cleared in tearDown.
 */
package com.belrinor.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.LocalServer;
import backend.BackendServer;
import subscription.SubscriptionFragment;

/** My subscriptions: an empty history says so; a paid order's plan is listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MySubscriptionsTest {
    @Rule
    public final LocalServer prefs = new LocalServer();

    @After
    public void tearDown() {
        // Drops the client that points at this test's server, which is stopped by the end of the
        // test.
        ApiClient.instance = null;
    }

    /**
     * Adds a new fragment to a visible host; commitNow attaches it before returning, so its
     * bindings and list can be inspected.
     */
    private static SubscriptionFragment show() {
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().visible().get();
        SubscriptionFragment fragment = new SubscriptionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aPaidOrdersPlanIsListedAndAnEmptyHistorySaysSo() throws Exception {
        BackendServer server = new BackendServer();
        // Port 0 lets the system choose a free port, which start returns; the property is set
        // before the client on the next line is built.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        try {
            SubscriptionFragment empty = show();
            // The history loads asynchronously, so the test waits for the empty layout to appear.
            LocalServer.await(() -> empty.emptyBinding.root.getVisibility() == View.VISIBLE);
            assertEquals(empty.getString(R.string.subscription_history_empty), empty.emptyBinding.descriptionText.getText().toString());

            // Map.of is immutable, so the fields go into a HashMap: plan 1 paid through the bank
            // gateway.
            Map<String, String> order = new HashMap<>(Map.of("plan_id", "1", "payment_gateway", "bank", "payment_option", "khanbank"));
            // A one-element array lets the anonymous listener hand its response to the lambda that
            // the wait polls.
            JSONObject[] created = new JSONObject[1];
            ApiClient.createGetWithParams(ApiClient.instance.paymentOrderUrl, "test", new HashMap<>(order))
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        public void onResponse(JSONObject response) {
                            created[0] = response;
                        }

                        // On failure, created[0] stays null and the wait below never sees it set.
                        public void onError(ANError error) {
                        }
                    });
            LocalServer.await(() -> created[0] != null);
            // The id comes from the response's "order" object; marking it paid makes it part of
            // the history.
            server.markPaid(created[0].getJSONObject("order").getInt("id"));

            // A new fragment fetches the history again, now with the paid order.
            SubscriptionFragment mine = show();
            LocalServer.await(() -> mine.binding.recyclerView.getChildCount() == 1);
            // The plan's name, its price and the day it was bought.
            assertTrue(LocalServer.texts(mine.binding.recyclerView, new ArrayList<>()).containsAll(List.of("Unlimited, 1 month", "9,900 MNT", LocalDate.now().toString())));
            // Once a row is listed, the empty layout is gone.
            assertEquals(View.GONE, mine.emptyBinding.root.getVisibility());
        } finally {
            // Stopped in finally, so a failed assertion still frees the port.
            server.stop();
        }
    }
}

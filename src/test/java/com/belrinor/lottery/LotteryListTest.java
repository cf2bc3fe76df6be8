/*
 * Tests the active-lotteries screen in two ways. The first starts a full BackendServer on a free
 * port, points the belrinor.backend property at it and creates a new ApiClient. The second uses
 * the LocalServer rule's canned answer and checks the request it recorded. visible() attaches the
 * activity's window, so the RecyclerView lays out children that getChildCount can count.
 */
package com.belrinor.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belrinor.about.WebViewActivity;
import com.belrinor.lottery.ui.LotteryListActivity;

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

/** The active lotteries: each shows its prize, or the device's lottery number once it takes part. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LotteryListTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void onlyActiveLotteriesAreListedAndATapOpensTheLotteryPage() throws Exception {
        BackendServer server = new BackendServer();
        // start(0) returns the port the server bound, and the URL is built from it. The new
        // ApiClient is created only after the property is set.
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        try {
            LotteryListActivity activity = Robolectric.buildActivity(LotteryListActivity.class).setup().visible().get();
            // A single child means one active lottery is listed.
            LocalServer.await(() -> activity.binding.recyclerView.getChildCount() == 1);
            List<String> texts = LocalServer.texts(activity.binding.recyclerView, new ArrayList<>());
            assertTrue(texts.containsAll(List.of("Win a bike", "Prize")));
            // Tapping the row opens WebViewActivity with the lottery's page as the "link" extra.
            activity.binding.recyclerView.getChildAt(0).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://app.example/lotteries/1", page.getStringExtra("link"));
        } finally {
            // Stopping the server and clearing ApiClient.instance in finally means later tests
            // start without this server or client, even if an assertion fails.
            server.stop();
            ApiClient.instance = null;
        }
    }

    @Test
    public void aLotteryTakenPartInShowsTheParticipantsNumber() throws Exception {
        // The canned answer has one lottery with a participant code and one with a null
        // participant.
        local.answer = "{\"data\":[{\"id\":1,\"title\":\"Win a bike\",\"participant\":{\"code\":\"L1-7\"}},"
                + "{\"id\":3,\"title\":\"Win a boat\",\"participant\":null}]}";
        LotteryListActivity activity = Robolectric.buildActivity(LotteryListActivity.class).setup().visible().get();
        LocalServer.await(() -> activity.binding.recyclerView.getChildCount() == 2);
        List<String> first = LocalServer.texts(activity.binding.recyclerView.getChildAt(0), new ArrayList<>());
        List<String> second = LocalServer.texts(activity.binding.recyclerView.getChildAt(1), new ArrayList<>());
        // The row that has a participant shows its code and "Your lottery number" instead of the
        // prize.
        assertTrue(first.toString(), first.containsAll(List.of("L1-7", "Your lottery number")));
        assertTrue(second.toString(), second.containsAll(List.of("Win a boat", "Prize")));
        // The first recorded request asked for active lotteries, including participant data.
        assertEquals("GET /api/mnsp/v1/lotteries/active?include=participant", local.queries.get(0));
        ApiClient.instance = null;
    }
}

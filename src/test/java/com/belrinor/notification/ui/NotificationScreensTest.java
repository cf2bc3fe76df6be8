/*
 * Drives the notification list screen and the notification settings screen against the Backend
 * rule's server. Before each test, signIn sends credentials through ApiClient, waits for the token
 * and stores it in UserPreferences. After each test, signOut clears the shared
 * AppSettingsPreferences so that nothing carries over to the next test. Each test waits with
 * LocalServer.await for network results before it acts. It then checks either the activity a click
 * started or the state that a newly opened screen reads back.
 */
package com.belrinor.notification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.prefs.AppSettingsPreferences;
import app.prefs.UserPreferences;
import com.belrinor.R;
import com.belrinor.lottery.ui.LotteryListActivity;
import com.belrinor.settings.ui.NotificationManagerActivity;
import com.belrinor.v2.issue.ui.IssueActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationScreensTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() throws Exception {
        HashMap<String, String> credentials = new HashMap<>();
        credentials.put("email", "reader@app.example");
        credentials.put("password", "secret1");
        // A one-element array lets the listener, which runs later, hand the response back to this
        // method. An error leaves the slot null, so the await below never sees a token.
        JSONObject[] token = new JSONObject[1];
        ApiClient.createPutWithParams(ApiClient.instance.loginUrl, "login", credentials).getAsJSONObject(new JSONObjectRequestListener() {
            public void onResponse(JSONObject response) {
                token[0] = response;
            }

            public void onError(ANError error) {
            }
        });
        // Saving before the answer arrives would store null, so the method blocks until the
        // listener has filled the slot.
        LocalServer.await(() -> token[0] != null);
        ((UserPreferences) UserPreferences.factory.getInstance()).saveToken(token[0]);
    }

    @After
    public void signOut() {
        // commit writes at once rather than in the background, so the next test reads empty
        // settings.
        AppSettingsPreferences.getInstance().preferences.edit().clear().commit();
    }

    @Test
    public void theNotificationsAreListedATapOpensItsLinkAndClearAllEmptiesThem() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The server sends three notifications, and the tests use the rows at positions 0 and 2.
        LocalServer.await(() -> activity.notifications.size() == 3);
        assertEquals("New issue out", activity.notifications.get(0).title);
        ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the intent that the row click started instead of launching the
        // activity. The issue id in it comes from the first notification.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(100, opened.getIntExtra("issue_id", 0));

        // Clear all goes to the server, so the list is empty only after the server's answer has
        // arrived.
        activity.findViewById(R.id.mTextViewClearAll).performClick();
        LocalServer.await(() -> activity.notifications.isEmpty());
    }

    @Test
    public void theLotteriesNotificationOpensTheLotteriesList() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        LocalServer.await(() -> activity.notifications.size() == 3);
        ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third notification links to the lottery list instead of to an issue.
        assertEquals(LotteryListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailSettingsAreLoadedAndAChangeIsSavedAndAPushRowIsStoredOnTheDevice() throws Exception {
        NotificationManagerActivity settings = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        // Tapping the row flips the switch and sends the setting to the server. The "Settings
        // saved." dialog marks the end of that round trip.
        settings.binding.whatsNewEmailLayout.performClick();
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new java.util.ArrayList<>()).contains("Settings saved."));
        // A second screen loads the settings from the server again, so its checked switch proves
        // that the change was stored there and not only shown.
        NotificationManagerActivity reopened = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        LocalServer.await(() -> reopened.binding.whatsNewEmailSwitch.isChecked());
        // The other email setting was not touched and stays off.
        assertFalse(reopened.binding.forYouEmailSwitch.isChecked());

        // Push settings are kept on the device, not on the server. They are read with a default of
        // true, so false can only come from this write.
        reopened.binding.forYouPushLayout.performClick();
        assertFalse(AppSettingsPreferences.getInstance().preferences.getBoolean("foryou_push", true));
        assertFalse(reopened.binding.forYouPushSwitch.isChecked());
    }
}

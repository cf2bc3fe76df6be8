/*
 * The notification screen keeps one list that is shared with NotificationAdapter. On create it
 * wires the toolbar, the list, and a "clear all" control, and then starts a GET to the
 * notifications endpoint. Both the load and the clear show the loading state first and hand the
 * JSON reply to a callback that holds this activity. A tapped row with a deep link is opened
 * against the root CoordinatorLayout.
 */
package com.belrinor.notification.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.notification.NotificationAdapter;
import app.notification2.NewsItem;
import app.notifications.ClearNotificationsCallback;
import app.notifications.NotificationListCallback;
import config.ApiConfig;

/**
 * The notification centre: lists the user's notifications from the server, opens a tapped one's
 * deep link, and clears them all.
 */
public final class NotificationActivity extends BaseActivity {
    /**
     * The adapter reads this same list.
     */
    public final ArrayList<NewsItem> notifications = new ArrayList<>();
    public NotificationAdapter adapter;
    /**
     * The view passed to openDeepLink when a row is tapped.
     */
    public CoordinatorLayout root;

    /** Opens the tapped notification's deep link. */
    public final class ItemClickListener implements NotificationAdapter.OnNotificationClickListener {
        @Override
        public void onNotificationClick(String deepLink, String id) {
            // A null or empty link makes the tap do nothing.
            if (deepLink != null && !deepLink.isEmpty()) {
                openDeepLink(root, deepLink);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        root = findViewById(R.id.mCoordinatorLayout);
        setSupportActionBar(findViewById(R.id.mToolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.notification));
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(notifications, new ItemClickListener());
        recyclerView.setAdapter(adapter);
        findViewById(R.id.mTextViewClearAll).setOnClickListener(v -> clearNotifications());
        // The load starts on every onCreate, including after a configuration change.
        loadNotifications();
    }

    public final void loadNotifications() {
        showLoading();
        // The shared ApiClient is created on first use; it is read through its ApiConfig type only
        // for the endpoint URL.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        // This is a GET on the notifications endpoint, with "NotificationActivity" passed as the
        // second argument.
        ApiClient.createGet(apiConfig.service, "NotificationActivity").getAsJSONObject(new NotificationListCallback(this));
    }

    public final void clearNotifications() {
        showLoading();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        // Clearing is a POST to the same endpoint with an empty map as its body.
        ApiClient.createPost(apiConfig.service, "NotificationActivity", new HashMap()).getAsJSONObject(new ClearNotificationsCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.belrinor.wifi.ui;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.LocalServer;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    private final BackendServer backend = new BackendServer();

    public WifiActivityTest() throws Exception {
    }

    @Before
    public void startBackend() throws Exception {
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void anUnknownVenueShowsTheServersMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("name", "nowhere");
        Robolectric.buildActivity(WifiActivity.class, intent).setup();
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new ArrayList<>()).contains("No Wi-Fi named nowhere."));
    }
}

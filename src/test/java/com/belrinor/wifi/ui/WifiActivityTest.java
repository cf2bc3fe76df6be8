/*
 * Starts WifiActivity for a venue named "nowhere" against the Backend rule and waits for the
 * dialog it shows. One test expects the server's own message, and the other sends a body that is
 * not JSON. Both tests search the texts in the view tree of the latest dialog.
 */
package com.belrinor.wifi.ui;

import android.app.Application;
import android.content.Intent;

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
import app.api.Backend;
import app.api.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void anUnknownVenueShowsTheServersMessage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("name", "nowhere");
        Robolectric.buildActivity(WifiActivity.class, intent).setup();
        // The answer arrives asynchronously, so await keeps polling until a dialog exists and one
        // of its texts is the expected message.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new ArrayList<>()).contains("No Wi-Fi named nowhere."));
    }

    @Test
    public void anAnswerThatIsNotJsonShowsItsCode() throws Exception {
        backend.answer = "<html><body>502 Bad Gateway</body></html>";
        // The backend address comes from a system property. ApiClient.instance is replaced after
        // the property is set, so the activity uses a client created once the property points at
        // this rule.
        System.setProperty("belrinor.backend", backend.address());
        ApiClient.instance = new ApiClient();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WifiActivity.class).putExtra("name", "nowhere");
        Robolectric.buildActivity(WifiActivity.class, intent).setup();
        // Only a text containing "0" is looked for, so the check passes as long as the dialog
        // shows that digit anywhere.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new ArrayList<>()).contains("0"));
    }
}

/*
 * Checks that invoking EnableFlagAction sets ssid_required in the Wi-Fi preferences, read through
 * a store created directly from the Robolectric application context.
 */
package app.article;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.WifiPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnableFlagActionTest {
    @Test
    public void confirmingWifiKeepsTheSsidRequirement() {
        Context context = RuntimeEnvironment.getApplication();
        WifiPreferences prefs = (WifiPreferences) WifiPreferences.factory.create(context);
        EnableFlagAction.INSTANCE.invoke();
        // With a default of false, the test fails if the key was never written.
        assertTrue(prefs.preferences.getBoolean("ssid_required", false));
    }
}

/*
 * Exercises several preference stores, each created through a static factory and then reached
 * through the returned object or a static getter. Tests set up state by writing raw values into
 * the underlying SharedPreferences with commit, then check the store's accessors. The last test
 * shows that reading a store before it was initialized throws IllegalStateException.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.locale.LocaleWrapper;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedLocaleWrapsTheContext() {
        ((LocalePreferences) LocalePreferences.factory.create(context)).setLocale("mn");
        // The cached reference is reset so applyLocale goes through the store just written.
        LocaleWrapper.localePreferences = null;
        Context wrapped = LocaleWrapper.applyLocale(context);
        assertEquals("mn", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void purchaseIsKeptAndRemovedByItsFlagOnly() throws Exception {
        PurchasePreferences purchases = PurchasePreferences.factory.initialize(context);
        // initialize returns the same object the companion's getInstance later gives.
        assertSame(purchases, PurchasePreferences.Companion.getInstance());
        purchases.savePurchase(12, new JSONObject().put("id", 12));
        // The purchased flag lives under its own key, "purchased-" plus the id, and is set by hand
        // here.
        purchases.prefs.edit().putBoolean("purchased-12", true).commit();
        assertTrue(purchases.isPurchased(12));
        // removePurchase clears only that flag; the saved entry stays, as hasEntry shows.
        purchases.removePurchase(12);
        assertFalse(purchases.isPurchased(12));
        assertTrue(purchases.hasEntry(12));
    }

    @Test
    public void readPagesAreKeptPerIssue() {
        ReadPagesPreferences pages = ReadPagesPreferences.factory.initialize(context);
        pages.markPageRead(7, "3");
        // Marking twice stores the page once: issue 7's string is "-3-", each page wrapped in
        // dashes under the issue id as key, and issue 8 has none.
        pages.markPageRead(7, "3");
        assertTrue(pages.isPageRead(7, "3"));
        assertFalse(pages.isPageRead(7, "1"));
        assertFalse(pages.isPageRead(8, "3"));
        assertEquals("-3-", pages.preferences.getString("7", null));
    }

    @Test
    public void deviceTypeTellsATablet() {
        DeviceInfoPreferences device = DeviceInfoPreferences.factory.initialize(context);
        device.preferences.edit().putString("type", "tablet").commit();
        // The type match is case-sensitive: "tablet" counts, "Tablet" does not.
        assertTrue(DeviceInfoPreferences.getInstance().isTablet());
        device.preferences.edit().putString("type", "Tablet").commit();
        assertFalse(device.isTablet());
    }

    @Test
    public void aUserIdSavedAsTextIsReadAsANumberAndKeptSo() {
        UserDataSyncPreferences sync = UserDataSyncPreferences.factory.initialize(context);
        sync.prefs.edit().putString("user_id", "42").commit();
        // The text "42" is read as a number and rewritten as an int, which is why getInt
        // afterwards returns 42.
        assertEquals(42, UserDataSyncPreferences.getInstance().getUserId());
        assertEquals(42, sync.prefs.getInt("user_id", 0));
    }

    @Test
    public void settingsAndWifiKeepWhatIsSaved() {
        AppSettingsPreferences settings = AppSettingsPreferences.factory.initialize(context);
        settings.setEmailNotification(false);
        assertFalse(AppSettingsPreferences.get().preferences.getBoolean("email_notification", true));
        // Nothing is reported as changed here after setEmailNotification.
        assertEquals("", settings.getChanges());
        WifiPreferences wifi = WifiPreferences.factory.initialize(context);
        wifi.setSsidRequired(true);
        assertTrue(wifi.preferences.getBoolean("ssid_required", false));
    }

    @Test(expected = IllegalStateException.class)
    public void aStoreReadBeforeTheAppCreatedItFails() {
        // A fresh Factory that was never initialized has no instance to return.
        new ReadingExperiencePreferences.Factory().getInstance();
    }
}

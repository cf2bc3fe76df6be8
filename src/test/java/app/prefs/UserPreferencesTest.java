/*
 * Saves a token and a profile through UserPreferences and reads them back, including through
 * UserDataSyncPreferences. The sync and settings stores are initialized first; the sync user id is
 * reset to 0, so the final 7 can only come from saveProfile. The token is stored as its type and
 * value joined by a space.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPreferencesTest {
    @Test
    public void aSavedProfileAndTokenAreReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UserDataSyncPreferences.factory.initialize(context).prefs.edit().putInt("user_id", 0).commit();
        AppSettingsPreferences.factory.initialize(context);
        UserPreferences user = UserPreferences.Companion.initialize(context);
        user.saveToken(new JSONObject().put("token_type", "Bearer").put("access_token", "abc"));
        // The id given as text "7" is read back as the int 7, and the name "{}" reads back as
        // empty.
        user.saveProfile(new JSONObject().put("id", "7").put("email", "a@b.mn").put("name", "{}"));
        assertEquals("Bearer abc", UserPreferences.factory.getInstance().preferences.getString("access_token", ""));
        assertEquals("a@b.mn", user.getEmail());
        assertEquals("", user.getName());
        assertEquals(7, user.getUserId());
        assertTrue(user.isLogged());
        // Saving the profile also updates the sync store's user id.
        assertEquals(7, UserDataSyncPreferences.getInstance().getUserId());
    }
}

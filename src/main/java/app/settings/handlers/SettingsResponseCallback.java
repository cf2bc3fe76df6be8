/*
 * Syncs the e-mail notification flag from the server's settings reply into AppSettingsPreferences
 * and onto the settings screen's e-mail switch.
 */
package app.settings.handlers;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.settings.ui.SettingsActivity;

import org.json.JSONObject;

import app.prefs.AppSettingsPreferences;

/**
 * The reply to the settings request: the server's e-mail notification flag is stored and shown
 * on the e-mail switch.
 */
public final class SettingsResponseCallback implements JSONObjectRequestListener {
    public final SettingsActivity activity;

    public SettingsResponseCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject settings = response != null ? response.optJSONObject(activity.getString(R.string.settings_key)) : null;
        // Requiring the key keeps optBoolean's false default from overwriting a stored true when
        // the server leaves the flag out.
        if (settings == null || !settings.has("email")) {
            return;
        }
        boolean email = settings.optBoolean("email");
        AppSettingsPreferences.getInstance().setEmailNotification(email);
        activity.binding.emailSwitch.setChecked(email);
    }

    @Override
    public void onError(ANError error) {
        // The switch keeps the stored flag.
    }
}

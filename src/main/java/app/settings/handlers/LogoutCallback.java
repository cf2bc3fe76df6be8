/*
 * Handles the server's reply to a language change. On success it stores the chosen locale and
 * restarts the app at the main screen; on either outcome it first hides the activity's loading
 * indicator.
 */
package app.settings.handlers;

import android.content.Intent;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.settings.ui.SettingsActivity;

import org.json.JSONObject;

import app.prefs.LocalePreferences;

/**
 * The reply to a language change: once the server has it, the locale is stored and the app
 * starts over from the main screen, so every screen is built in the new language.
 */
public final class LogoutCallback implements JSONObjectRequestListener {
    public final SettingsActivity activity;
    public final String locale;

    public LogoutCallback(SettingsActivity activity, String locale) {
        this.activity = activity;
        this.locale = locale;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        LocalePreferences.getInstance().setLocale(locale);
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so no screen
        // built in the old language stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(ANError error) {
        // On failure the stored locale is left unchanged and the user stays on the settings
        // screen.
        activity.hideLoading();
    }
}

/*
 * Fills the notification screen's three e-mail switches from the server's settings reply, always
 * hiding the loading indicator before looking at the reply.
 */
package app.settings.handlers;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.settings.ui.NotificationManagerActivity;

import org.json.JSONObject;

/**
 * The reply to the e-mail settings request: its settings object sets the three e-mail switches.
 */
public final class NotificationSettingsCallback implements JSONObjectRequestListener {
    public final NotificationManagerActivity activity;

    public NotificationSettingsCallback(NotificationManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.hideLoading();
        // A null reply, or one without the settings object, leaves every switch as it was.
        JSONObject settings = response != null ? response.optJSONObject(activity.getString(R.string.settings_key)) : null;
        if (settings == null) {
            return;
        }
        // optBoolean yields false for a missing key, so a flag absent from the reply turns its
        // switch off rather than leaving it alone.
        activity.binding.forYouEmailSwitch.setChecked(settings.optBoolean(activity.getString(R.string.foryou_email_key)));
        activity.binding.whatsNewEmailSwitch.setChecked(settings.optBoolean(activity.getString(R.string.whatsnew_email_key)));
        activity.binding.promotionsEmailSwitch.setChecked(settings.optBoolean(activity.getString(R.string.promotion_email_key)));
    }

    @Override
    public void onError(ANError error) {
        // The switches keep whatever state they had before the request.
        activity.hideLoading();
    }
}

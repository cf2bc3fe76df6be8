/*
 * Forwards a tap on a settings switch to SettingsActivity.onClick with the matching row view, so
 * the row's handling is reused.
 */
package app.settings.handlers;

import android.view.View;

import com.belrinor.settings.ui.SettingsActivity;

/**
 * A tap on one of the settings switches acts as a tap on its row: 0 Wi-Fi only, 1 e-mail
 * notifications, 2 suggested content.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int index;

    public SettingsClickListener(SettingsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The array order fixes what each index means; any index other than 0, 1 or 2 throws
        // ArrayIndexOutOfBoundsException.
        View[] rows = {activity.binding.wifiLayout, activity.binding.emailLayout,
                activity.binding.pushNotificationLayout};
        activity.onClick(rows[index]);
    }
}

/*
 * Routes a tap on a notification switch to the activity's row handler, so a tap on the switch and
 * a tap on its row share one code path.
 */
package app.settings.handlers;

import android.view.View;

import com.belrinor.settings.ui.NotificationManagerActivity;

/**
 * A tap on one of the notification switches acts as a tap on its row. The index names the row:
 * 0 for-you push, 1 for-you email, 2 what's-new push, 3 what's-new email, 4 promotions push,
 * 5 promotions email, 6 all.
 */
public final class NotificationSwitchClickListener implements View.OnClickListener {
    public final NotificationManagerActivity activity;
    public final int index;

    public NotificationSwitchClickListener(NotificationManagerActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The array order must match the index scheme, and the array is rebuilt from the current
        // binding on every tap. An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
        View[] rows = {activity.binding.forYouPushLayout, activity.binding.forYouEmailLayout,
                activity.binding.whatsNewPushLayout, activity.binding.whatsNewEmailLayout,
                activity.binding.promotionsPushLayout, activity.binding.promotionsEmailLayout,
                activity.binding.allNotificationLayout};
        activity.onClick(rows[index]);
    }
}

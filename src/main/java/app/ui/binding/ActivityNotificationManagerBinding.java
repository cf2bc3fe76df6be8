/*
 * Holds the notification settings screen's rows and switches as typed fields. Six rows pair push
 * and e-mail for three notification groups, plus one row and one switch for all of them.
 * NotificationSwitchClickListener forwards a switch tap to the matching row, and
 * NotificationSettingsCallback sets the three e-mail switches from the server.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rm.rmswitch.RMSwitch;

/**
 * Views of the notification settings screen (activity_notification_manager): a switch and a row
 * for each kind of notification, and the switch for all of them.
 */
public final class ActivityNotificationManagerBinding {
  public final LinearLayout forYouEmailLayout;

  public final LinearLayout forYouPushLayout;

  public final LinearLayout promotionsEmailLayout;

  public final LinearLayout promotionsPushLayout;

  public final LinearLayout whatsNewEmailLayout;

  public final LinearLayout whatsNewPushLayout;

  /**
   * Index 6 in the row order used by NotificationSwitchClickListener.
   */
  public final LinearLayout allNotificationLayout;

  public final RMSwitch allSwitch;

  /**
   * One of the three e-mail switches that NotificationSettingsCallback sets from the settings
   * reply; if its key is missing from the reply, the switch is turned off.
   */
  public final RMSwitch forYouEmailSwitch;

  public final RMSwitch forYouPushSwitch;

  public final RMSwitch promotionsEmailSwitch;

  public final RMSwitch promotionsPushSwitch;

  public final RMSwitch whatsNewEmailSwitch;

  public final RMSwitch whatsNewPushSwitch;

  /**
   * References are stored as given; nothing here checks for null.
   */
  public ActivityNotificationManagerBinding(CoordinatorLayout rootView,
      LinearLayout forYouEmailLayout, LinearLayout forYouPushLayout,
      LinearLayout promotionsEmailLayout, LinearLayout promotionsPushLayout,
      LinearLayout whatsNewEmailLayout, LinearLayout whatsNewPushLayout,
      LinearLayout allNotificationLayout, RMSwitch allSwitch, RMSwitch forYouEmailSwitch,
      RMSwitch forYouPushSwitch, RMSwitch promotionsEmailSwitch, RMSwitch promotionsPushSwitch,
      RMSwitch whatsNewEmailSwitch, RMSwitch whatsNewPushSwitch,
      AppBarToolbarBinding packageAppBar) {
    this.forYouEmailLayout = forYouEmailLayout;
    this.forYouPushLayout = forYouPushLayout;
    this.promotionsEmailLayout = promotionsEmailLayout;
    this.promotionsPushLayout = promotionsPushLayout;
    this.whatsNewEmailLayout = whatsNewEmailLayout;
    this.whatsNewPushLayout = whatsNewPushLayout;
    this.allNotificationLayout = allNotificationLayout;
    this.allSwitch = allSwitch;
    this.forYouEmailSwitch = forYouEmailSwitch;
    this.forYouPushSwitch = forYouPushSwitch;
    this.promotionsEmailSwitch = promotionsEmailSwitch;
    this.promotionsPushSwitch = promotionsPushSwitch;
    this.whatsNewEmailSwitch = whatsNewEmailSwitch;
    this.whatsNewPushSwitch = whatsNewPushSwitch;
  }
}

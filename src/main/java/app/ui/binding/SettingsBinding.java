/*
 * Inflates the settings layout and wraps its views in one object with final fields, so the
 * settings screen reaches every row and switch by field. inflate hands the new root to bind, which
 * looks up each required view by ID in a fixed order and builds the app-bar binding from the
 * included toolbar's root. If a view is missing, bind stops at the first one and throws a
 * NullPointerException naming its resource, so a layout that drops or renames an ID fails at once
 * rather than later on a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of the settings screen (activity_settings): the language, Wi-Fi, e-mail, push and
 * notification rows, their switches and the download size.
 */
public final class SettingsBinding {
  /**
   * bind passes the root view both here and as coordinatorLayout, so the two fields refer to one
   * object.
   */
  public final CoordinatorLayout root;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView downloadSizeText;

  public final Switch emailSwitch;

  public final TextView languageText;

  public final LinearLayout emailLayout;

  public final LinearLayout languageLayout;

  public final LinearLayout notificationLayout;

  public final LinearLayout pushNotificationLayout;

  public final LinearLayout wifiLayout;

  /**
   * A nested binding for the included app bar, built by AppBarToolbarBinding.bind from the
   * include's root view.
   */
  public final AppBarToolbarBinding packageAppBar;

  public final TextView selectedLanguageText;

  public final Switch suggestedSwitch;

  public final Switch wifiSwitch;

  /**
   * Stores the views without checks; bind is the path that makes sure none of them is null.
   */
  public SettingsBinding(CoordinatorLayout root, CoordinatorLayout coordinatorLayout,
      TextView downloadSizeText, Switch emailSwitch, TextView languageText,
      LinearLayout emailLayout, LinearLayout languageLayout, LinearLayout notificationLayout,
      LinearLayout pushNotificationLayout, LinearLayout wifiLayout,
      AppBarToolbarBinding packageAppBar, TextView selectedLanguageText, Switch suggestedSwitch,
      Switch wifiSwitch) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.downloadSizeText = downloadSizeText;
    this.emailSwitch = emailSwitch;
    this.languageText = languageText;
    this.emailLayout = emailLayout;
    this.languageLayout = languageLayout;
    this.notificationLayout = notificationLayout;
    this.pushNotificationLayout = pushNotificationLayout;
    this.wifiLayout = wifiLayout;
    this.packageAppBar = packageAppBar;
    this.selectedLanguageText = selectedLanguageText;
    this.suggestedSwitch = suggestedSwitch;
    this.wifiSwitch = wifiSwitch;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * window or container itself.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_settings and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The new root goes straight to bind, so a missing ID surfaces here as a NullPointerException.
    View rootView = inflater.inflate(R.layout.activity_settings, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static SettingsBinding bind(View rootView) {
    // Always holds the ID of the lookup in progress, so after a break the code below the block
    // knows which ID to report.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw; only when every view is found does the block return. Example: if emailSwitch is
    // absent, id was just set to R.id.emailSwitch, the break runs, later views are never looked
    // up, and the message names that ID.
    missingId: {
      id = R.id.downloadSizeText;
      TextView downloadSizeTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (downloadSizeTextView == null) {
        break missingId;
      }
      id = R.id.emailSwitch;
      Switch emailSwitchView = (Switch) ViewFinder.findChildViewById(id, rootView);
      if (emailSwitchView == null) {
        break missingId;
      }
      id = R.id.languageText;
      TextView languageTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (languageTextView == null) {
        break missingId;
      }
      id = R.id.mEmail;
      LinearLayout emailLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (emailLayoutView == null) {
        break missingId;
      }
      id = R.id.mLanguage;
      LinearLayout languageLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (languageLayoutView == null) {
        break missingId;
      }
      id = R.id.mLinearLayoutNotification;
      LinearLayout notificationLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (notificationLayoutView == null) {
        break missingId;
      }
      id = R.id.mPushNotification;
      LinearLayout pushNotificationLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (pushNotificationLayoutView == null) {
        break missingId;
      }
      id = R.id.mWifi;
      LinearLayout wifiLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (wifiLayoutView == null) {
        break missingId;
      }
      id = R.id.packageAppBar;
      // The include is taken as a plain View, since only its root is needed here; its own children
      // are bound by AppBarToolbarBinding.bind.
      View packageAppBarViewRoot = ViewFinder.findChildViewById(id, rootView);
      if (packageAppBarViewRoot == null) {
        break missingId;
      }
      AppBarToolbarBinding packageAppBarView = AppBarToolbarBinding.bind(packageAppBarViewRoot);
      id = R.id.selectedLanguageText;
      TextView selectedLanguageTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (selectedLanguageTextView == null) {
        break missingId;
      }
      id = R.id.suggestedSwitch;
      Switch suggestedSwitchView = (Switch) ViewFinder.findChildViewById(id, rootView);
      if (suggestedSwitchView == null) {
        break missingId;
      }
      id = R.id.wifiSwitch;
      Switch wifiSwitchView = (Switch) ViewFinder.findChildViewById(id, rootView);
      if (wifiSwitchView == null) {
        break missingId;
      }
      // The root is cast, not looked up, so a layout whose root is not a CoordinatorLayout throws
      // ClassCastException here even after every child was found.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new SettingsBinding(root, root, downloadSizeTextView, emailSwitchView,
          languageTextView, emailLayoutView, languageLayoutView, notificationLayoutView,
          pushNotificationLayoutView, wifiLayoutView, packageAppBarView, selectedLanguageTextView,
          suggestedSwitchView, wifiSwitchView);
    }
    // getResourceName gives the full package:type/entry name of the last ID tried, which is the
    // first missing one.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

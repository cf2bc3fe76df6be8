/*
 * Holds the more menu's views as final fields, so the menu's code can show the account header and
 * user details, set the message line and wire each menu entry and sign-in icon without looking
 * views up by ID. The constructor sets every field once and none changes afterwards, so one
 * instance belongs to one inflated menu.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the "more" menu (fragment_more_menu): the account header, the menu entries, the
 * latest-message line and the sign-in icons.
 */
public final class FragmentMoreMenuBinding {
  public final ImageView appleIcon;

  public final ImageView fbIcon;

  public final ImageView googleIcon;

  public final FrameLayout account;

  public final FrameLayout frameLayoutMore;

  public final FrameLayout frameLayoutNotification;

  public final TextView signIn;

  public final TextView textViewAccountId;

  public final TextView textViewCare;

  public final TextView textViewMyLibrary;

  public final TextView textViewMyWallet;

  public final TextView messageView;

  public final TextView textViewPromo;

  public final TextView textViewSettings;

  public final TextView textViewSubscription;

  public final ImageView twitterIcon;

  public final TextView userNameTextview;

  public final ImageView belrinorIcon;

  /**
   * Takes nineteen positional arguments, ten TextViews, five ImageViews and four FrameLayouts, so
   * swapping two of one type still compiles and silently puts each view in the other's field; none
   * of them is checked for null.
   */
  public FragmentMoreMenuBinding(FrameLayout rootView, ImageView appleIcon, ImageView fbIcon,
      ImageView googleIcon, FrameLayout account, FrameLayout frameLayoutMore,
      FrameLayout frameLayoutNotification, TextView signIn, TextView textViewAccountId,
      TextView textViewCare, TextView textViewMyLibrary, TextView textViewMyWallet,
      TextView messageView, TextView textViewPromo, TextView textViewSettings,
      TextView textViewSubscription, ImageView twitterIcon, TextView userNameTextview,
      ImageView belrinorIcon) {
    this.appleIcon = appleIcon;
    this.fbIcon = fbIcon;
    this.googleIcon = googleIcon;
    this.account = account;
    this.frameLayoutMore = frameLayoutMore;
    this.frameLayoutNotification = frameLayoutNotification;
    this.signIn = signIn;
    this.textViewAccountId = textViewAccountId;
    this.textViewCare = textViewCare;
    this.textViewMyLibrary = textViewMyLibrary;
    this.textViewMyWallet = textViewMyWallet;
    this.messageView = messageView;
    this.textViewPromo = textViewPromo;
    this.textViewSettings = textViewSettings;
    this.textViewSubscription = textViewSubscription;
    this.twitterIcon = twitterIcon;
    this.userNameTextview = userNameTextview;
    this.belrinorIcon = belrinorIcon;
  }
}

package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row with an icon, a title and a subtitle under a LinearLayout root.
 */
public final class IconTwoLabelBinding {
  public final LinearLayout rootLayout;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public IconTwoLabelBinding(LinearLayout rootLayout, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}

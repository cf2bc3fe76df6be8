package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an icon and a label; no root view is kept.
 */
public final class IconLabelBinding {
  public final ImageView iconView;

  public final TextView labelView;

  public IconLabelBinding(ImageView iconView, TextView labelView) {
    this.iconView = iconView;
    this.labelView = labelView;
  }
}

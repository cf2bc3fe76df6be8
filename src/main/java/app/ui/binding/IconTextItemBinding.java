/*
 * Holds a LinearLayout root with an icon image view and a label text view, all found by the
 * caller; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTextItemBinding {
  public final LinearLayout rootLayout;

  public final ImageView iconView;

  public final TextView labelView;

  public IconTextItemBinding(LinearLayout rootLayout, ImageView iconView, TextView labelView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }
}

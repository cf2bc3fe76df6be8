/*
 * Holds a FrameLayout root with an icon image view and a label text view, all passed in by the
 * caller; no inflation or lookup happens here.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public final class FrameIconLabelBinding {
  public final FrameLayout rootLayout;

  public final ImageView iconView;

  public final TextView labelView;

  public FrameIconLabelBinding(FrameLayout rootLayout, ImageView iconView, TextView labelView) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }
}

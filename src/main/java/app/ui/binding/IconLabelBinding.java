/*
 * Holds an icon image view and a title text view passed in by the caller, with no root field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelBinding {
  public final ImageView mImageViewIcon;

  public final TextView mTextViewTitle;

  public IconLabelBinding(ImageView iconView, TextView labelView) {
    this.mImageViewIcon = iconView;
    this.mTextViewTitle = labelView;
  }
}

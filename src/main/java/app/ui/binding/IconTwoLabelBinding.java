package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a row with an icon, a title and a subtitle under a LinearLayout root.
 */
public final class IconTwoLabelBinding {
  public final LinearLayout root;

  public final ImageView mImageViewCover;

  public final TextView mTextViewArticlePageNumber;

  public final TextView mTextViewArticleTitle;

  public IconTwoLabelBinding(LinearLayout rootLayout, ImageView iconView, TextView titleView,
      TextView subtitleView) {
    this.root = rootLayout;
    this.mImageViewCover = iconView;
    this.mTextViewArticlePageNumber = titleView;
    this.mTextViewArticleTitle = subtitleView;
  }
}

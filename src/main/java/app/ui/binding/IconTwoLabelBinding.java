package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds an article row (_adapter_article): its cover, page number and title under a LinearLayout
 * root.
 */
public final class IconTwoLabelBinding {
  public final LinearLayout root;

  public final ImageView mImageViewCover;

  public final TextView mTextViewArticlePageNumber;

  public final TextView mTextViewArticleTitle;

  public IconTwoLabelBinding(LinearLayout rootLayout, ImageView coverView, TextView pageNumberView,
      TextView titleView) {
    this.root = rootLayout;
    this.mImageViewCover = coverView;
    this.mTextViewArticlePageNumber = pageNumberView;
    this.mTextViewArticleTitle = titleView;
  }
}

/*
 * Keeps the views of one featured article row in final fields set once: cover and logo images, and
 * date, name and title texts. getRoot exposes the outer layout passed to the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one featured article row (viewholder_featured_article_full): cover, logo, date,
 * magazine name and title.
 */
public final class FeaturedArticleFullBinding {
  public final LinearLayout rootView;

  public final ImageView mImageViewCover;

  public final ImageView mImageViewLogo;

  public final TextView mTextViewDate;

  public final TextView mTextViewName;

  public final TextView mTextViewTitle;

  /**
   * Both images come before the three texts; each argument is stored unchanged.
   */
  public FeaturedArticleFullBinding(LinearLayout rootView, ImageView mImageViewCover,
      ImageView mImageViewLogo, TextView mTextViewDate, TextView mTextViewName,
      TextView mTextViewTitle) {
    this.rootView = rootView;
    this.mImageViewCover = mImageViewCover;
    this.mImageViewLogo = mImageViewLogo;
    this.mTextViewDate = mTextViewDate;
    this.mTextViewName = mTextViewName;
    this.mTextViewTitle = mTextViewTitle;
  }

  /**
   * Returns the rootView given to the constructor, always the same object.
   */
  public LinearLayout getRoot() {
    return rootView;
  }
}

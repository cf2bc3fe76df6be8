/*
 * Holds the five views of one bookmark row in final fields, so an adapter can fill a row without
 * looking its views up again. The constructor stores each reference exactly as given and checks
 * none of them for null.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one bookmark row (adapter_bookmarks): the image, the text block and its title and date.
 */
public final class AdapterBookmarksBinding {
  public final LinearLayout rootView;

  public final ImageView mImageView;

  public final LinearLayout mLinearLayout;

  public final TextView mTextViewDate;

  public final TextView mTextViewTitle;

  public AdapterBookmarksBinding(LinearLayout rootView, ImageView mImageView,
      LinearLayout mLinearLayout, TextView mTextViewDate, TextView mTextViewTitle) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.mLinearLayout = mLinearLayout;
    this.mTextViewDate = mTextViewDate;
    this.mTextViewTitle = mTextViewTitle;
  }
}

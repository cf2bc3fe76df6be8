/*
 * Holds one blog card's views as final fields, with a nested binding for its logo, so an adapter
 * can fill a card without repeated lookups.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.ImageViewBinding;

/**
 * Views of one blog article card (adapter_feed_item_blog_card), with its included logo.
 */
public final class BlogCardBinding {
  public final FrameLayout rootView;

  public final ImageButton bookmarkButton;

  public final ImageView coverImage;

  public final TextView nameText;

  /**
   * A separate binding object, not a view: the logo's own views are reached through it.
   */
  public final ImageViewBinding logoBinding;

  public BlogCardBinding(FrameLayout rootView, ImageButton bookmarkButton, ImageView coverImage,
      TextView nameText, ImageViewBinding logoBinding) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.logoBinding = logoBinding;
  }
}

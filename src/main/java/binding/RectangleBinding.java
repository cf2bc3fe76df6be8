/*
 * Holds the views of one wide article card as final fields: the same six views as a grid card,
 * under another root. The constructor stores them as given and checks none of them.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one wide article card (adapter_feed_item_rectangle).
 */
public final class RectangleBinding {
  public final FrameLayout rootView;

  public final ImageButton bookmarkButton;

  public final ImageView coverImage;

  public final ImageView logoImage;

  public final TextView dateText;

  public final TextView nameText;

  public RectangleBinding(FrameLayout rootView, ImageButton bookmarkButton, ImageView coverImage,
      ImageView logoImage, TextView dateText, TextView nameText) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.dateText = dateText;
    this.nameText = nameText;
  }
}

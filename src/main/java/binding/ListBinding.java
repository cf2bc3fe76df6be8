/*
 * Holds the views of one article list row as final fields, including the description and magazine
 * name that the grid and wide cards lack. The constructor stores its seven arguments in order and
 * checks none of them, so a null view stays null.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one article list row (adapter_feed_item_list).
 */
public final class ListBinding {
  public final LinearLayout rootView;

  public final ImageButton bookmarkButton;

  public final ImageView coverImage;

  public final TextView dateText;

  public final TextView descriptionText;

  public final TextView magazineNameText;

  public final TextView nameText;

  public ListBinding(LinearLayout rootView, ImageButton bookmarkButton, ImageView coverImage,
      TextView dateText, TextView descriptionText, TextView magazineNameText, TextView nameText) {
    this.rootView = rootView;
    this.bookmarkButton = bookmarkButton;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.magazineNameText = magazineNameText;
    this.nameText = nameText;
  }
}

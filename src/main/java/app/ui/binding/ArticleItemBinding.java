/*
 * Groups the seven views of one article search result into final fields set once by the
 * constructor. An adapter reads them to show the cover, names, date and description, and to reach
 * the bookmark button without a fresh lookup.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one article search result (adapter_article_list).
 */
public final class ArticleItemBinding {
  public final LinearLayout root;

  public final ImageButton bookmarkButton;

  public final ImageView cover;

  public final TextView date;

  public final TextView description;

  public final TextView magazineName;

  public final TextView name;

  /**
   * Stores each argument unchanged and checks none of them for null.
   */
  public ArticleItemBinding(LinearLayout root, ImageButton bookmarkButton, ImageView cover,
      TextView date, TextView description, TextView magazineName, TextView name) {
    this.root = root;
    this.bookmarkButton = bookmarkButton;
    this.cover = cover;
    this.date = date;
    this.description = description;
    this.magazineName = magazineName;
    this.name = name;
  }
}

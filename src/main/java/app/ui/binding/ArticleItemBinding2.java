/*
 * Holds the ten views of one saved-article row in final fields that the constructor sets once.
 * Besides the cover, logo, names and date, it keeps a bookmark button, a selected mark and two
 * separate images, next and nextRemove, so a row can show any of them without new lookups.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed view holder for one saved-article row (R.layout.adapter_bookmarked_article).
 */
public final class ArticleItemBinding2 {
    public final LinearLayout root;
    public final ImageButton bookmarkButton;
    public final ImageView selected;
    public final ImageView cover;
    public final ImageView magazineLogo;
    public final ImageView next;
    public final ImageView nextRemove;
    public final TextView date;
    public final TextView magazineName;
    public final TextView name;

    /**
     * Takes the views in the same order as the fields are declared and stores each one unchanged.
     */
    public ArticleItemBinding2(LinearLayout root, ImageButton bookmarkButton, ImageView selected, ImageView cover,
                               ImageView magazineLogo, ImageView next, ImageView nextRemove, TextView date,
                               TextView magazineName, TextView name) {
        this.root = root;
        this.bookmarkButton = bookmarkButton;
        this.selected = selected;
        this.cover = cover;
        this.magazineLogo = magazineLogo;
        this.next = next;
        this.nextRemove = nextRemove;
        this.date = date;
        this.magazineName = magazineName;
        this.name = name;
    }
}

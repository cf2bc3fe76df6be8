/*
 * View holder for a BookmarkGroup that keeps the nested-list binding, the group's bookmarks and
 * its BookmarkAdapter. bookmarks starts as an empty list. adapter stays null until it is assigned,
 * and DeleteBookmarkListener throws if it is still null when a deletion runs.
 */
package bookmarks;

import android.widget.LinearLayout;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.NestedListBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BookmarkGroupViewHolder extends BaseIssueViewHolder<BookmarkGroup> {
    public static final int viewType = 0;
    public BookmarkAdapter adapter;
    public final NestedListBinding view;
    public ArrayList<Bookmark> bookmarks;

    public BookmarkGroupViewHolder(NestedListBinding view) {
        super(view.rootLayout);
        Intrinsics.checkNotNullExpressionValue(view.rootLayout, "view.root");
        this.view = view;
        this.bookmarks = new ArrayList<>();
    }
}

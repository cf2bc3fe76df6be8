package bookmarks;

import android.widget.LinearLayout;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.NestedListBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Row holding a nested bookmark list. bookmarks starts empty, and bookmarkAdapter stays null until
 * something assigns it.
 */
public final class BookmarkGroupViewHolder extends BaseIssueViewHolder<BookmarkGroup> {
    public static final int viewType = 0;
    public BookmarkAdapter bookmarkAdapter;
    public final NestedListBinding binding;
    public ArrayList<Bookmark> bookmarks;

    public BookmarkGroupViewHolder(NestedListBinding view) {
        LinearLayout linearLayout = view.rootLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "view.root");
        super(linearLayout);
        this.binding = view;
        this.bookmarks = new ArrayList<>();
    }
}

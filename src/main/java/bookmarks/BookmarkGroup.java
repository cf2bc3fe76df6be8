/*
 * Titled list of bookmarks; the no-argument form gives an empty title and a new empty list, and
 * the main constructor rejects null for either value.
 */
package bookmarks;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BookmarkGroup {
    public final String title;
    public final ArrayList<Bookmark> bookmarks;

    public BookmarkGroup(String title, ArrayList<Bookmark> bookmarks) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(bookmarks, "bookmarks");
        this.title = title;
        this.bookmarks = bookmarks;
    }

    public BookmarkGroup() {
        this("", new ArrayList<Bookmark>());
    }
}

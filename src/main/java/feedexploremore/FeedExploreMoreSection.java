/*
 * An immutable section value whose title and article list must both be non-null.
 */
package feedexploremore;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.feed6.FeedItem;

/**
 * The "explore more" grid of articles under one title.
 */
public final class FeedExploreMoreSection {
    public final String title;
    public final ArrayList<FeedItem> articles;

    public FeedExploreMoreSection(String title, ArrayList<FeedItem> articles) {
        // The Kotlin null checks throw at construction, so a section never holds a null title or
        // list.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(articles, "articles");
        this.title = title;
        this.articles = articles;
    }
}

/*
 * An immutable feed section value for one magazine. Its title, article list and id are checked
 * non-null, while the icon may be null.
 */
package feedmagazine;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.feed6.FeedItem;

/**
 * A magazine's row of articles with a follow button. sectionId is the magazine's id, the one a
 * follow request sends.
 */
public final class FeedMagazineSection {
    public final String title;
    public final ArrayList<FeedItem> articles;
    public final String sectionId;
    public final boolean followed;
    public final String icon;

    /**
     * The parameter named magazineId is stored as sectionId; the icon is not null-checked, so
     * readers must allow for a null icon.
     */
    public FeedMagazineSection(String title, ArrayList<FeedItem> articles, String magazineId, boolean followed, String icon) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(articles, "articles");
        Intrinsics.checkNotNullParameter(magazineId, "magazineId");
        this.title = title;
        this.articles = articles;
        this.sectionId = magazineId;
        // followed is fixed at construction, so showing a new follow state means building a new
        // section.
        this.followed = followed;
        this.icon = icon;
    }
}

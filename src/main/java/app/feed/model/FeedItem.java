/*
 * Feed entry model whose constructor throws on null for any of its ten String arguments. It stores
 * seven of those strings plus the position and the selection flag. isSelected is the only field
 * that can change after construction.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItem {

    public final String name;
    public final String deepLink;
    public final String date;
    public final String magazineName;
    public final String feedDescription;
    public final String issueId;
    /**
     * Copied unchanged from the constructor; no range is enforced here.
     */
    public final int position;
    public final String cover;
    /**
     * Not final, so the selection can be changed in place on an existing item without building a
     * new FeedItem.
     */
    public boolean isSelected;

    public FeedItem(String id, String name, String deep_link, String date, String magazine_logo, String magazine_name, String feed_description, String issue_id, int position, String feed_like, String cover, boolean isSelected) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(deep_link, "deep_link");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(magazine_logo, "magazine_logo");
        Intrinsics.checkNotNullParameter(magazine_name, "magazine_name");
        Intrinsics.checkNotNullParameter(feed_description, "feed_description");
        Intrinsics.checkNotNullParameter(issue_id, "issue_id");
        Intrinsics.checkNotNullParameter(feed_like, "feed_like");
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.name = name;
        this.deepLink = deep_link;
        this.date = date;
        this.magazineName = magazine_name;
        this.feedDescription = feed_description;
        this.issueId = issue_id;
        this.position = position;
        this.cover = cover;
        this.isSelected = isSelected;
    }
}

/*
 * Holds one feed entry as ten final fields plus a read flag, which is the only field callers can
 * change after construction. The constructor runs Kotlin's null check on every String parameter
 * before it assigns anything, so a null argument throws and no partly built item exists.
 * Snake_case parameters map to the camelCase fields. For example, deep_link is stored as deepLink
 * and feed_description as description.
 */
package app.feed6;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItem {

    public final String id;

    public final String name;

    public final String deepLink;

    public final String date;

    public final String magazineLogo;

    public final String magazineName;

    public final String description;

    public final String issueId;

    public final int position;

    public final String cover;

    /**
     * Left non-final so a holder of the item can mark it read in place without building a new
     * instance.
     */
    public boolean read;

    public FeedItem(String id, String name, String deep_link, String date, String magazine_logo,
                    String magazine_name, String feed_description, String issue_id, int position,
                    String feed_like, String cover, boolean read) {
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
        this.id = id;
        this.name = name;
        this.deepLink = deep_link;
        this.date = date;
        this.magazineLogo = magazine_logo;
        this.magazineName = magazine_name;
        this.description = feed_description;
        this.issueId = issue_id;
        // Stored exactly as passed; the constructor applies no range or sign check to position.
        this.position = position;
        this.cover = cover;
        this.read = read;
    }
}

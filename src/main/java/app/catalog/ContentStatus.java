/*
 * Carries six access flags and is serialisable, so the status can travel in a Bundle or an Intent
 * extra.
 */
package app.catalog;

import java.io.Serializable;

/**
 * What the user may do with an issue, as the server's "status" object says: bought, covered by a
 * subscription, open for comments, with a preview, liked and bookmarked.
 */
public final class ContentStatus implements Serializable {

    /**
     * purchased, subscribed and isBookmarked may change after construction; canComment, hasPreview
     * and liked stay fixed for the object's life.
     */
    public boolean purchased;

    public boolean subscribed;

    public final boolean canComment;

    public final boolean hasPreview;

    public final boolean liked;

    public boolean isBookmarked;

    public ContentStatus(boolean purchased, boolean subscribed, boolean canComment, boolean hasPreview, boolean liked, boolean isBookmarked) {
        this.purchased = purchased;
        this.subscribed = subscribed;
        this.canComment = canComment;
        this.hasPreview = hasPreview;
        this.liked = liked;
        this.isBookmarked = isBookmarked;
    }
}

package model;

import java.io.Serializable;

/**
 * One article of the news feed, as NewsFeedLoadCallback reads it from the feed's "chapters".
 */
public final class Chapter implements Serializable {

    public final String id;
    // The issue's name, shown as the article name and used as the share subject.
    public final String caption;
    public final String title;
    // page_url followed by the chapter's path.
    public final String url;
    public final int pageNumber;
    public final String logoUrl;
    // The issue's deep link; its "id" query parameter is the issue id.
    public final String issueUrl;
    public boolean isBookmarked;
    public boolean isLiked;
    public final String shareUrl;
    public boolean isLocked;

    public Chapter(String id, String caption, String title, String url, int pageNumber, String logoUrl,
                   String issueUrl, boolean isBookmarked, boolean isLiked, String shareUrl) {
        this.id = id;
        this.caption = caption;
        this.title = title;
        this.url = url;
        this.pageNumber = pageNumber;
        this.logoUrl = logoUrl;
        this.issueUrl = issueUrl;
        this.isBookmarked = isBookmarked;
        this.isLiked = isLiked;
        this.shareUrl = shareUrl;
    }

    /**
     * Collects one chapter's values; strings start empty.
     */
    public static final class ChapterBuilder {
        public String pageUrl = "";
        public String id = "";
        public String issueName = "";
        public String title = "";
        public String url = "";
        public int pageNumber;
        public String logoUrl = "";
        public String deepLink = "";
        public boolean bookmarked;
        public boolean liked;
        public String shareUrl = "";
    }
}

/*
 * Holds one news feed article as a serialisable value, so it can travel in a Bundle, together with
 * a mutable builder class for collecting its fields while parsing. @JvmOverloads gives Java
 * callers a second constructor that leaves out isLocked.
 */
package app.newsfeed.model

import java.io.Serializable

/**
 * One article of a news feed: its id, the issue's name (caption), the article title, the page url
 * (the feed's page_url followed by the article path), its page number, the magazine logo, the
 * issue's deep link (issueUrl), whether the user bookmarked or liked it, its share link and whether
 * it is locked to the reader (the feed's "locked"; false when absent).
 */
class Chapter @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val caption: String,
    @JvmField val title: String,
    @JvmField val url: String,
    @JvmField val pageNumber: Int,
    @JvmField val logoUrl: String,
    @JvmField val issueUrl: String,
    @JvmField var isBookmarked: Boolean,
    @JvmField var liked: Boolean,
    @JvmField val shareUrl: String,
    @JvmField val isLocked: Boolean = false
) : Serializable {

    /**
     * The fields of one article as they are read from the feed; every string starts empty.
     */
    class ChapterBuilder {
        /**
         * Every builder field is a public mutable JvmField, so Java parsing code sets them
         * directly without getters or setters.
         */
        @JvmField var pageUrl: String = ""
        @JvmField var id: String = ""
        @JvmField var issueName: String = ""
        @JvmField var title: String = ""
        @JvmField var url: String = ""
        @JvmField var pageNumber: Int = 0
        @JvmField var logoUrl: String = ""
        @JvmField var deepLink: String = ""
        @JvmField var bookmarked: Boolean = false
        @JvmField var liked: Boolean = false
        @JvmField var shareUrl: String = ""
        /**
         * Starts false, matching the article default when the feed gives no locked value.
         */
        @JvmField var locked: Boolean = false
    }
}

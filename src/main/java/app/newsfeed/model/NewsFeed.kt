/*
 * Bundles a feed's cookies and articles into one serialisable value, with a builder whose two
 * lists are filled in place.
 */
package app.newsfeed.model

import app.reader2.Cookie
import java.io.Serializable

/**
 * A news feed: the cookies its pages need and its articles, in order.
 */
class NewsFeed(
    @JvmField val cookie: ArrayList<Cookie>,
    @JvmField val chapters: ArrayList<Chapter>
) : Serializable {

    /**
     * The feed as it is read: its page url, cookies and articles.
     */
    class NewsFeedBuilder {
        @JvmField var pageUrl: String = ""
        /**
         * val fixes only the list reference; entries are still added to it.
         */
        @JvmField val cookies: ArrayList<Cookie> = ArrayList()
        @JvmField val chapters: ArrayList<Chapter> = ArrayList()
    }
}

/*
 * Holds a title together with the feed items grouped under it; both references are fixed at
 * construction.
 */
package articlegroup;

import app.feed6.FeedItem;

import java.util.ArrayList;

public final class ArticleGroup {
    public final ArrayList<FeedItem> articles;
    public final String title;

    public ArticleGroup(String title, ArrayList<FeedItem> articles) {
        this.title = title;
        this.articles = articles;
    }
}

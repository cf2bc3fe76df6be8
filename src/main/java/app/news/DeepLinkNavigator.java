/*
 * Implements NewsFeedAdapter's DeepLinkHandler: it rejects a null link, then hands the deep link
 * text to BaseIssueViewHolder.postText and returns Unit.
 */
package app.news;

import kotlin.Unit;
import app.feed.adapter.BaseIssueViewHolder;
import app.news.NewsFeedAdapter.DeepLinkHandler;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkNavigator 
implements DeepLinkHandler {
    public final NewsHeaderHolder header;

    public DeepLinkNavigator(NewsHeaderHolder newsHeaderHolder) {
        this.header = newsHeaderHolder;
    }

    @Override
    public final Unit openDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        // getClass() throws NullPointerException when header is null, so a navigator built without
        // a header fails on first use.
        this.header.getClass();
        BaseIssueViewHolder.postText(deepLink);
        return Unit.INSTANCE;
    }
}

/*
 * Forwards article opens and bookmark toggles from the feed adapter to the static posting methods
 * of BaseIssueViewHolder.
 */
package app.feed3;

import app.feed.ArticleAdapter;
import app.feed.adapter.BaseIssueViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemClickListener implements ArticleAdapter.ArticleListener {
    public final FeedItemViewHolder holder;

    public FeedItemClickListener(FeedItemViewHolder feedItemViewHolder) {
        this.holder = feedItemViewHolder;
    }

    @Override // app.feed.ArticleAdapter.ArticleListener
    public final void onArticleOpened(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        // Only throws NullPointerException when holder is null; postText is static and does not
        // use the holder.
        this.holder.getClass();
        BaseIssueViewHolder.postText(deepLink);
    }

    @Override // app.feed.ArticleAdapter.ArticleListener
    public final void onBookmarkToggled(int i, String issueId, boolean bookmarked) {
        Intrinsics.checkNotNullParameter(issueId, "issue_id");
        this.holder.getClass();
        BaseIssueViewHolder.postReport(i, issueId, "bookmark", bookmarked);
    }
}

/*
 * Forwards article actions from ArticleAdapter to static BaseIssueViewHolder helpers: an opened
 * article's deep link goes to postText, and a bookmark toggle goes to postReport with position,
 * issue id, the label "bookmark" and the new state.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

import app.feed.ArticleAdapter;

import app.feed.adapter.BaseIssueViewHolder;

public final class FeedActionHandler implements ArticleAdapter.ArticleListener {
	public final FeedViewHolder viewHolder;

	public FeedActionHandler(final FeedViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}

	@Override
	public final void onArticleOpened(final String deepLink) {
		Intrinsics.checkNotNullParameter(deepLink, "deepLink");
		this.viewHolder.getClass();
		BaseIssueViewHolder.postText(deepLink);
	}

	@Override
	public final void onBookmarkToggled(int position, String issue_id, boolean enabled) {
		Intrinsics.checkNotNullParameter(issue_id, "issue_id");
		this.viewHolder.getClass();
		BaseIssueViewHolder.postReport(position, issue_id, "bookmark", enabled);
	}
}

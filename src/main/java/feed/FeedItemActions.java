/*
 * Forwards article-list events to static BaseIssueViewHolder calls. An opened article passes its
 * deep link to postText, and a bookmark toggle passes position, issue id and new state to
 * postReport under the "bookmark" tag.
 */
package feed;

import app.feed.ArticleAdapter;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemActions implements ArticleAdapter.ArticleListener {
   public final FeedViewHolder owner;

   public FeedItemActions(FeedViewHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onArticleOpened(String deepLink) {
      Intrinsics.checkNotNullParameter(deepLink, "deepLink");
      BaseIssueViewHolder.postText(deepLink);
   }

   @Override
   public final void onBookmarkToggled(int position, String issue_id, boolean bookmarked) {
      Intrinsics.checkNotNullParameter(issue_id, "issue_id");
      BaseIssueViewHolder.postReport(position, issue_id, "bookmark", bookmarked);
   }
}

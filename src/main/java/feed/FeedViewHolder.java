/*
 * View holder for a feed section that keeps the SectionListBinding and hands its root view to
 * BaseIssueViewHolder; mAdapter and titleBinding are public, mutable and left null by the
 * constructor.
 */
package feed;

import android.widget.LinearLayout;

import articlegroup.ArticleGroup;

import app.ui.binding.IconRowBinding;
import app.ui.binding.SectionListBinding;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedViewHolder extends BaseIssueViewHolder<ArticleGroup> {
   public FeedAdapter mAdapter;
   public final SectionListBinding view;
   public IconRowBinding titleBinding;
   public static final int INITIAL_POSITION = 0;

   public FeedViewHolder(SectionListBinding binding) {
      super(binding.rootView);
      Intrinsics.checkNotNullExpressionValue(binding.rootView, "view.root");
      this.view = binding;
   }
}

package feed;

import android.widget.LinearLayout;

import articlegroup.ArticleGroup;

import app.ui.binding.IconRowBinding;
import app.ui.binding.SectionListBinding;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedViewHolder extends BaseIssueViewHolder<ArticleGroup> {
   public FeedAdapter adapter;
   public final SectionListBinding binding;
   public IconRowBinding emptyState;
   public static final int INITIAL_POSITION = 0;

   public FeedViewHolder(SectionListBinding binding) {
      // The binding's root view becomes the holder's itemView.
      LinearLayout root = binding.rootView;
      Intrinsics.checkNotNullExpressionValue(root, "view.root");
      super(root);
      this.binding = binding;
   }
}

/*
 * Keeps the inflated featured-article binding for a list row of MagazineItem and passes its root
 * view to the base holder as the row's item view.
 */
package app.magazine;

import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.FeaturedArticleFullBinding;

public final class MagazineViewHolder extends BaseIssueViewHolder<MagazineItem> {
  public final FeaturedArticleFullBinding view;
  /**
   * Fixed at 0, the same value as the VIEW_TYPE constants of the other holders shown.
   */
  public static final int VIEW_TYPE = 0;

  public MagazineViewHolder(FeaturedArticleFullBinding binding) {
    super(binding.rootView);
    LinearLayout root = binding.rootView;
    Intrinsics.checkNotNullExpressionValue(root, "view.root");
    this.view = binding;
  }
}

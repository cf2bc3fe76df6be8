/*
 * Holds the binding for a row that shows a PromoList through a single RecyclerView inside a
 * ConstraintLayout; that layout becomes the row's item view.
 */
package app.promo;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.ui.binding.ConstraintRecyclerOnlyBinding;
import app.feed.adapter.BaseIssueViewHolder;
import promo.PromoList;

public final class PromoListViewHolder extends BaseIssueViewHolder<PromoList> {
  /**
   * The constructor does not set this, so it stays null until assigned from outside.
   */
  public PromoAdapter adapter;
  public final ConstraintRecyclerOnlyBinding view;

  public PromoListViewHolder(ConstraintRecyclerOnlyBinding binding) {
     super(binding.constraintLayout);
     ConstraintLayout root = binding.constraintLayout;
     Intrinsics.checkNotNullExpressionValue(root, "view.root");
     this.view = binding;
     new ArrayList<>();
  }
}

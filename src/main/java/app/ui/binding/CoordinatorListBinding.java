/*
 * Pairs a coordinator layout with a RecyclerView that the caller supplies; both fields are final,
 * and nothing is inflated or looked up here.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorListBinding {
  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public CoordinatorListBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }
}

/*
 * Holds a coordinator layout, a RecyclerView and a SwipeRefreshLayout supplied by the caller. The
 * rootLayout field takes the constructor's second argument, and nothing is inflated or looked up
 * here.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRecyclerBinding {
  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public SwipeRecyclerBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}

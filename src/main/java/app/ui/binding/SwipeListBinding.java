/*
 * Holds a RecyclerView and the SwipeRefreshLayout around it, both found by the caller; the class
 * stores these references and inflates nothing.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeListBinding {
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public SwipeListBinding(CoordinatorLayout rootView, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}

/*
 * Holds a coordinator layout and two RecyclerViews given by the caller, and exposes the layout
 * through getRoot.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorRecyclerBinding {
  public final CoordinatorLayout rootLayout;

  public final RecyclerView recyclerView;

  public final RecyclerView secondRecyclerView;

  public CoordinatorRecyclerBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      RecyclerView recyclerView, RecyclerView secondRecyclerView, AppBarToolbarBinding appBar) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
  }

  /**
   * Returns the rootLayout field, which is the constructor's second argument and not its first.
   */
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }
}

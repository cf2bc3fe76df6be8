/*
 * Holds a coordinator layout and two RecyclerViews as final fields, for a layout that carries two
 * separate lists.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorDualRecyclerBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;

    /**
     * The stored coordinatorLayout comes from the second argument rather than rootView. The two
     * lists keep the order in which they are passed: first, then second.
     */
    public CoordinatorDualRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull AppBarToolbarBinding appBarLayout) {
        this.coordinatorLayout = coordinatorLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
    }

}

/*
 * Exposes the recycler view of a coordinator layout screen that also carries an app bar toolbar.
 */
package app.ui.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(
            CoordinatorLayout rootView,
            RecyclerView recyclerView,
            AppBarToolbarBinding toolbar
    ) {
        this.recyclerView = recyclerView;
    }

}

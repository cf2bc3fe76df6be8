/*
 * Holds a section list: a linear layout root, an IconRowBinding header included above it and the
 * recycler view for the section's items, with the root returned by getRoot.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionListBinding {
    public final LinearLayout rootView;

    public final IconRowBinding mIncludeTitleBig;

    public final RecyclerView mRecyclerView;

    public SectionListBinding(
            LinearLayout rootView,
            IconRowBinding header,
            RecyclerView list
    ) {
        this.rootView = rootView;
        this.mIncludeTitleBig = header;
        this.mRecyclerView = list;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Holds a publisher list section: a linear layout root, a nested IconRowBinding used as its header
 * and the recycler view for the list.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class PublisherListBinding {

    public final LinearLayout root;

    public final IconRowBinding includedTitleBig;

    public final RecyclerView mRecyclerView;

    public PublisherListBinding(
            LinearLayout rootView,
            IconRowBinding header,
            RecyclerView list
    ) {
        this.root = rootView;
        this.includedTitleBig = header;
        this.mRecyclerView = list;
    }

    public LinearLayout getRoot() {
        return root;
    }
}

/*
 * Holds a linear layout root with an IconTitleBinding section header and a recycler view list.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionPagerBinding {

    public final LinearLayout root;

    public final IconTitleBinding section;

    public final RecyclerView mRecyclerView;

    /**
     * The argument order puts the list before the section header.
     */
    public SectionPagerBinding(
            LinearLayout rootView,
            RecyclerView list,
            IconTitleBinding section
    ) {
        this.root = rootView;
        this.section = section;
        this.mRecyclerView = list;
    }
}

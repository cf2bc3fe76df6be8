package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a linear root, a nested IconRowBinding header and the list. Callers supply all three.
 */
public final class SectionListBinding {
    public final LinearLayout rootView;

    public final IconRowBinding header;

    public final RecyclerView list;

    public SectionListBinding(
            LinearLayout rootView,
            IconRowBinding header,
            RecyclerView list
    ) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

}

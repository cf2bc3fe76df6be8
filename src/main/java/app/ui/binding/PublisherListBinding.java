package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a linear root, a nested IconRowBinding header and the publisher list, all supplied by the
 * caller.
 */
public final class PublisherListBinding {

    public final LinearLayout rootView;

    public final IconRowBinding header;

    public final RecyclerView list;

    public PublisherListBinding(
            LinearLayout rootView,
            IconRowBinding header,
            RecyclerView list
    ) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }
}

/*
 * A RecyclerView holder that keeps its binding and binds no data, so unknown items still take up a
 * valid position.
 */
package empty;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.UnknownViewHolderBinding;

/**
 * Row for an item whose type no layout is known for; it shows nothing.
 */
public final class EmptyHolder extends BaseIssueViewHolder<EmptyItem> {
    public final UnknownViewHolderBinding binding;

    public EmptyHolder(UnknownViewHolderBinding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.rootView);
        this.binding = binding;
    }
}

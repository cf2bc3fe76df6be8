/*
 * Forwards a tap on an issue page view to the page listener, using the position captured when the
 * view was bound.
 */
package fenneria;

import android.view.View;

import fenneria.IssueThumbnailAdapter.ItemActionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int actionType;
    public final ItemActionListener listener;
    /**
     * Fixed at bind time; if the items move, this listener keeps reporting the stored position
     * until the view is bound again.
     */
    public final int position;

    public ItemClickListener(ItemActionListener itemActionListener, int position, int actionType) {
        this.actionType = actionType;
        this.listener = itemActionListener;
        this.position = position;
    }

    // Action 0 comes from the thumbnail grid, any other from the list rows
    @Override
    public final void onClick(View view) {
        ItemActionListener itemActionListener = this.listener;
        int position = this.position;
        // Both cases call onItemClick with the same position, so the action type does not change
        // the outcome; a null listener makes the tap do nothing.
        switch (this.actionType) {
            case 0:
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(position);
                    return;
                }
                return;
            default:
                int viewType = IssueThumbnailAdapter.ListViewHolder.VIEW_TYPE;
                if (itemActionListener != null) {
                    itemActionListener.onItemClick(position);
                    return;
                }
                return;
        }
    }
}

/*
 * ThumbnailLoader that forwards a cover's position and image view to
 * BaseIssueViewHolder.postTransitionCover and returns Unit.
 */
package app.issue.list;

import android.widget.ImageView;

import kotlin.Unit;
import app.feed.adapter.BaseIssueViewHolder;

public final class ThumbnailLoaderImpl implements IssueListAdapter.ThumbnailLoader {
    public final IssueHeaderViewHolder holder;

    public ThumbnailLoaderImpl(IssueHeaderViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Unit loadThumbnail(int position, ImageView imageView) {
        // Calling getClass on the kept holder throws at once if the holder is null.
        this.holder.getClass();
        BaseIssueViewHolder.postTransitionCover(position, imageView);
        return Unit.INSTANCE;
    }
}

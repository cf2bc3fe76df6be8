/*
 * Connects one category's IssueAdapter to the default EventBus. A cover load posts a
 * TransitionCover with the position and image view. A share posts a DeepLink built from the
 * category's deep link.
 */
package app.issues.ui2;

import android.widget.ImageView;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.Unit;

public final class IssueListenerAdapter implements IssueAdapter.IssueListener {
    public final IssueGroupHolder fragment;
    public final CategoryInfo holder;

    public IssueListenerAdapter(IssueGroupHolder fragment, CategoryInfo categoryInfo) {
        this.fragment = fragment;
        this.holder = categoryInfo;
    }

    @Override
    public final Unit loadImage(int i10, ImageView imageView) {
        IssueGroupHolder issueGroupHolder = this.fragment;
        issueGroupHolder.getClass();
        BaseIssueViewHolder.postTransitionCover(i10, imageView);
        // Returns Unit, as the listener interface's signature requires.
        return Unit.INSTANCE;
    }

    @Override
    public final void onShareClick() {
        String str = this.holder.deepLink;
        IssueGroupHolder issueGroupHolder = this.fragment;
        issueGroupHolder.getClass();
        BaseIssueViewHolder.postText(str);
    }
}

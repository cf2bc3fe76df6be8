/*
 * IssueListener for one issue group. A click posts the group's deep link, and an image request
 * posts a transition cover for the given issue id and view. Both go through static
 * BaseIssueViewHolder methods.
 */
package issues;

import android.widget.ImageView;

import app.feed.adapter.BaseIssueViewHolder;
import kotlin.Unit;

public final class IssueActions implements IssueAdapter.IssueListener {

    public final IssueGroupViewHolder presenter;
    public final IssueGroup group;

    public IssueActions(IssueGroupViewHolder issuesPresenter, IssueGroup issueGroup) {
        this.presenter = issuesPresenter;
        this.group = issueGroup;
    }

    @Override
    public final void onIssueClick() {
        String deepLink = this.group.deepLink;
        IssueGroupViewHolder issuesPresenter = this.presenter;
        // getClass is only a null check on the presenter before the static call.
        issuesPresenter.getClass();
        BaseIssueViewHolder.postText(deepLink);
    }

    @Override
    public final Unit loadImage(int issueId, ImageView imageView) {
        IssueGroupViewHolder issuesPresenter = this.presenter;
        // Same null check as above; the result is always Unit.INSTANCE, as the Kotlin interface
        // requires.
        issuesPresenter.getClass();
        BaseIssueViewHolder.postTransitionCover(issueId, imageView);
        return Unit.INSTANCE;
    }
}

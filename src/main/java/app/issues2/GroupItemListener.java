/*
 * Item listener for a group row: a deep-link click posts the group's deep link, and a cover click
 * posts the cover id with its image view, both through static helpers on BaseIssueViewHolder.
 */
package app.issues2;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import kotlin.Unit;

import app.feed.adapter.BaseIssueViewHolder;

public final class GroupItemListener implements IssueAdapter.ItemListener {
    public final IssueGroupHolder holder;
    @NonNull
    public final IssueGroup group;

    @Override
    public void onDeepLinkClick() {
        BaseIssueViewHolder.postText(group.deepLink);
    }

    @NonNull
    @Override
    public Unit onCoverClick(int coverId, @NonNull ImageView coverImageView) {
        BaseIssueViewHolder.postTransitionCover(coverId, coverImageView);
        // Returns Unit.INSTANCE to satisfy the Unit result declared by ItemListener.
        return Unit.INSTANCE;
    }

    public GroupItemListener(IssueGroupHolder holder, @NonNull IssueGroup group) {
        this.holder = holder;
        this.group = group;
    }
}

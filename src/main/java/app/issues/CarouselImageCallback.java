/*
 * Passes cover taps from the issue adapter to BaseIssueViewHolder.postTransitionCover, with the
 * tapped position and image view; deep-link clicks are ignored.
 */
package app.issues;

import android.widget.ImageView;

import app.feed.adapter.BaseIssueViewHolder;
import app.issues2.IssueAdapter;

import kotlin.Unit;

public final class CarouselImageCallback implements IssueAdapter.ItemListener {
    public final IssueSectionViewHolder holder;

    public CarouselImageCallback(IssueSectionViewHolder issueSectionViewHolder) {
        this.holder = issueSectionViewHolder;
    }

    @Override // app.issues2.IssueAdapter.ItemListener
    public Unit onCoverClick(int i, ImageView imageView) {
        // A null check on holder only; postTransitionCover is static.
        this.holder.getClass();
        BaseIssueViewHolder.postTransitionCover(i, imageView);
        return Unit.INSTANCE;
    }

    @Override // app.issues2.IssueAdapter.ItemListener
    public void onDeepLinkClick() {
    }
}

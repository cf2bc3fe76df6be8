/*
 * Forwards cover requests from IssueAdapter to BaseIssueViewHolder.postTransitionCover with the
 * same position and image view, then returns Unit.INSTANCE as the Kotlin-style interface requires.
 */
package ui.issues;

import android.widget.ImageView;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.Unit;

public final class IssueCoverLoader implements IssueAdapter.CoverLoader {
    public final IssueListHolder owner;

    public IssueCoverLoader(IssueListHolder issueListHolder) {
        this.owner = issueListHolder;
    }

    @Override // ui.issues.IssueAdapter.CoverLoader
    public final Unit loadCover(int i, ImageView imageView) {
        BaseIssueViewHolder.postTransitionCover(i, imageView);
        return Unit.INSTANCE;
    }
}

/*
 * Dispatches a tap on an IssueListAdapter card to IssueListListener. Code 0 calls onIssueOpened
 * with the id, and any other code calls onIssueAction with the id and itemTitle. A null listener
 * makes the tap a no-op, and a null issue throws NullPointerException before the listener is
 * reached.
 */
package app.feed.adapter2;

import android.view.View;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

public final class IssueTapListener implements View.OnClickListener {
    // 0 opens the issue, anything else triggers its action
    public final int action;
    public final IssueListAdapter.IssueListListener listener;
    public final IssueItem issue;

    /**
     * IssueListAdapter passes 0 for the card itself and 1 for its selected marker.
     */
    public IssueTapListener(IssueListAdapter.IssueListListener issueListListener, IssueItem issueItem, int action) {
        this.action = action;
        this.listener = issueListListener;
        this.issue = issueItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        IssueListAdapter.IssueListListener issueListListener = this.listener;
        IssueItem issueItem = this.issue;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(issueItem, "$issue");
                if (issueListListener != null) {
                    issueListListener.onIssueOpened(issueItem.id);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(issueItem, "$issue");
                if (issueListListener != null) {
                    issueListListener.onIssueAction(issueItem.id, issueItem.itemTitle);
                    return;
                }
                return;
        }
    }
}

/*
 * Routes taps on a downloaded issue to IssueActionListener. Code 0 calls onIssueOpened with the
 * id, and any other code calls onIssueAction with the id and itemTitle. A null listener makes the
 * tap do nothing, while a null issue throws NullPointerException from the check before the
 * listener is reached.
 */
package app.feed.adapter2;

import android.view.View;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

public final class IssueClickListener implements View.OnClickListener {
    // 0 opens the issue, anything else triggers its action
    public final int action;
    public final IssueDownloadAdapter.IssueActionListener listener;
    public final IssueItem issue;

    /**
     * IssueDownloadAdapter passes 0 for the whole row and 1 for the remove text.
     */
    public IssueClickListener(IssueDownloadAdapter.IssueActionListener issueActionListener, IssueItem issueItem, int action) {
        this.action = action;
        this.listener = issueActionListener;
        this.issue = issueItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        IssueDownloadAdapter.IssueActionListener issueActionListener = this.listener;
        IssueItem issueItem = this.issue;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(issueItem, "$issue");
                if (issueActionListener != null) {
                    issueActionListener.onIssueOpened(issueItem.id);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(issueItem, "$issue");
                if (issueActionListener != null) {
                    issueActionListener.onIssueAction(issueItem.id, issueItem.itemTitle);
                    return;
                }
                return;
        }
    }
}

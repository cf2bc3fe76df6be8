/*
 * Immutable summary of one issue: a count, an id, an open flag and a title. Only the id is
 * null-checked, reported as "issue_id" in the error, so title may be null.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

public final class IssueInfo {
    public final int count;
    public final String issueId;
    public final boolean isOpen;
    public final String title;

    public IssueInfo(int count, String issueId, String title, boolean isOpen) {
        Intrinsics.checkNotNullParameter(issueId, "issue_id");
        this.issueId = issueId;
        this.count = count;
        this.isOpen = isOpen;
        this.title = title;
    }
}

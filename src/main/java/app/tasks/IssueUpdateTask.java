/*
 * A deferred redraw of one issue cover. run casts owner to the holder type picked by kind and asks
 * that holder's adapter to rebind position index. Kind and owner must match, or the cast throws
 * ClassCastException; a kind outside 2 to 7 throws IllegalArgumentException.
 */
package app.tasks;

/**
 * Redraws one issue cover of a feed row after that issue was downloaded or deleted. Posted on the
 * main thread by the row holder (or the magazine page, kind 2); kind names the holder type.
 */
public final class IssueUpdateTask implements Runnable {
    public final Object owner;
    /**
     * The adapter position to refresh, passed unchanged to notifyItemChanged.
     */
    public final int index;
    /**
     * Selects the cast in run: 2 is MagazineActivity, and 3 to 7 are the row holder classes in the
     * order of the switch.
     */
    public final int kind;

    public IssueUpdateTask(Object owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((com.belrinor.magazine.ui.MagazineActivity) this.owner).issuesAdapter.notifyItemChanged(this.index);
                return;
            case 3:
                ((app.issues.ui2.IssueGroupHolder) this.owner).adapter.notifyItemChanged(this.index);
                return;
            case 4:
                ((app.issue.list.IssueHeaderViewHolder) this.owner).mAdapter.notifyItemChanged(this.index);
                return;
            case 5:
                ((app.issues2.IssueGroupHolder) this.owner).adapter.notifyItemChanged(this.index);
                return;
            case 6:
                ((ui.issues.IssueListHolder) this.owner).mAdapter.notifyItemChanged(this.index);
                return;
            case 7:
                ((issues.IssueGroupViewHolder) this.owner).adapter.notifyItemChanged(this.index);
                return;
            default:
                throw new IllegalArgumentException("Unknown row kind " + this.kind);
        }
    }
}

/*
 * View holder for an issue group that refreshes tiles when an issue's saved state changes. Two
 * EventBus subscribers, for IntHolderA and DeleteSavedItem, run on a background thread and pass
 * the event's id to refreshIssue. refreshIssue posts an IssueUpdateTask for every matching index
 * to a Handler on the main looper, so that task runs on the UI thread. A callback given to
 * subscribeWhileAttached calls notifyDataSetChanged once adapter is set.
 */
package issues;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.catalog.IssueItem;
import app.counter.IntHolderA;
import app.events.DeleteSavedItem;
import app.feed.adapter.BaseIssueViewHolder;
import app.tasks.IssueUpdateTask;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.LinearRecyclerListBinding;
import views.ViewFinder;
import kotlin.jvm.internal.Intrinsics;

public final class IssueGroupViewHolder extends BaseIssueViewHolder<IssueGroup> {
    public static final int viewType = 0;
    /**
     * Must be assigned before any event arrives, or refreshIssue throws
     * UninitializedPropertyAccessException.
     */
    public ArrayList<IssueItem> issues;
    public IssueAdapter adapter;
    public final LinearRecyclerListBinding view;
    /**
     * Built on the context's main looper, so every posted task runs on the UI thread.
     */
    public final Handler handler;
    public final IconTitleBinding includedTitle;

    public IssueGroupViewHolder(LinearRecyclerListBinding linearRecyclerListBinding) {
        super(linearRecyclerListBinding.linearLayout);
        View root = linearRecyclerListBinding.linearLayout;
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        this.view = linearRecyclerListBinding;
        this.handler = new Handler(root.getContext().getMainLooper());
        IconTitleBinding iconTitleBinding = linearRecyclerListBinding.includedTitle;
        Intrinsics.checkNotNullExpressionValue(iconTitleBinding, "view.mIncludeTitle");
        this.includedTitle = iconTitleBinding;
        subscribeWhileAttached(() -> {
            // Because of the null guard, this does nothing until adapter has been assigned.
            if (adapter != null) adapter.notifyDataSetChanged();
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDecompressed(IntHolderA intHolderA) {
        Intrinsics.checkNotNullParameter(intHolderA, "completed");
        refreshIssue(intHolderA.value);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDeleted(DeleteSavedItem deleteSavedItem) {
        Intrinsics.checkNotNullParameter(deleteSavedItem, "deleted");
        refreshIssue(deleteSavedItem.id);
    }

    /**
     * Walks the whole list rather than stopping at the first match, so each duplicate id gets its
     * own task; e.g. ids [5, 9, 5] with issueId 5 post tasks for indices 0 and 2.
     */
    public final void refreshIssue(int issueId) {
        ArrayList<IssueItem> issueList = this.issues;
        if (issueList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issues");
            throw null;
        }
        int index = 0;
        Iterator<IssueItem> iterator = issueList.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index starts at 0 and only grows, so it turns negative only if the count overflows
            // int, and that case throws instead.
            if (index >= 0) {
                if (((IssueItem) next).id == issueId) {
                    // The index is captured now but the task runs later on the main thread.
                    this.handler.post(new IssueUpdateTask(this, index, 7));
                }
                index = nextIndex;
            } else {
                ViewFinder.throwIndexOverflow();
                throw null;
            }
        }
    }
}

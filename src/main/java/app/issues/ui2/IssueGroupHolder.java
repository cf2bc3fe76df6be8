/*
 * Keeps a group row of issue cards in step with bus events. Completion events (IntHolderA) and
 * deletion events (DeleteSavedItem) arrive on a background thread. refreshIssue then finds every
 * position whose issue has the event's id and posts an IssueUpdateTask for it to the main looper.
 * The holder registers on the default bus at construction, and again through the base class
 * whenever its row is attached, which also redraws the whole adapter.
 */
package app.issues.ui2;

import android.os.Handler;
import android.view.View;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.IssueUpdateTask;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import views.ViewFinder;

import app.feed.adapter.BaseIssueViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.CoordinatorRecyclerTextBinding;

import app.counter.IntHolderA;

import app.events.DeleteSavedItem;

public final class IssueGroupHolder extends BaseIssueViewHolder<CategoryInfo> {

    public final CoordinatorRecyclerTextBinding view;
    public ArrayList<IssueItem> issues;

    public IssueAdapter adapter;

    public final Handler handler;

    public static final int $stable = 0;

    public IssueGroupHolder(CoordinatorRecyclerTextBinding coordinatorRecyclerTextBinding) {
        super(coordinatorRecyclerTextBinding.coordinatorLayout);
        View root = coordinatorRecyclerTextBinding.coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(root, "view.root");
        this.view = coordinatorRecyclerTextBinding;
        // Events arrive on a background thread, so each update is handed to this main-looper
        // handler.
        this.handler = new Handler(root.getContext().getMainLooper());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subscribeWhileAttached(() -> {
            // adapter may not be set yet on an attach, in which case nothing is redrawn.
            if (adapter != null) adapter.notifyDataSetChanged();
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDecompressed(IntHolderA completed) {
        Intrinsics.checkNotNullParameter(completed, "completed");
        refreshIssue(completed.value);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDeleted(DeleteSavedItem deleted) {
        Intrinsics.checkNotNullParameter(deleted, "deleted");
        refreshIssue(deleted.id);
    }

    // Posts an update for every position holding the issue with the given id.
    public final void refreshIssue(int issueId) {
        ArrayList<IssueItem> issues = this.issues;
        // issues must be assigned before any event arrives; otherwise this throws an
        // UninitializedPropertyAccessException.
        if (issues == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issues");
            throw null;
        }
        int i11 = 0;
        for (IssueItem issue : issues) {
            int i12 = i11 + 1;
            // The index only goes negative after integer overflow, which this check turns into an
            // exception.
            if (i11 < 0) {
                ViewFinder.throwIndexOverflow();
                throw null;
            }
            // Duplicate ids each get their own update; for example, id 42 at indexes 1 and 4 posts
            // two tasks.
            if (issue.id == issueId) {
                this.handler.post(new IssueUpdateTask(this, i11, 3));
            }
            i11 = i12;
        }
    }
}

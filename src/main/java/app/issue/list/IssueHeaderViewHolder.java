/*
 * Feed row that shows a titled list of issues. The constructor keeps the binding and title view,
 * registers a callback that refreshes the adapter once one is set, and builds a handler on the
 * main looper. Event bus handlers receive issue ids off the main thread for decompressed or
 * deleted items. They pass each id to refreshIssueById, which finds matching positions in issues
 * and posts an IssueUpdateTask for each to the main thread. Both issues and mAdapter must be
 * assigned by binding code before events can be handled usefully.
 */
package app.issue.list;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.catalog.IssueItem;
import views.ViewFinder;
import app.counter.IntHolderA;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.DeleteSavedItem;
import app.feed.adapter.BaseIssueViewHolder;
import app.tasks.IssueUpdateTask;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.LinearRecyclerHolderBinding;

public final class IssueHeaderViewHolder extends BaseIssueViewHolder<IssueSection> {
    public static final int DEFAULT_POSITION;
    public final LinearRecyclerHolderBinding view;
    public IssueListAdapter mAdapter;
    public final IconTitleBinding includedTitle;
    public final Handler handler;
    public ArrayList<IssueItem> issues;

    public IssueHeaderViewHolder(LinearRecyclerHolderBinding view) {
        super(view.linearLayout);
        Intrinsics.checkNotNullExpressionValue(view.linearLayout, "view.root");
        this.view = view;
        IconTitleBinding includedTitle = view.includedTitle;
        Intrinsics.checkNotNullExpressionValue(includedTitle, "view.mTextViewTitle");
        this.includedTitle = includedTitle;
        subscribeWhileAttached(() -> {
            // The null check makes the callback do nothing until mAdapter is assigned.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        });
        android.os.Looper looper = view.linearLayout.getContext().getMainLooper();
        // A handler on the main looper lets the background event handlers move view updates onto
        // the main thread.
        this.handler = new Handler(looper);
    }

    // Posts an update on the main thread for every issue with the given id.
    public final void refreshIssueById(int itemId) {
        // Events arrive once the row is attached, after its bind has set issues; unset, this
        // throws.
        Iterable items = this.issues;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issues");
            throw null;
        }
        // The index counts every item, matching or not, so it equals the item's position in
        // issues. Each match posts its own task, so a repeated id refreshes every copy.
        int nextIndex = 0;
        for (Object item : items) {
            int index = nextIndex++;
            // Stops the counter from silently wrapping to a negative int on an extremely long
            // list.
            if (index < 0) {
                ViewFinder.throwIndexOverflow();
                throw null;
            }
            if (((IssueItem)item).id == itemId) {
                IssueUpdateTask updateTask = new IssueUpdateTask(this, index, 4);
                this.handler.post(updateTask);
            }
        }
    }

    /**
     * With BACKGROUND delivery this runs off the main thread, so it must not touch views directly;
     * refreshIssueById posts the work instead.
     */
    @Subscribe(threadMode=ThreadMode.BACKGROUND)
    public final void onDecompressed(IntHolderA completed) {
        Intrinsics.checkNotNullParameter(completed, "completed");
        // The event's value is treated as an issue id.
        refreshIssueById(completed.value);
    }

    @Subscribe(threadMode=ThreadMode.BACKGROUND)
    public final void onDeleted(DeleteSavedItem deleted) {
        Intrinsics.checkNotNullParameter(deleted, "deleted");
        refreshIssueById(deleted.id);
    }

    static {
        DEFAULT_POSITION = 0;
    }
}

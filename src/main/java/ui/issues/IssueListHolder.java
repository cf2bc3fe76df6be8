/*
 * Hosts a horizontal issue list in a row and refreshes single items when background events report
 * an issue id. Both EventBus subscribers run on a background thread and call scrollToIssue.
 * scrollToIssue finds each matching position and posts an IssueUpdateTask to a main-looper
 * Handler, since view updates must happen on that thread. A callback registered while the row is
 * attached refreshes the whole adapter once it exists.
 */
package ui.issues;

import android.os.Handler;

import app.catalog.IssueItem;
import app.counter.IntHolderA;
import app.events.DeleteSavedItem;
import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.FrameImagesRecyclerBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import views.ViewFinder;

import app.tasks.IssueUpdateTask;

import java.util.ArrayList;

public final class IssueListHolder extends BaseIssueViewHolder<IssueGroup> {
    public IssueAdapter mAdapter;
    public final FrameImagesRecyclerBinding view;
    public final Handler handler;
    public ArrayList<IssueItem> issues;

    public IssueListHolder(FrameImagesRecyclerBinding frameImagesRecyclerBinding) {
        super(frameImagesRecyclerBinding.frameLayout);
        this.view = frameImagesRecyclerBinding;
        this.handler = new Handler(frameImagesRecyclerBinding.frameLayout.getContext().getMainLooper());
        subscribeWhileAttached(() -> {
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        });
    }

    // Posts an update on the main thread for every issue with the given id.
    public final void scrollToIssue(int id) {
        // issues must be assigned before either event arrives, since the loop dereferences it.
        ArrayList<IssueItem> issues = this.issues;
        int index = 0;
        for (IssueItem issue : issues) {
            int next = index + 1;
            // The index can go negative only after int overflow, and in that case
            // ViewFinder.throwIndexOverflow ends the loop.
            if (index < 0) {
                ViewFinder.throwIndexOverflow();
                throw null;
            }
            if (issue.id == id) {
                IssueUpdateTask task = new IssueUpdateTask(this, index, 6);
                handler.post(task);
            }
            index = next;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDecompressed(IntHolderA completed) {
        scrollToIssue(completed.value);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onDeleted(DeleteSavedItem deleted) {
        scrollToIssue(deleted.id);
    }
}

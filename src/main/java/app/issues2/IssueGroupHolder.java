/*
 * View holder for a group row that refreshes single items of its issue list when an issue finishes
 * decompressing or is deleted. EventBus delivers both events on a background thread;
 * highlightIssue finds each issue with the matching id and posts an IssueUpdateTask to a
 * main-thread handler. While attached, the holder also refreshes the whole adapter through the
 * callback given to subscribeWhileAttached. issues must be set before any event arrives.
 */
package app.issues2;

import android.os.Handler;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.catalog.IssueItem;
import app.counter.IntHolderA;
import app.events.DeleteSavedItem;
import app.feed.adapter.BaseIssueViewHolder;
import app.tasks.IssueUpdateTask;
import app.ui.binding.HorizontalMagazineBinding;
import app.ui.binding.IconTitleBinding;
import views.ViewFinder;

public final class IssueGroupHolder extends BaseIssueViewHolder<IssueGroup> {
    public final Handler handler;
    public ArrayList<IssueItem> issues;
    public IssueAdapter adapter;
    public final IconTitleBinding includedTitle;
    public final HorizontalMagazineBinding view;
    public static final int MAX_CONSTANT = 0;

    /**
     * Every index whose id matches gets its own task, so duplicate ids post several updates; no
     * match posts none.
     */
    public final void highlightIssue(int id) {
        int index = 0;
        for (Object obj : issues) {
            int n = index + 1;
            // index turns negative only if the count overflows int; ViewFinder.throwIndexOverflow
            // is then called and the loop stops.
            if (index < 0) {
                ViewFinder.throwIndexOverflow();
                return;
            }
            if (((IssueItem) obj).id == id)
                handler.post(new IssueUpdateTask(this, index, 5));
            index = n;
        }
    }

    public IssueGroupHolder(@NonNull HorizontalMagazineBinding binding) {
        super(binding.rootLayout);
        LinearLayout view = binding.rootLayout;
        Intrinsics.checkNotNullExpressionValue(view, "view.root");
        this.view = binding;

        // The handler runs on the main looper, so tasks posted from background subscribers reach
        // the views on the UI thread.
        handler = new Handler(view.getContext().getMainLooper());
        IconTitleBinding iconTitleBinding = binding.includedTitle;
        Intrinsics.checkNotNullExpressionValue(iconTitleBinding, "view.includedTextViewTitle");
        includedTitle = iconTitleBinding;
        // adapter may still be null when this callback runs, so it is checked first.
        subscribeWhileAttached(() -> {
            if (adapter != null) adapter.notifyDataSetChanged();
        });
    }

    /**
     * BACKGROUND mode runs this off the main thread, which is why highlightIssue posts tasks
     * instead of updating views directly.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDecompressed(@NonNull IntHolderA completed) {
        Intrinsics.checkNotNullParameter(completed, "completed");
        highlightIssue(completed.value);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onDeleted(@NonNull DeleteSavedItem deleted) {
        Intrinsics.checkNotNullParameter(deleted, "deleted");
        this.highlightIssue(deleted.id);
    }
}

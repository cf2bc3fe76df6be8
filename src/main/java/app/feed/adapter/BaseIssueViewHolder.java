package app.feed.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.link.DeepLink;
import app.link.IssueInfo;
import app.link.TransitionCover;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for feed view holders. The static helpers post events on the default bus, and the screen
 * that subscribes acts on them.
 */
public abstract class BaseIssueViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseIssueViewHolder(View view) {
        super(view);
    }

    /**
     * Keeps this holder on the default bus only while its row is attached, so a discarded row is
     * not kept by the bus. onAttach runs on each attach: a row kept off screen missed the events
     * meanwhile.
     */
    protected final void subscribeWhileAttached(Runnable onAttach) {
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Guarded because EventBus throws when the same subscriber is registered twice.
                if (!EventBus.getDefault().isRegistered(BaseIssueViewHolder.this)) {
                    EventBus.getDefault().register(BaseIssueViewHolder.this);
                }
                onAttach.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                EventBus.getDefault().unregister(BaseIssueViewHolder.this);
            }
        });
    }

    public static void postReport(int i10, String issue_id, String str, boolean z) {
        // issue_id must not be null; str may be.
        Intrinsics.checkNotNullParameter(issue_id, "issue_id");
        EventBus.getDefault().post(new IssueInfo(i10, issue_id, str, z));
    }

    public static void postText(String str) {
        Intrinsics.checkNotNullParameter(str, "string");
        EventBus.getDefault().post(new DeepLink(str));
    }

    public static void postTransitionCover(int i10, View view) {
        // The view must not be null.
        Intrinsics.checkNotNullParameter(view, "transitionCover");
        EventBus.getDefault().post(new TransitionCover(i10, view));
    }
}

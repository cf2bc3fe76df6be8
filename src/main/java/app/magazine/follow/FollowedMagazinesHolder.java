/*
 * View holder for a followed-magazines section that shows a title and a list and receives
 * unfollow-success events through EventBus. On each such event it removes from its list the entry
 * given by the event's id and redraws the whole adapter. Both the list and the adapter must be
 * assigned before an event arrives, or the handler throws Kotlin's uninitialized-property
 * exception.
 */
package app.magazine.follow;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.LinearRecyclerBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.ItemId;
import model.FollowedMagazineItem;
import model.FollowedMagazinesSection;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FollowedMagazinesHolder extends BaseIssueViewHolder<FollowedMagazinesSection> {

    public final LinearRecyclerBinding view;
    public final IconTitleBinding includedTitle;
    public FollowedMagazinesAdapter mAdapter;
    public ArrayList<FollowedMagazineItem> followedMagazines;

    public FollowedMagazinesHolder(LinearRecyclerBinding binding) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullExpressionValue(binding.rootLayout, "view.root");
        this.view = binding;
        IconTitleBinding titleView = binding.includedTitle;
        Intrinsics.checkNotNullExpressionValue(titleView, "view.mIncludeTitle");
        this.includedTitle = titleView;
        subscribeWhileAttached(() -> { });
    }

    @Subscribe
    public final void onUnFollowSuccess(ItemId unFollowMagazineSuccess) {
        Intrinsics.checkNotNullParameter(unFollowMagazineSuccess, "unFollowMagazineSuccess");
        ArrayList<FollowedMagazineItem> followedMagazines = this.followedMagazines;
        if (followedMagazines == null) {
            Intrinsics.throwUninitializedPropertyAccessException("followedMagazines");
            throw null;
        }
        followedMagazines.remove(unFollowMagazineSuccess.id);
        FollowedMagazinesAdapter adapter = this.mAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFollowedMagazinesAdapter");
            throw null;
        }
        // notifyDataSetChanged rebinds every row, because the handler does not track a position
        // for the removed entry.
        adapter.notifyDataSetChanged();
    }

}

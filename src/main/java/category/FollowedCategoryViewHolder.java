/*
 * Shows a followed-categories section from a SectionPagerBinding and keeps its category list in
 * step with unfollow events. The adapter and categories fields start unset and must be assigned
 * before any BannerId event arrives; onUnFollowSuccess edits the list in place and then asks the
 * adapter to redraw every row.
 */
package category;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.model.BannerInfo;

import app.ui.binding.IconTitleBinding;
import app.ui.binding.SectionPagerBinding;

import app.category.ui.CategoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.events.BannerId;

import app.feed.adapter.BaseIssueViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class FollowedCategoryViewHolder extends BaseIssueViewHolder<CategoryResult> {
    /**
     * Both start null; the event handler treats a null value as an unassigned late-initialized
     * property and throws.
     */
    public CategoryAdapter adapter;
    public ArrayList<BannerInfo> categories;
    public final SectionPagerBinding view;
    public final IconTitleBinding includedTitle;

    public FollowedCategoryViewHolder(SectionPagerBinding binding) {
        super(binding.root);
        Intrinsics.checkNotNullExpressionValue(binding.root, "view.root");
        this.view = binding;
        // The section sub-binding is kept as includedTitle; the check fails fast if the layout
        // lacks it.
        IconTitleBinding iconTitleBinding = binding.section;
        Intrinsics.checkNotNullExpressionValue(iconTitleBinding, "view.includedTitle");
        this.includedTitle = iconTitleBinding;
        subscribeWhileAttached(() -> { });
    }

    @Subscribe
    public final void onUnFollowSuccess(BannerId unFollowCategorySuccess) {
        Intrinsics.checkNotNullParameter(unFollowCategorySuccess, "unFollowCategorySuccess");
        ArrayList<BannerInfo> arrayList = this.categories;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("categories");
            throw null;
        }
        // The whole list is redrawn after the removal; an empty list is allowed and simply shows
        // no rows.
        arrayList.remove(unFollowCategorySuccess.id);
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}

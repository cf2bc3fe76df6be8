/*
 * Toggles the followed flag of a category when its row is tapped, then redraws only that row
 * through the fragment's adapter.
 */
package app.category.follow;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.adapter2.CategoryAdapter;

import app.banner.model.BannerInfo;

public final class CategorySelectionListener implements CategoryAdapter.OnCategoryClickListener {
    public final FollowCategoriesFragment fragment;

    public CategorySelectionListener(FollowCategoriesFragment followCategoriesFragment) {
        this.fragment = followCategoriesFragment;
    }

    @Override
    public final void onCategoryClick(int position) {
        FollowCategoriesFragment followCategoriesFragment = this.fragment;
        // position must be a valid index into the fragment's categories list; item and the element
        // read on the next lines are the same object, so the flag simply flips.
        BannerInfo item = followCategoriesFragment.categories.get(position);
        ArrayList<BannerInfo> arrayList = followCategoriesFragment.categories;
        item.active = !arrayList.get(position).active;
        RecyclerView.Adapter adapter = followCategoriesFragment.adapter;
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        for (BannerInfo category : arrayList) {
            boolean isFollowed = category.active;
        }
    }
}

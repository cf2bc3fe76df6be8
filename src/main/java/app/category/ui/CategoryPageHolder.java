/*
 * View holder for a category section. It passes the binding's first RecyclerView to the base class
 * as its item view and keeps the whole RecyclerPairBinding, along with a category list and an
 * adapter.
 */
package app.category.ui;

import app.banner.model.BannerInfo;
import app.feed.adapter.BaseIssueViewHolder;
import app.model.feed.CategorySection;
import app.ui.binding.RecyclerPairBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

///////////////////////////////////////////////////////////////////////////
// CategoryPageHolder
///////////////////////////////////////////////////////////////////////////
public final class CategoryPageHolder
        extends BaseIssueViewHolder<CategorySection> {

    public final RecyclerPairBinding view;
    /**
     * Both fields start as null and this class assigns neither, so they must be set before they
     * are read.
     */
    public ArrayList<BannerInfo> categories;
    public CategoryAdapter adapter;

    public CategoryPageHolder(RecyclerPairBinding binding) {
        super(binding.firstRecyclerView);
        Intrinsics.checkNotNullExpressionValue(binding.firstRecyclerView,
                     "view.root");
        this.view = binding;
    }
}

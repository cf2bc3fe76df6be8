/*
 * Implements CategoryAdapter.CategoryListener for one CategoryPageHolder. A deep-link string is
 * null-checked and handed to the static BaseIssueViewHolder.postText, and each callback returns
 * Unit.INSTANCE as the interface requires.
 */
package app.category.ui;

import kotlin.jvm.internal.Intrinsics;

import app.banner.model.BannerInfo;
import app.feed.adapter.BaseIssueViewHolder;

import kotlin.Unit;

///////////////////////////////////////////////////////////////////////////
// CategoryActions
///////////////////////////////////////////////////////////////////////////
public final class CategoryActions implements CategoryAdapter.CategoryListener {

    public final CategoryPageHolder holder;

    public CategoryActions(CategoryPageHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Unit onCategoryClick(BannerInfo category, int position) {

        return Unit.INSTANCE;
    }

    @Override
    public final Unit onDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        CategoryPageHolder holder = this.holder;
        // getClass() throws NullPointerException when holder is null, so a missing holder fails
        // here before the link is posted.
        holder.getClass();
        BaseIssueViewHolder.postText(deepLink);
        return Unit.INSTANCE;
    }
}

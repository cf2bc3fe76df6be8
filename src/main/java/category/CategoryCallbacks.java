/*
 * Receives category-list callbacks from CategoryAdapter and forwards them: a category click
 * becomes a Notice posted on the default EventBus, and a deep link string is handed to
 * BaseIssueViewHolder.postText.
 */
package category;

import app.banner.model.BannerInfo;
import app.category.ui.CategoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.events.Notice;

import app.feed.adapter.BaseIssueViewHolder;

import kotlin.Unit;

public final class CategoryCallbacks implements CategoryAdapter.CategoryListener {
    public final FollowedCategoryViewHolder holder;

    @Override
    public final Unit onCategoryClick(BannerInfo bannerInfo, int position) {
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        // The Notice carries the banner id, the clicked position and the title; bannerInfo must be
        // non-null, as its fields are read without a check.
        Object object = new Notice(bannerInfo.id, position, bannerInfo.title, true);
        eventBus.post(object);
        return Unit.INSTANCE;
    }

    @Override
    public final Unit onDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        BaseIssueViewHolder.postText(deepLink);
        return Unit.INSTANCE;
    }

    public CategoryCallbacks(FollowedCategoryViewHolder holder) {
        this.holder = holder;
    }
}

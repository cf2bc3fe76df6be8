/*
 * Click handler for a banner slider. A tap on a page other than the pager's current one scrolls
 * the pager there. A tap on the current page looks up the banner at that same index in the
 * holder's list and posts its deep link. The page index is used both as the pager position and as
 * the list index, so the two must stay in step.
 */
package app.banner.ui;

import androidx.viewpager.widget.ViewPager;

import com.belrinor.main.views.HeightWrappingViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.banners.BannerItem;
import app.feed.adapter.BaseIssueViewHolder;

public final class BannerPageListener implements BannerSliderAdapter.BannerSelectListener {
    public final HeightWrappingViewPager pager;
    public final BannerViewHolder holder;

    public BannerPageListener(HeightWrappingViewPager pager, BannerViewHolder holder) {
        this.pager = pager;
        this.holder = holder;
    }

    // Moves to the tapped page, or opens its link when that page is already shown.
    @Override
    public final void onItemClick(int page) {
        ViewPager pager = this.pager;
        if (page != pager.getCurrentItem()) {
            pager.setCurrentItem(page);
        } else {
            ArrayList<BannerItem> arrayList = this.holder.banners;
            // The holder's banners list is filled after construction. A current-page tap before
            // that throws an uninitialized-property exception instead of a plain null pointer
            // error.
            if (arrayList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("banners");
                throw null;
            }
            BaseIssueViewHolder.postText(arrayList.get(page).deepLink);
        }
    }
}

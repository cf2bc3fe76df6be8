/*
 * Feed row that hosts a tabbed banner pager. It uses the binding's root layout as the item view
 * and keeps both the binding and a banner list that is set later.
 */
package app.banner.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.banners.BannerItem;
import app.banners.BannerList;
import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.TabbedPagerBinding;

public final class BannerViewHolder extends BaseIssueViewHolder<BannerList> {
    public final TabbedPagerBinding rootView;
    /**
     * The constructor leaves this unset. BannerPageListener reads it when the current page is
     * tapped and throws if it is still null.
     */
    public ArrayList<BannerItem> banners;

    public BannerViewHolder(TabbedPagerBinding binding) {
        super(binding.rootLayout);
        Intrinsics.checkNotNullExpressionValue(binding.rootLayout, "rootView.root");
        this.rootView = binding;
    }
}

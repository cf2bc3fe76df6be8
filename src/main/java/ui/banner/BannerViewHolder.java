/*
 * Binds a banner row: the pager-with-dots binding is kept, and its rootLayout becomes the holder's
 * item view.
 */
package ui.banner;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.PagerWithDotsBinding;

public final class BannerViewHolder extends BaseIssueViewHolder<BannerData> {
    public final PagerWithDotsBinding rootView;

    public BannerViewHolder(PagerWithDotsBinding pagerWithDotsBinding) {
        super(pagerWithDotsBinding.rootLayout);
        this.rootView = pagerWithDotsBinding;
    }
}

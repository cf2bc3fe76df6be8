/*
 * Holds a HomeBannerBinding for a FeedSliderList row, passing its root view to BaseIssueViewHolder
 * and keeping the binding so its views stay reachable.
 */
package app.feed4;

import app.feed5.FeedSliderList;

import app.ui.binding.HomeBannerBinding;

import app.feed.adapter.BaseIssueViewHolder;

public final class FeedSliderViewHolder extends BaseIssueViewHolder<FeedSliderList> {
    public final HomeBannerBinding rootView;

    public FeedSliderViewHolder(HomeBannerBinding homeBannerBinding) {
        super(homeBannerBinding.root);
        this.rootView = homeBannerBinding;
    }
}

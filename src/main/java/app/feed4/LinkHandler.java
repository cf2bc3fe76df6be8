package app.feed4;

import ek.j;

import app.feed.adapter.BaseIssueViewHolder;

/**
 * Passes every clicked link on to BaseIssueViewHolder.openLink.
 */
public final class LinkHandler implements FeedSliderAdapter.LinkListener {
    public final FeedSliderViewHolder owner;

    public LinkHandler(FeedSliderViewHolder feedSliderViewHolder) {
        this.owner = feedSliderViewHolder;
    }

    @Override
    public final void onLinkClick(String link) {
        // link must not be null.
        j.f(link, "link");
        BaseIssueViewHolder.openLink(link);
    }
}

/*
 * Receives link clicks from FeedSliderAdapter. A null link throws at the Kotlin check before
 * anything is forwarded.
 */
package app.feed4;

import kotlin.jvm.internal.Intrinsics;

import app.feed.adapter.BaseIssueViewHolder;

/**
 * Passes every clicked link on to BaseIssueViewHolder.postText.
 */
public final class LinkHandler implements FeedSliderAdapter.LinkListener {
    public final FeedSliderViewHolder owner;

    public LinkHandler(FeedSliderViewHolder feedSliderViewHolder) {
        this.owner = feedSliderViewHolder;
    }

    @Override
    public final void onLinkClick(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        BaseIssueViewHolder.postText(link);
    }
}

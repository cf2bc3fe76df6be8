/*
 * Routes a tapped banner link: article links become a LaunchArticleEvent posted on the default
 * EventBus, and every other link is handed to BaseIssueViewHolder.postText.
 */
package ui.banner;

import app.feed.adapter.BaseIssueViewHolder;
import link.LaunchArticleEvent;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class BannerLinkClickListener implements BannerSliderFullAdapter.OnLinkClickListener {
    public final BannerViewHolder owner;

    public BannerLinkClickListener(BannerViewHolder bannerViewHolder) {
        this.owner = bannerViewHolder;
    }

    @Override // ui.banner.BannerSliderFullAdapter.OnLinkClickListener
    public final void onItemClick(String link) {
        // When the link contains "article", only LaunchArticleEvent is posted and
        // postText is skipped.
        if (StringsKt.contains(link, "article", false)) {
            EventBus.getDefault().post(new LaunchArticleEvent());
            return;
        }
        // The match is case-sensitive, so a link containing only "Article" ends up here.
        BaseIssueViewHolder.postText(link);
    }
}

package ui.banner;

import app.feed.adapter.BaseIssueViewHolder;
import app.link.OpenArticleEvent;

import app.text.h_2;

import org.greenrobot.eventbus.EventBus;

/**
 * Routes a tapped banner link either to the article screen or to the default text handling.
 */
public final class BannerLinkClickListener implements BannerSliderFullAdapter.OnLinkClickListener {
    public final BannerViewHolder owner;

    public BannerLinkClickListener(BannerViewHolder bannerViewHolder) {
        this.owner = bannerViewHolder;
    }

    @Override // ui.banner.BannerSliderFullAdapter.OnLinkClickListener
    public final void onLinkClick(String link) {
        // When h_2.n0 holds for the link and "article", only OpenArticleEvent is posted and
        // postText is skipped.
        if (h_2.n0(link, "article", false)) {
            EventBus.getDefault().post(new OpenArticleEvent());
            return;
        }
        BaseIssueViewHolder.postText(link);
    }
}

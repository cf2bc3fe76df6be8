/*
 * Carries the list of banner items that a BannerViewHolder is bound with; the list is stored as
 * given.
 */
package ui.banner;

import app.banners.BannerItem;

import java.util.ArrayList;

public final class BannerData {
    public final ArrayList<BannerItem> banners;

    public BannerData(ArrayList<BannerItem> banners) {
        this.banners = banners;
    }
}

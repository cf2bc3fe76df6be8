package promo2;

import ek.j;

/**
 * Defaults: every text field is empty and there is no promo code.
 */
public final class PromoItem {
    public final String deepLink;
    public final String endDate;
    public final String imageUrl;
    public final PromoCode promoCode;
    public final String title;

    public PromoItem() {
        this("", "", "", "", "", "", "", "", null);
    }

    /**
     * promoCode is not passed to j.f; the no-argument constructor gives it null.
     */
    public PromoItem(String title, String title2, String description, String imageUrl, String pageUrl, String deepLink, String startDate, String endDate, PromoCode promoCode) {
        j.f(title, "title");
        j.f(title2, "title2");
        j.f(description, "description");
        j.f(imageUrl, "imageUrl");
        j.f(pageUrl, "pageUrl");
        j.f(deepLink, "deepLink");
        j.f(startDate, "startDate");
        j.f(endDate, "endDate");
        this.title = title;
        this.imageUrl = imageUrl;
        this.deepLink = deepLink;
        this.endDate = endDate;
        this.promoCode = promoCode;
    }
}

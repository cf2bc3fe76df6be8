/*
 * Holds one promotion's title, image URL, deep link, end date and optional promo code.
 */
package promo2;

import kotlin.jvm.internal.Intrinsics;

public final class PromoItem {
    public final String deepLink;
    public final String endDate;
    public final String imageUrl;
    public final PromoCode promoCode;
    public final String title;

    /**
     * Default instance: every string is empty and promoCode is null, the one field allowed to be
     * null.
     */
    public PromoItem() {
        this("", "", "", "", "", "", "", "", null);
    }

    /**
     * All eight strings are checked for null; title2, description, pageUrl and startDate pass the
     * check but are not stored.
     */
    public PromoItem(String title, String title2, String description, String imageUrl, String pageUrl, String deepLink, String startDate, String endDate, PromoCode promoCode) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(title2, "title2");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.title = title;
        this.imageUrl = imageUrl;
        this.deepLink = deepLink;
        this.endDate = endDate;
        this.promoCode = promoCode;
    }
}

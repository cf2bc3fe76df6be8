package promo;

import ek.j;

public final class PromoItem {
    public final String promoId;
    public final String imageUrl;

    /**
     * Each argument is passed to j.f with its JSON key name before any field is assigned.
     */
    public PromoItem(String promoId, String imageUrl, String redeemUrl) {
        j.f(promoId, "id");
        j.f(imageUrl, "image_url");
        j.f(redeemUrl, "redeem_url");
        this.promoId = promoId;
        this.imageUrl = imageUrl;
    }
}

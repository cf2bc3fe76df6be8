/*
 * Holds one promotion's id and image URL; the constructor rejects a null id, image URL or redeem
 * URL with Kotlin's null-check exception.
 */
package promo;

import kotlin.jvm.internal.Intrinsics;

public final class PromoItem {
    public final String promoId;
    public final String imageUrl;

    public PromoItem(String promoId, String imageUrl, String redeemUrl) {
        Intrinsics.checkNotNullParameter(promoId, "id");
        Intrinsics.checkNotNullParameter(imageUrl, "image_url");
        Intrinsics.checkNotNullParameter(redeemUrl, "redeem_url");
        this.promoId = promoId;
        this.imageUrl = imageUrl;
    }
}

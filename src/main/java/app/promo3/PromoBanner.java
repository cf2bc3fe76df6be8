/*
 * Immutable promotion banner data: a numeric id plus a deep link string and an image string, both
 * checked for null in the constructor.
 */
package app.promo3;

import kotlin.jvm.internal.Intrinsics;

public final class PromoBanner {
    public final int promoId;
    public final String promoDeepLink;
    public final String promoImage;

    public PromoBanner(int promoId, String promoDeepLink, String promoImage) {
        Intrinsics.checkNotNullParameter(promoDeepLink, "promo_deep_link");
        Intrinsics.checkNotNullParameter(promoImage, "promo_image");
        this.promoId = promoId;
        this.promoDeepLink = promoDeepLink;
        this.promoImage = promoImage;
    }
}

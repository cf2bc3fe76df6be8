/*
 * Immutable pair of a deep-link string and an image string for one banner; the constructor rejects
 * null for either argument through Kotlin's parameter checks.
 */
package app.banners;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem {
    @NonNull
    public final String deepLink;
    @NonNull
    public final String image;

    public BannerItem(@NonNull String deepLink, @NonNull String image) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(image, "image");
        this.deepLink = deepLink;
        this.image = image;
    }
}

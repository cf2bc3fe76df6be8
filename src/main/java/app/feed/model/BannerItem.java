/*
 * Immutable banner model that rejects null for all four constructor arguments but keeps only the
 * title and the deep link.
 */
package app.feed.model;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem {

    public final String title;
    public final String deepLink;

    public BannerItem(String title, String lightTxtColor, String background, String deepLink) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(lightTxtColor, "lightTxtColor");
        Intrinsics.checkNotNullParameter(background, "background");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.title = title;
        this.deepLink = deepLink;
    }
}

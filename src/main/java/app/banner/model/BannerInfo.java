/*
 * Value object for one banner. The constructor rejects null title, text color, background or deep
 * link strings. It stores all six arguments and starts every banner with seen set to false, so
 * only active and seen can change afterwards.
 */
package app.banner.model;

import kotlin.jvm.internal.Intrinsics;

public final class BannerInfo {
    public boolean active;
    public final String background;
    public final String deepLink;
    public final int id;
    public final String lightTextColor;
    public boolean seen;
    public final String title;

    public BannerInfo(int id, String title, boolean active, String lightTxtColor, String background, String deepLink) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(lightTxtColor, "lightTxtColor");
        Intrinsics.checkNotNullParameter(background, "background");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.id = id;
        this.title = title;
        this.active = active;
        // The parameter named lightTxtColor is stored under the field name lightTextColor.
        this.lightTextColor = lightTxtColor;
        this.background = background;
        this.deepLink = deepLink;
        this.seen = false;
    }
}

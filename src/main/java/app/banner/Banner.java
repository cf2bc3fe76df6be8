/*
 * Immutable banner model holding a deep link, a media reference and a numeric priority; the
 * constructor rejects a null id, deep_link or media through Kotlin null checks.
 */
package app.banner;

import kotlin.jvm.internal.Intrinsics;

public final class Banner {
    public final String deepLink;

    public final String media;
    public final double priority;

    public Banner(double priority, String id, String deep_link, String media) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(deep_link, "deep_link");
        Intrinsics.checkNotNullParameter(media, "media");
        this.deepLink = deep_link;
        this.media = media;
        this.priority = priority;
    }
}

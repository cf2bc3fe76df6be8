package app.banner;

import ek.Intrinsics;

public final class Banner {
    public final String deepLink;

    public final String media;
    public final double priority;

    public Banner(double priority, String id, String deep_link, String media) {
        Intrinsics.f(id, "id");
        Intrinsics.f(deep_link, "deep_link");
        Intrinsics.f(media, "media");
        this.deepLink = deep_link;
        this.media = media;
        this.priority = priority;
    }
}

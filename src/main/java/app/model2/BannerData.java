/*
 * Serializable banner setting with an id, an enabled flag and a required ContentItem. The
 * no-argument constructor gives id 0, disabled and an empty ContentItem.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BannerData implements Serializable{
    public final int id;
    public final boolean enabled;
    public final ContentItem banner;

    public BannerData() {
        this(0, false, new ContentItem());
    }

    public BannerData( int id, boolean enabled, ContentItem banner) {
        Intrinsics.checkNotNullParameter(banner, "banner");
        this.id = id;
        this.enabled = enabled;
        this.banner = banner;
    }

}

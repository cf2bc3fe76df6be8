/*
 * Immutable value for one slider entry holding its name, deep link and cover. The constructor
 * rejects a null for any of its four arguments and names that argument in the exception.
 */
package app.feed5;

import kotlin.jvm.internal.Intrinsics;

public final class FeedSlider {
    public final String name;
    public final String deepLink;
    public final String cover;

    public FeedSlider( String id, String name, String deepLink, String cover) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(deepLink, "deep_link");
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.name = name;
        this.deepLink = deepLink;
        this.cover = cover;
    }
}

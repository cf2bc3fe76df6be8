/*
 * Immutable value for one linked entry: an order number plus a name, a thumbnail string and a link
 * string, each rejected by the constructor when null.
 */
package app.model.deeplink;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkItem {
    public final String name;
    public final int order;
    public final String thumb;
    public final String deepLink;

    public DeepLinkItem(int order, String name, String thumb, String deepLink) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(thumb, "thumb");
        // A null deepLink is reported under the name deep_link.
        Intrinsics.checkNotNullParameter(deepLink, "deep_link");
        this.name = name;
        this.order = order;
        this.thumb = thumb;
        this.deepLink = deepLink;
    }
}

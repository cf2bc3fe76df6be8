/*
 * Carries one deep link string; construction throws if it is null.
 */
package app.link;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLink {
    public final String link;

    public DeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.link = deepLink;
    }
}

/*
 * Immutable campaign record made of an id, a name, old and new price strings, a cover image URL
 * and a plan id, all of which are required.
 */
package app.campaign3;

import kotlin.jvm.internal.Intrinsics;

public final class Campaign {
    public final String id;

    public final String name;

    public final String oldPrice;

    public final String newPrice;

    public final String coverUrl;

    public final String planId;

    /**
     * The prices stay the strings they are given, with no parsing or formatting here; a null
     * argument makes the Kotlin null check throw before any field is assigned.
     */
    public Campaign(String id, String name, String oldPrice, String newPrice, String coverUrl, String planId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(oldPrice, "oldPrice");
        Intrinsics.checkNotNullParameter(newPrice, "newPrice");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(planId, "planId");
        this.id = id;
        this.name = name;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.coverUrl = coverUrl;
        this.planId = planId;
    }
}

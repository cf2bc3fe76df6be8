/*
 * Immutable value holder for a purchasable magazine product: its identifiers, its two price
 * strings, its cover, its title and its list of issues. Every field is assigned once in the
 * constructor.
 */
package app.magazine.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MagazineProduct {
    public final String id;
    public final String name;
    public final String oldPrice;
    public final String newPrice;
    public final String coverUrl;
    public final String planId;
    public final String title;
    /**
     * This holds the caller's list reference, so changes the caller makes to that list show
     * through this field.
     */
    public final ArrayList<MagazineIssue> issues;

    /**
     * Each argument is checked in declaration order, and the first null one throws before any
     * field is assigned. No constructed product therefore has a null field.
     */
    public MagazineProduct(String id, String name, String oldPrice, String newPrice, String coverUrl, String planId, String title, ArrayList<MagazineIssue> issues) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(oldPrice, "old_price");
        Intrinsics.checkNotNullParameter(newPrice, "new_price");
        Intrinsics.checkNotNullParameter(coverUrl, "cover_url");
        Intrinsics.checkNotNullParameter(planId, "plan_id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(issues, "issues");
        this.id = id;
        this.name = name;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.coverUrl = coverUrl;
        this.planId = planId;
        this.title = title;
        this.issues = issues;
    }
}

/*
 * Immutable plan record holding six values, each checked for null in the constructor: plan, name,
 * price and date strings, a link string, and a list of PlanItem entries.
 */
package app.model.plan;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Plan {
    public final String date;
    public final String deepLink;
    public final ArrayList<PlanItem> items;
    public final String name;
    public final String plan;
    public final String price;

    public Plan(String plan, String name, String price, String date, String deepLink, ArrayList<PlanItem> items) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(items, "items");
        this.plan = plan;
        this.name = name;
        this.price = price;
        this.date = date;
        this.deepLink = deepLink;
        // The list is kept by reference, so later changes a caller makes to it show through items.
        this.items = items;
    }
}

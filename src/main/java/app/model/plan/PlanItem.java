/*
 * Immutable entry of a plan with the same string values as Plan minus the item list: plan, name,
 * price, date and link, each null-checked on construction.
 */
package app.model.plan;

import kotlin.jvm.internal.Intrinsics;

public final class PlanItem {
    public final String date;
    public final String deepLink;
    public final String name;
    public final String plan;
    public final String price;

    /**
     * A null argument fails before any field is set.
     */
    public PlanItem(String plan, String name, String price, String date, String deepLink) {
        Intrinsics.checkNotNullParameter(plan, "plan");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.plan = plan;
        this.name = name;
        this.price = price;
        this.date = date;
        this.deepLink = deepLink;
    }
}

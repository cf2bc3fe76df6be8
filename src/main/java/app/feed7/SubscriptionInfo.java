/*
 * Holds the display data for a subscription: title, text, status, plan, cover and two date
 * strings. They are kept exactly as given, with no parsing or format check. All eleven constructor
 * parameters must be non-null, and each check throws an exception naming the offending parameter
 * before any field is assigned.
 */
package app.feed7;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionInfo {
    public final String title;
    public final String text;
    public final String status;
    public final String plan;
    public final String expireDate;
    public final String cover;
    public final String subscribedDate;

    public SubscriptionInfo(
            String title,
            String text,
            String status,
            String plan,
            String type,
            String background,
            String productId,
            String expireDate,
            String description,
            String cover,
            String subscribedDate
    ) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(plan, "plan");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(background, "background");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(expireDate, "expireDate");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(subscribedDate, "subscribedDate");

        // The dates stay plain strings here, so any comparison or formatting is up to the code
        // that reads these fields.
        this.title = title;
        this.text = text;
        this.status = status;
        this.plan = plan;
        this.expireDate = expireDate;
        this.cover = cover;
        this.subscribedDate = subscribedDate;
    }
}

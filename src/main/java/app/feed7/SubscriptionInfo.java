package app.feed7;

import ek.j;

/**
 * Immutable. expireDate and subscribedDate stay the strings that were passed in; nothing here
 * parses or compares them. Each field takes the constructor argument of the same name.
 */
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
        j.f(title, "title");
        j.f(text, "text");
        j.f(status, "status");
        j.f(plan, "plan");
        j.f(type, "type");
        j.f(background, "background");
        j.f(productId, "productId");
        j.f(expireDate, "expireDate");
        j.f(description, "description");
        j.f(cover, "cover");
        j.f(subscribedDate, "subscribedDate");

        this.title = title;
        this.text = text;
        this.status = status;
        this.plan = plan;
        this.expireDate = expireDate;
        this.cover = cover;
        this.subscribedDate = subscribedDate;
    }
}

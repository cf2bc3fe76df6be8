package app.subscription2;

import ek.j;

/**
 * Immutable holder; all three ids are fixed at construction.
 */
public final class PurchaseIds {
    public final String planId;
    public final String issueId;
    public final String productId;

    public PurchaseIds(String planId, String issueId, String productId) {
        j.f(planId, "planId");
        j.f(issueId, "issueId");
        j.f(productId, "productId");

        this.planId = planId;
        this.issueId = issueId;
        this.productId = productId;
    }
}

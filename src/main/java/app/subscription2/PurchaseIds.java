/*
 * Immutable triple of plan, issue and product identifiers for a purchase. Each must be non-null,
 * and a null throws an exception naming that parameter before any field is set.
 */
package app.subscription2;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseIds {
    public final String planId;
    public final String issueId;
    public final String productId;

    public PurchaseIds(String planId, String issueId, String productId) {
        Intrinsics.checkNotNullParameter(planId, "planId");
        Intrinsics.checkNotNullParameter(issueId, "issueId");
        Intrinsics.checkNotNullParameter(productId, "productId");

        this.planId = planId;
        this.issueId = issueId;
        this.productId = productId;
    }
}

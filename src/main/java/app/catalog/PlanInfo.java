/*
 * Holds a plan's identifiers and three display texts as fixed, serializable values; text1, text2
 * and text3 become primaryText, secondaryText and footerText in that order.
 */
package app.catalog;

import java.io.Serializable;

public final class PlanInfo implements Serializable {

    public final String planId;

    public final String primaryText;

    public final String productId;

    public final String footerText;

    public final String secondaryText;

    public PlanInfo(String plan_id, String product_id, String text1, String text2, String text3) {
        this.planId = plan_id;
        this.productId = product_id;
        this.primaryText = text1;
        this.secondaryText = text2;
        this.footerText = text3;
    }
}

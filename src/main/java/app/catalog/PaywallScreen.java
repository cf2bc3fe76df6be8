/*
 * Holds the texts and identifiers of one paywall screen as fixed values, with a PlanInfo attached.
 */
package app.catalog;

public final class PaywallScreen {

    public final String headline;

    public final String buttonTitle;

    public final PlanInfo planInfo;

    public final String descriptionText;

    public final String subheadline;

    public final String productId;

    public final String cancelTitle;

    public final String planId;

    public final String subtitle;

    /**
     * Arguments map to fields by position: title1 becomes headline, title2 becomes subheadline and
     * description becomes descriptionText. None are checked for null.
     */
    public PaywallScreen(String plan_id, String product_id, String title1, String title2, String subtitle, String button_title, String cancel_title, String description, PlanInfo planInfo) {
        this.planId = plan_id;
        this.productId = product_id;
        this.headline = title1;
        this.subheadline = title2;
        this.subtitle = subtitle;
        this.buttonTitle = button_title;
        this.cancelTitle = cancel_title;
        this.descriptionText = description;
        this.planInfo = planInfo;
    }
}

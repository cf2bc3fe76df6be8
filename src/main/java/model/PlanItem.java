/*
 * A plan row whose text fields are fixed, while its selected flag is changed in place by the
 * pickers.
 */
package model;

/**
 * One selectable plan of the plan pickers (locked issue, preview, paywall sheet). Only one plan of
 * a list has selected set at a time; the pickers clear the others.
 */
public final class PlanItem {
    public final String id;
    public final String title;
    public final String description;
    public final String price;
    public final String type;
    /**
     * Starts false for every new plan, so a fresh list has nothing selected until a picker sets
     * one.
     */
    public boolean selected;

    /**
     * No null checks here, unlike the Kotlin-checked models, so any field may be null.
     */
    public PlanItem(String id, String title, String description, String price, String type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.price = price;
        this.type = type;
    }
}

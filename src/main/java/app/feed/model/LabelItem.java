/*
 * Holds a single label string; unlike the other models, it accepts null.
 */
package app.feed.model;

public final class LabelItem {

    public final String label;

    public LabelItem(String label) {
        this.label = label;
    }

}

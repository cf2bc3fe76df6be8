/*
 * Wraps a single boolean that is fixed at construction.
 */
package app.toggle;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Immutable holder for one int value, set once at construction.
 */
package app.pair;

public final class IntBox {
    public final int value;

    public IntBox(int value) {
        this.value = value;
    }
}

/*
 * Immutable wrapper around one int, set once by the constructor.
 */
package app.counter;

public final class IntHolderC {
  public final int value;

  public IntHolderC(int value) {
    this.value = value;
  }
}

/*
 * Immutable wrapper around one int, set once by the constructor.
 */
package app.counter;

public final class IntHolderB {
  public final int value;

  public IntHolderB(int value) {
    this.value = value;
  }
}

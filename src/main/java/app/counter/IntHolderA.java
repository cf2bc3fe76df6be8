/*
 * Immutable wrapper around one int, set once by the constructor.
 */
package app.counter;

public final class IntHolderA {
  public final int value;

  public IntHolderA(int value) {
    this.value = value;
  }
}

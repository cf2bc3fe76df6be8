/*
 * Holds one static, mutable list of Integers shared process-wide.
 */
package app.counter;

import java.util.ArrayList;

public final class IntRegistry {
  public static final ArrayList<Integer> ids = new ArrayList<>();
}

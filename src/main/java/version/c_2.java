/*
 * Every access must lock on the set a itself. The snapshot copies under that lock, so later
 * additions don't show in it.
 */
package version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Library versions registered while the process runs; a is guarded by its own lock.
 */
public final class c_2 {
  public final Set<d_2> a = new HashSet<>();

  /**
   * A read-only snapshot of the registered versions.
   */
  public final Set<d_2> a() {
    synchronized (a) {
      return Collections.unmodifiableSet(new HashSet<>(a));
    }
  }
}

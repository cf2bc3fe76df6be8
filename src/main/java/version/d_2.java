/*
 * Implementations supply both strings; no equals or hashCode is declared here.
 */
package version;

/**
 * A library's name (a) and version (b); the components register these into a set.
 */
public abstract class d_2 {
  public abstract String a();

  public abstract String b();
}

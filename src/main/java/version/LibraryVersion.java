/*
 * Pairs a required name with a version. Equality and hashing use both strings, and equals accepts
 * any d_2 whose a() and b() return equal strings.
 */
package version;

import version.d_2;

/**
 * Immutable pair of a library name and its version.
 */
public final class LibraryVersion extends d_2 {
  public final String libraryName;
  public final String version;

  @Override
  public final String toString() {
    // Example: name a and version 1 give LibraryVersion{libraryName=a, version=1}.
    return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}").toString();
  }

  public LibraryVersion(String libraryName, String version) {
    // Null arguments throw NullPointerException naming the field, so both fields are never null
    // and equals and hashCode need no null checks.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final String a() {
    return libraryName;
  }

  @Override
  public final String b() {
    return version;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof d_2) {
      d_2 that = (d_2) o;
      return libraryName.equals(that.a()) && version.equals(that.b());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplication binds before XOR: the name hash is XORed with 1000003, multiplied by 1000003,
    // then XORed with the version hash. A name hash of 97 becomes 999970 after the first step.
    return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
  }
}

package version;

import android.content.Context;

import ba.j;

import version.d_2;

/**
 * Factory for creating {@link ba.b_2} instances containing {@link
 * d_2} components.
 */
public final class LibraryComponents {

  /**
   * Supplies the version value for a component from a {@link Context}.
   */
  public interface ContextValueSupplier<T> {
    /**
     * Supplies the version value for a component.
     */
    String supply(Context context);
  }

  /**
   * The version is computed from the Context when the component is created, not when this builder
   * runs.
   */
  public static ba.b_2<?> contextComponent(String name,
      final ContextValueSupplier<Context> androidComponentVersionSupplier) {
    ba.b_2.a_2 builder = ba.b_2.a(d_2.class);
    builder.e = 1;
    builder.a(j.c(Context.class));
    builder.f = new ComponentFactory(name, 0, androidComponentVersionSupplier);
    return builder.b();
  }

 /**
  * The version is fixed here; a null name or version throws NullPointerException immediately.
  */
 public static ba.b_2<?> versionComponent(String name, String version) {
    LibraryVersion libraryVersion = new LibraryVersion(name, version);
    ba.b_2.a_2 builder = ba.b_2.a(d_2.class);
    builder.e = 1;
    builder.f = new ba.a_2(libraryVersion, 0);
    return builder.b();
  }

}

package version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import version.d_2;

/**
 * Factory for creating {@link Component} instances containing {@link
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
  public static Component<?> contextComponent(String name,
      final ContextValueSupplier<Context> androidComponentVersionSupplier) {
    Component.Builder<d_2> builder = Component.intoSetBuilder(d_2.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(new ComponentFactory(name, 0, androidComponentVersionSupplier));
    return builder.build();
  }

 /**
  * The version is fixed here; a null name or version throws NullPointerException immediately.
  */
 public static Component<?> versionComponent(String name, String version) {
    LibraryVersion libraryVersion = new LibraryVersion(name, version);
    Component.Builder<d_2> builder = Component.intoSetBuilder(d_2.class);
    builder.factory(container -> libraryVersion);
    return builder.build();
  }

}

package version;

import android.content.Context;
import android.os.Trace;

import ba.s_2;

/**
 * Component factory that either reads a library version from the {@link Context}
 * ({@code kind} 0) or runs a component's own factory inside a trace section.
 */
public final class ComponentFactory implements ba.e_2 {
  public final int kind;
  public final String name;
  public final Object delegate;

  public ComponentFactory(String name, int kind, Object delegate) {
    this.kind = kind;
    this.name = name;
    this.delegate = delegate;
  }

  @Override
  public final Object e(s_2 container) {
    switch (kind) {
      case 0: {
        // For kind 0, delegate must be a ContextValueSupplier. The version is read from the
        // container's Context each time the component is created.
        String version = ((LibraryComponents.ContextValueSupplier) delegate).supply(container.a(Context.class));
        return new LibraryVersion(name, version);
      }
      default: {
        // For any other kind, delegate must be a ba.b_2. The finally block always closes the trace
        // section, even when the factory throws.
        ba.b_2 component = (ba.b_2) delegate;
        try {
          Trace.beginSection(name);
          return component.f.e(container);
        } finally {
          Trace.endSection();
        }
      }
    }
  }
}

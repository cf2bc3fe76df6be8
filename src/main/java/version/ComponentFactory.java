package version;

import android.content.Context;
import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;

/**
 * Component factory that either reads a library version from the {@link Context}
 * ({@code kind} 0) or runs a component's own factory inside a trace section.
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
  public final int kind;
  public final String name;
  public final Object delegate;

  public ComponentFactory(String name, int kind, Object delegate) {
    this.kind = kind;
    this.name = name;
    this.delegate = delegate;
  }

  @Override
  public final Object create(ComponentContainer container) {
    switch (kind) {
      case 0: {
        // For kind 0, delegate must be a ContextValueSupplier. The version is read from the
        // container's Context each time the component is created.
        String version = ((LibraryComponents.ContextValueSupplier) delegate).supply(container.get(Context.class));
        return new LibraryVersion(name, version);
      }
      default: {
        // For any other kind, delegate must be a Component. The finally block always closes the trace
        // section, even when the factory throws.
        Component component = (Component) delegate;
        try {
          Trace.beginSection(name);
          return component.getFactory().create(container);
        } finally {
          Trace.endSection();
        }
      }
    }
  }
}

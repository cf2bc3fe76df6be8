/*
 * Builds a user agent string from two sources: a fixed set formatted once at construction, and the
 * set held in source, formatted on every call. getUserAgent returns the fixed part alone when
 * source's set is empty; otherwise it joins both parts with a space.
 */
package version;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import version.c_2;
import version.d_2;
import com.google.firebase.platforminfo.UserAgentPublisher;

/**
 * Provides the User-Agent value built from the registered library versions.
 */
public final class UserAgentProvider implements UserAgentPublisher {
  public UserAgentProvider(Set<d_2> versions, c_2
      source) {
    // Formatted once, so later changes to the passed set do not appear in the result.
    this.versions = formatVersions(versions);
    this.source = source;
  }

  public final String versions;
  public final c_2 source;

  @Override
  public final String getUserAgent() {
    Set<?> registered;
    synchronized (source.a) {
      registered = Collections.unmodifiableSet(source.a);
    }
    return !registered.isEmpty() ? versions + " " + formatVersions(source.a()) : versions;
    }

  public static String formatVersions(Set<d_2> versions) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<d_2> iterator = versions.iterator(); iterator.hasNext(); ) {
      d_2 version = iterator.next();
      // Each entry becomes an a()/b() token, and tokens are separated by single spaces with none
      // trailing; an empty set gives an empty string.
      sb.append(version.a()).append('/').append(version.b());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}

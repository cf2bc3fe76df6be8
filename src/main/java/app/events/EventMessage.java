/*
 * Immutable record of an int event code, an id that may be null and an enabled flag.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class EventMessage {

    public final int event;
    public final Integer id;
    public final boolean enabled;

    public EventMessage(int event, Integer id, boolean enabled) {
        Intrinsics.checkNotNull(event, "event");
        this.event = event;
        this.id = id;
        this.enabled = enabled;
    }

}

/*
 * Immutable notice with an id, a priority, a required non-null title and a hidden flag. The
 * constructor takes priority before title, unlike the field order.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class Notice {

    public final int id;
    public final String title;
    public final int priority;
    public final boolean hidden;

    public Notice(int id, int priority, String title, boolean hidden) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.title = title;
        this.priority = priority;
        this.hidden = hidden;
    }

}

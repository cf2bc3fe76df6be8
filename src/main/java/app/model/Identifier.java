/*
 * Holds one id string; the constructor throws when given null.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Identifier {
    public final String id;

    public Identifier(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }
}

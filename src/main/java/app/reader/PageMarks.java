/*
 * Holds two integer lists, onPages and onPercent. Both must be non-null and are kept as the very
 * lists the caller passed.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PageMarks {

    public final ArrayList<Integer> onPages;
    public final ArrayList<Integer> onPercent;

    public PageMarks(ArrayList<Integer> onPages, ArrayList<Integer> onPercent) {
        Intrinsics.checkNotNullParameter(onPages, "onPages");
        Intrinsics.checkNotNullParameter(onPercent, "onPercent");
        this.onPages = onPages;
        this.onPercent = onPercent;
    }
}

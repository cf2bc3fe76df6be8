/*
 * Holds two integer mark lists, one by page and one by percent, stored as given without copying. A
 * null for either list throws an exception naming its parameter.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ProgressMarks {
    public final ArrayList<Integer> onPages;
    public final ArrayList<Integer> onPercents;

    public ProgressMarks(ArrayList pages, ArrayList percents) {
        Intrinsics.checkNotNullParameter(pages, "onPages");
        Intrinsics.checkNotNullParameter(percents, "onPercent");

        this.onPages = pages;
        this.onPercents = percents;
    }
}

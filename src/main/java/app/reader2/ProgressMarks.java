package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Keeps the caller's lists themselves, not copies, so later changes to those lists show here.
 */
public final class ProgressMarks {
    public final ArrayList<Integer> pages;
    public final ArrayList<Integer> percents;

    public ProgressMarks(ArrayList pages, ArrayList percents) {
        Intrinsics.checkNotNullParameter(pages, "onPages");
        Intrinsics.checkNotNullParameter(percents, "onPercent");

        this.pages = pages;
        this.percents = percents;
    }
}

/*
 * An immutable section pairing a title with the list of followed magazines, both required
 * non-null.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The row of magazines the user follows.
 */
public final class FollowedMagazinesSection {
    public final String title;
    public final ArrayList<FollowedMagazineItem> magazines;

    /**
     * The list is stored as given, so later changes to it by the caller show up in this section.
     */
    public FollowedMagazinesSection(String title, ArrayList<FollowedMagazineItem> magazines) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(magazines, "magazines");
        this.title = title;
        this.magazines = magazines;
    }
}

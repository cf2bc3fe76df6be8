/*
 * An immutable value for one followed magazine; name and logo are checked non-null when it is
 * built.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One followed magazine: its id, name and logo.
 */
public final class FollowedMagazineItem {
    public final int id;
    public final String name;
    public final String imageUrl;

    /**
     * The logo argument is stored under the name imageUrl.
     */
    public FollowedMagazineItem(int id, String name, String logo) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(logo, "logo");
        this.id = id;
        this.name = name;
        this.imageUrl = logo;
    }
}

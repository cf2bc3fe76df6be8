/*
 * Describes one magazine issue as seven strings fixed at construction, plus two mutable flags,
 * isSelected and isLoaded, that callers can change afterwards. The constructor rejects a null in
 * any of its nine parameters through the Kotlin runtime check, which throws an exception naming
 * that parameter before any field is assigned.
 */
package app.feed7;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineIssue {
    public final String id;
    public final String name;
    public final String date;
    public final String deepLink;
    public final String cover;
    public final String magazineLogo;
    public final String magazineName;

    public boolean isSelected;
    public boolean isLoaded;

    public MagazineIssue(
            String id,
            String issueId,
            String title,
            String name,
            String date,
            String deepLink,
            String cover,
            String magazineLogo,
            String magazineName
    ) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(issueId, "issue_id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(deepLink, "deep_link");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(magazineLogo, "magazine_logo");
        Intrinsics.checkNotNullParameter(magazineName, "magazine_name");

        this.id = id;
        this.name = name;
        this.date = date;
        this.deepLink = deepLink;
        this.cover = cover;
        this.magazineLogo = magazineLogo;
        this.magazineName = magazineName;

        // Both flags start false for every new issue, and nothing in this class sets them again.
        this.isLoaded = false;
        this.isSelected = false;
    }
}

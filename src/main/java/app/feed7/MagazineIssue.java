package app.feed7;

import ek.j;

/**
 * The strings are fixed at construction. Only isSelected and isLoaded can change later, and both
 * always start false. The date stays the string that was passed in; nothing here parses it.
 */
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
        j.f(id, "id");
        j.f(issueId, "issue_id");
        j.f(title, "title");
        j.f(name, "name");
        j.f(date, "date");
        j.f(deepLink, "deep_link");
        j.f(cover, "cover");
        j.f(magazineLogo, "magazine_logo");
        j.f(magazineName, "magazine_name");

        this.id = id;
        this.name = name;
        this.date = date;
        this.deepLink = deepLink;
        this.cover = cover;
        this.magazineLogo = magazineLogo;
        this.magazineName = magazineName;

        this.isLoaded = false;
        this.isSelected = false;
    }
}

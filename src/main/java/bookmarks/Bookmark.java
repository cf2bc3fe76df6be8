/*
 * Holds one bookmarked issue page. The issue id, image, title, subtitle and deep link are fixed at
 * construction, while the page number can change and starts at 0.
 */
package bookmarks;

import kotlin.jvm.internal.Intrinsics;

public final class Bookmark {
    public final int issueId;
    public final String image;
    public final String title;
    public final String subTitle;
    public final String deepLink;
    /** The bookmarked page, numbered as the readers send it (the first page is 0). */
    public int pageNumber = 0;

    /**
     * Puts empty text in every string and 0 in the id, so the non-null checks in the main
     * constructor pass.
     */
    public Bookmark() {
        this(0, "", "", "", "");
    }

    /**
     * Each string argument is checked, and a null one throws with the parameter's name; pageNumber
     * keeps its default of 0.
     */
    public Bookmark(int issueId, String image, String title, String subTitle, String deepLink) {
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        this.issueId = issueId;
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.deepLink = deepLink;
    }

    /**
     * Runs the same null checks through the five-argument form, then overwrites the default page
     * number.
     */
    public Bookmark(int issueId, String image, String title, String subTitle, String deepLink, int pageNumber) {
        this(issueId, image, title, subTitle, deepLink);
        this.pageNumber = pageNumber;
    }
}

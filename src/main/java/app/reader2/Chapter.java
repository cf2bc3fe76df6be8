/*
 * Models one readable page of a book and builds it from server JSON. ChapterBuilder.populate reads
 * one page object, prefixes its path, html path and screenshot with baseUrl, and sets the
 * bookmarked and liked state by looking up the page number in two JSON arrays. build then copies
 * the builder's fields into a Chapter. populate never sets the builder's link, so a caller must
 * assign it before build for pageName to use it. Apart from isSelected, only the bookmark and like
 * flags can change after construction.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Chapter implements Serializable {
    public final String type;
    public final String path;
    public final int pageNumber;
    public final String name;
    public final String screenshot;
    public final String fit;
    public final boolean isAvailable;
    public final ChapterLink additionalPage;
    public final String title;
    public boolean isBookmarked;
    public boolean isLiked;
    public final String shareLink;

    public boolean isSelected;

    /**
     * Creates an empty chapter: page 0, not readable, no link, and neither bookmarked nor liked.
     */
    public Chapter() {
        this("", "", "", 0, "", "", "", false, null, "", false, false, "");
    }

    public Chapter(
            String type,
            String path,
            String htmlPath,
            int pageNumber,
            String name,
            String screenshot,
            String fit,
            boolean canRead,
            ChapterLink link,
            String title,
            boolean isBookmarked,
            boolean isLiked,
            String shareLink
    ) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(htmlPath, "htmlPath");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(fit, "fit");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(shareLink, "shareLink");

        this.type = type;
        this.path = path;
        this.pageNumber = pageNumber;
        this.name = name;
        this.screenshot = screenshot;
        this.fit = fit;
        this.isAvailable = canRead;
        this.additionalPage = link;
        this.title = title;
        this.isBookmarked = isBookmarked;
        this.isLiked = isLiked;
        this.shareLink = shareLink;
    }

    /**
     * Returns the linked additional page's name when a link exists and its name is non-null, and
     * otherwise this chapter's own name. For example, a link named "Extra" gives "Extra", while no
     * link gives name.
     */
    public final String pageName() {
        ChapterLink link;
        return (link = this.additionalPage) != null && (link.name != null) ? link.name : name;
    }

    /**
     * This is an exact, case-sensitive match, so "Preview" does not count as a preview.
     */
    public final boolean isPreview() {
        return Intrinsics.areEqual(type, "preview");
    }

    public static final class ChapterBuilder {
        public String type;
        public String name;
        public String title;
        public String path;
        public String htmlPath;
        public int pageNumber;
        public String screenshot;
        public String fit;
        public boolean canRead;
        public ChapterLink link;
        /** Set for a chapter made for an additional page (its link). */
        public boolean isAdditional;
        public boolean isBookmarked;
        public boolean isLiked;
        public String shareLink;
        /**
         * This prefix is joined to path, html_path and screenshot with no separator, so it must be
         * set before populate and must end in one when those values are relative.
         */
        public String baseUrl;

        public ChapterBuilder() {
            type = "";
            name = "";
            title = "";
            path = "";
            htmlPath = "";
            screenshot = "";
            fit = "";
            shareLink = "";
            baseUrl = "";
        }

        /**
         * A null json is allowed and yields type "", paths equal to baseUrl, page 0, name "0", fit
         * "", title "" and canRead true. Both arrays must be non-null. link, isAdditional and
         * baseUrl keep whatever values they already had.
         */
        public final void populate(
                JSONObject json,
                JSONArray bookmarkArray,
                JSONArray likedArray
        ) throws JSONException {
            Intrinsics.checkNotNullParameter(bookmarkArray, "bookmarkArray");
            Intrinsics.checkNotNullParameter(likedArray, "likedArray");
            // org.json's optString gives "" for a missing key, so this null fallback only applies
            // when json itself is null.
            String str = json != null ? json.optString("type") : null;
            if (str == null) {
                str = "";
            }
            this.type = str;
            // A missing path still yields baseUrl. For example, baseUrl "/b/1/" with path "p3.jpg"
            // gives "/b/1/p3.jpg", and with no path gives "/b/1/".
            this.path = baseUrl + (json != null ? json.optString("path") : "");
            this.htmlPath = baseUrl + (json != null ? json.optString("html_path") : "");
            this.pageNumber = json != null ? json.optInt("page_number") : 0;
            String str2 = json != null ? json.optString("name") : null;
            if (str2 == null) {
                str2 = "";
            }
            boolean z = false;
            // An empty or missing name falls back to the page number as text; for example,
            // page_number 12 gives "12".
            if (str2.length() == 0) {
                z = true;
            }
            this.name = z ? String.valueOf(pageNumber) : str2;
            this.screenshot = baseUrl + (json != null ? json.optString("screenshot") : "");
            String str3 = json != null ? json.optString("fit") : null;
            if (str3 == null) {
                str3 = "";
            }
            this.fit = str3;
            // A missing can_read key reads as false, but a null json defaults to true.
            this.canRead = json != null ? json.optBoolean("can_read") : true;
            String str4 = json != null ? json.optString("title") : null;
            if (str4 == null) {
                str4 = "";
            }
            this.title = str4;

            int pageNumber = this.pageNumber;
            boolean contains = false;
            int length = bookmarkArray.length();

            // Scans the whole array. Only Integer entries equal to the page number count, so a
            // bookmark stored as a string such as "12" is not matched, and duplicates change
            // nothing.
            for (int i = 0; i < length; i++) {
                Object obj = bookmarkArray.get(i);
                if (obj instanceof Integer && pageNumber == ((Number) obj).intValue()) {
                    contains = true;
                }
            }
            this.isBookmarked = contains;

            int pageNumber2 = this.pageNumber;
            boolean contains2 = false;
            int length2 = likedArray.length();

            // Applies the same lookup as for bookmarks, this time against the liked page numbers.
            for (int j = 0; j < length2; j++) {
                Object obj2 = likedArray.get(j);
                if (obj2 instanceof Integer && pageNumber2 == ((Number) obj2).intValue()) {
                    contains2 = true;
                }
            }
            this.isLiked = contains2;

            String str5 = json != null ? json.optString("share_link") : null;
            if (str5 == null) {
                str5 = "";
            }
            this.shareLink = str5;
        }

        /**
         * Copies the current field values, so one builder can be repopulated and built again for
         * the next page. Its link carries over unless the caller reassigns it.
         */
        public final Chapter build() {
            return new Chapter(
                    type,
                    path,
                    htmlPath,
                    pageNumber,
                    name,
                    screenshot,
                    fit,
                    canRead,
                    link,
                    title,
                    isBookmarked,
                    isLiked,
                    shareLink
            );
        }
    }
}

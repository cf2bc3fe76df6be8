/*
 * A serializable record of one chapter page: its descriptive fields are final, while bookmarked,
 * liked and selected stay mutable. Chapter.Builder fills its fields from one JSON entry through
 * parse and sets the bookmark and like flags by matching pageNumber against two arrays. build then
 * passes every field to the full constructor, so parse must run first, or build gives the empty
 * defaults. getDisplayName lets an attached ResourceEntry's name stand in for the chapter's name.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Chapter implements Serializable {

    public boolean bookmarked;
    public final String type;
    public final String path;
    public final String name;
    public final String screenshot;
    public final String fit;
    public final boolean canRead;
    public final String title;
    public final ResourceEntry resource;
    public boolean liked;
    /**
     * No constructor sets this, so it starts false.
     */
    public boolean selected;
    public final int pageNumber;

    public Chapter() {
        // The defaults are empty strings, page 0, not readable, no resource, and neither
        // bookmarked nor liked.
        this("", "", "", 0, "", "", "", false, null, "", false, false);
    }

    // htmlPath is checked but not kept
    public Chapter(
            String type, String path, String htmlPath, int pageNumber,
            String name, String screenshot,
            String fit, boolean canRead, ResourceEntry resource,
            String title, boolean bookmarked, boolean liked
    ) {
        // Every string argument must be non-null, or Kotlin's check throws naming it. Only
        // resource may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(htmlPath, "htmlPath");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(fit, "fit");
        Intrinsics.checkNotNullParameter(title, "title");
        this.type = type;
        this.path = path;
        this.pageNumber = pageNumber;
        this.name = name;
        this.screenshot = screenshot;
        this.fit = fit;
        this.canRead = canRead;
        this.resource = resource;
        this.title = title;
        this.bookmarked = bookmarked;
        this.liked = liked;
    }

    /**
     * Prefers the resource's name over the chapter's own name.
     */
    public final String getDisplayName() {
        String s = name;

        if (resource != null) {
            String s2 = resource.name;
            // A resource with a null name falls back to the chapter's own name. For example, a
            // chapter named "3" whose resource is named "Intro" displays "Intro".
            s = (s2 != null) ? s2 : s;
        }

        return s;
    }

    public static final class Builder {

        public boolean bookmarked;
        public String type = "";
        public String name = "";
        public String title = "";
        public String path = "";
        public String htmlPath = "";
        public String screenshot = "";
        public String fit = "";
        public int pageNumber;
        public boolean canRead;
        public boolean liked;
        /**
         * This prefix goes in front of path, html_path and screenshot in parse, so it has to be
         * set before parse is called.
         */
        public String baseUrl = "";
        /**
         * parse never sets this, so it reaches the chapter only when assigned directly before
         * build.
         */
        public ResourceEntry resource;
        /** Set for a chapter made for an additional page (its resource). */
        public boolean isAdditional;

        public final void parse(JSONObject jsonObject, JSONArray bookmarkArray,
                                   JSONArray likedArray) throws JSONException {
            Intrinsics.checkNotNullParameter(bookmarkArray, "bookmarkArray");
            Intrinsics.checkNotNullParameter(likedArray, "likedArray");
            // org.json's optString gives an empty string for a missing key, so the null fallbacks
            // only take effect when jsonObject is null.
            String s = (jsonObject != null) ? jsonObject.optString("type") : null;

            if (s == null) {
                s = "";
            }

            type = s;

            String s2 = (jsonObject != null) ? jsonObject.optString("path") : null;
            if (s2 == null) {
                s2 = "";
            }

            // For example, baseUrl "books/1/" and path "p3.png" give "books/1/p3.png". With an
            // empty baseUrl the path is kept as read.
            path = baseUrl + s2;

            s2 = (jsonObject != null) ? jsonObject.optString("html_path") : null;
            if (s2 == null) {
                s2 = "";
            }

            htmlPath = baseUrl + s2;

            pageNumber = jsonObject != null
                    ? jsonObject.optInt("page_number")
                    : 0;
            s2 = (jsonObject != null) ? jsonObject.optString("name") : null;

            if (s2 == null) {
                s2 = "";
            }

            name = s2;

            // A missing or empty name falls back to the page number, so page 7 is named "7".
            if (name.length() == 0)
                name = String.valueOf(pageNumber);

            s2 = (jsonObject != null) ? jsonObject.optString("screenshot") : null;
            if (s2 == null) {
                s2 = "";
            }

            screenshot = baseUrl + s2;

            s2 = (jsonObject != null) ? jsonObject.optString("fit") : null;

            if (s2 == null) {
                s2 = "";
            }

            fit = s2;
            // Without a JSON object the chapter counts as readable. With one, a missing can_read
            // key reads as false.
            canRead = jsonObject == null || jsonObject.optBoolean("can_read");

            if (jsonObject != null) {
                s2 = jsonObject.optString("title");
            }

            // When jsonObject is null, s2 still holds the empty fallback from fit, so title ends
            // up empty.
            title = (s2 != null) ? s2 : "";

            bookmarked = false;
            int i = pageNumber;
            int bookmarkArrayLength = bookmarkArray.length();

            for (int j = 0; j < bookmarkArrayLength; j += 1) {
                Object obj = bookmarkArray.get(j);
                // Only Integer entries are compared, so entries of other types, such as the string
                // "5", never match. For example, a bookmark array of [2, 5] with pageNumber 5 sets
                // bookmarked. A repeated number changes nothing.
                if (obj instanceof Integer && i == ((Number) obj).intValue()) {
                    bookmarked = true;
                }
            }

            liked = false;
            i = pageNumber;
            final int n = likedArray.length();

            for (int j = 0; j < n; j += 1) {
                Object obj = likedArray.get(j);
                // The liked flag follows the same matching rule against likedArray.
                if (obj instanceof Integer && i == ((Number) obj).intValue()) {
                    liked = true;
                }
            }
        }

        public final Chapter build() {
            // Each call builds a new Chapter from the fields as they stand, so the builder can be
            // parsed again and reused.
            return new Chapter(type, path, htmlPath, pageNumber, name, screenshot, fit, canRead,
                    resource, title, bookmarked, liked);
        }
    }
}

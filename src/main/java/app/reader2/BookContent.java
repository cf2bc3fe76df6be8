/*
 * Serializable holder of a book's cookies and chapters. It stores the given lists without copying
 * them, so later changes to those lists show through.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class BookContent implements Serializable {
    public final ArrayList<Cookie> cookies;
    public final ArrayList<Chapter> chapters;

    public BookContent(ArrayList<Cookie> cookies, ArrayList<Chapter> chapters) {
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(chapters, "chapters");

        this.cookies = cookies;
        this.chapters = chapters;
    }

    /**
     * Mutable accumulator. The strings start empty and both lists start empty; the list references
     * are fixed, but their contents can grow.
     */
    public static final class BookContentBuilder {
        public String name = "", description = "", pageUrl = "", thumbUrl = "";
        public final ArrayList<Cookie> cookies = new ArrayList<>();
        public final ArrayList<Chapter> chapters = new ArrayList<>();
    }
}

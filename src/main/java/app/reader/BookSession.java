/*
 * A serializable holder for the cookies and chapters of one reading session.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class BookSession implements Serializable {

    public final ArrayList<Cookie> cookies;
    public final ArrayList<Chapter> chapters;

    public BookSession() {
        // The no-argument form starts with two new, empty, mutable lists.
        this(new ArrayList<>(), new ArrayList<>());
    }

    public BookSession(ArrayList<Cookie> cookies, ArrayList<Chapter> chapters) {
        // Kotlin's check throws, naming the parameter, if either list is null. The lists are
        // stored as given, so later changes by the caller show up here.
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        Intrinsics.checkNotNullParameter(chapters, "chapters");
        this.cookies = cookies;
        this.chapters = chapters;
    }

    /**
     * A mutable collector whose URL fields start as empty strings and whose lists start empty.
     */
    public static final class Builder {

        public String pageUrl = "";
        public String thumbUrl = "";
        public final ArrayList<Cookie> cookies = new ArrayList();
        public final ArrayList<Chapter> chapters = new ArrayList();
    }
}

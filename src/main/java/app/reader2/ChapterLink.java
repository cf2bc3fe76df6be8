/*
 * Serializable, immutable description of an additional page that a Chapter can point to.
 * Chapter.pageName prefers this link's name over the chapter's own name.
 */
package app.reader2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ChapterLink implements Serializable {
    public final int id;
    public final String name;
    public final String type;
    public final String url;
    public final String screenshot;
    public final String fit;
    public final int pageNumber;

    /**
     * index becomes id and order becomes pageNumber. title must be non-null like the five other
     * strings, and any null throws before a field is set.
     */
    public ChapterLink(
            int index,
            String name,
            String title,
            String type,
            String url,
            String screenshot,
            String fit,
            int order
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(fit, "fit");
        this.id = index;
        this.name = name;
        this.type = type;
        this.url = url;
        this.screenshot = screenshot;
        this.fit = fit;
        this.pageNumber = order;
    }
}

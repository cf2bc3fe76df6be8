/*
 * A serializable description of one resource, with its name, type, url, screenshot, fit, id and
 * page number. When a Chapter carries this entry, Chapter.getDisplayName shows this entry's name
 * instead of the chapter's own, unless the name is null.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class ResourceEntry implements Serializable {

    public final String name;
    public final String type;
    public final String url;
    public final String screenshot;
    public final String fit;
    public final int id;
    public final int pageNumber;

    // title is checked but not kept
    public ResourceEntry(int index, String name, String title, String type, String url,
                         String screenshot, String fit, int order) {
        // Every string argument except title is stored, and all of them must be non-null, or
        // Kotlin's check throws naming the parameter.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(screenshot, "screenshot");
        Intrinsics.checkNotNullParameter(fit, "fit");
        // The first argument becomes id and the last becomes pageNumber. For example,
        // ResourceEntry(4, ..., 2) has id 4 and pageNumber 2.
        this.id = index;
        this.name = name;
        this.type = type;
        this.url = url;
        this.screenshot = screenshot;
        this.fit = fit;
        this.pageNumber = order;
    }
}

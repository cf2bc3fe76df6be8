/*
 * Serializable content entry with an id, link, content type and cover images. Every string
 * argument and the cover must be non-null, and Intrinsics throws on a null, naming the parameter.
 * The no-argument constructor uses id 0, empty strings and a new CoverImages.
 */
package app.model2;

import kotlin.jvm.internal.Intrinsics;
import app.covers.CoverImages;

import java.io.Serializable;

public final class ContentItem implements Serializable{
    public final int id;
    public final String link;
    public final String contentType;
    public final CoverImages cover;

    public ContentItem() {
        this(0,"","", "", new CoverImages());
    }

    public ContentItem(int id, String name, String link, String contentType, CoverImages cover) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.id = id;
        this.link = link;
        this.contentType = contentType;
        this.cover = cover;
    }
}

/*
 * Immutable value for one news notification, holding its id, title, deeplink, creation time, body
 * and a flag.
 */
package app.notification2;

import kotlin.jvm.internal.Intrinsics;

public final class NewsItem {

    public final String createdAt;
    public final String deeplink;
    public final boolean flag;
    public final String body;
    public final String id;
    public final String title;

    public NewsItem(String id, String title, String deeplink, String createAt,
                    String subTitle, String body, String image_url, boolean flag) {
        // Every String argument is checked before any field is set, so a null one throws and no
        // object is returned; flag is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deeplink, "deeplink");
        Intrinsics.checkNotNullParameter(createAt, "createAt");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(image_url, "image_url");
        this.id = id;
        this.title = title;
        this.deeplink = deeplink;
        this.flag = flag;
        this.createdAt = createAt;
        this.body = body;
    }
}

package publisher;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

import app.catalog.IssueItem;

/**
 * A magazine as its publisher shows it: name, publisher, description, logo and its issues. The
 * follow flag changes when the user follows or unfollows the magazine.
 */
public final class PublisherInfo implements Serializable {
    public final Integer id;
    public final String name;
    public final String publisherName;
    public final String description;
    public boolean isFollowed;
    public final String logoUrl;
    public final ArrayList<IssueItem> items;

    public PublisherInfo(int id, String name, String publisherName, String description, boolean isFollowed, String logo, ArrayList<IssueItem> items) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(items, "items");
        this.id = id;
        this.name = name;
        this.publisherName = publisherName;
        this.description = description;
        this.isFollowed = isFollowed;
        this.logoUrl = logo;
        this.items = items;
    }
}

/*
 * Holds a category section's title, size object and list of BannerInfo entries, the item type that
 * FollowedCategoryViewHolder works with.
 */
package category;

import app.banner.model.BannerInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryResult {
    public final String title;

    public final ArrayList<BannerInfo> categories;
    public final JSONObject size;

    /**
     * A null title, description, size, deepLink or categories argument throws at once;
     * description, deepLink and the int delay are accepted but not stored.
     */
    public CategoryResult(String title, String description, int autoPlayDelayInSeconds, JSONObject size, String deepLink, ArrayList<BannerInfo> categories) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.title = title;
        this.size = size;
        this.categories = categories;
    }
}

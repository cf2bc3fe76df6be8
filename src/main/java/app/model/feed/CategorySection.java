/*
 * Immutable holder for a feed section: a list of BannerInfo categories and a JSON size object. The
 * constructor throws if any of its three arguments is null, and stores the categories list and
 * size object as given.
 */
package app.model.feed;

import app.banner.model.BannerInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategorySection {

    public final JSONObject size;


    public final ArrayList<BannerInfo> categories;

    public CategorySection(String deepLink, ArrayList<BannerInfo> categories, JSONObject size) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        Intrinsics.checkNotNullParameter(categories, "categories");
        
        
        this.size = size;
        
        this.categories = categories;
    }


}

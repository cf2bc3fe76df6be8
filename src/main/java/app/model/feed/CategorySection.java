package app.model.feed;

import app.banner.model.BannerInfo;

import ek.j;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The categories list is kept by reference, so later changes by the caller show up here.
 */
public final class CategorySection {

    public final JSONObject size;


    public final ArrayList<BannerInfo> categories;

    public CategorySection(String deepLink, ArrayList<BannerInfo> categories, JSONObject size) {
        j.f(size, "size");
        j.f(deepLink, "deepLink");
        j.f(categories, "categories");
        
        
        this.size = size;
        
        this.categories = categories;
    }


}

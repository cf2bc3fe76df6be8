package category;

import app.banner.model.BannerInfo;

import ek.j;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryResult {
    public final String title;

    public final ArrayList<BannerInfo> categories;
    public final JSONObject size;

    /**
     * The categories list is kept as the same reference, so later changes by the caller show up
     * here.
     */
    public CategoryResult(String title, String description, int autoPlayDelayInSeconds, JSONObject size, String deepLink, ArrayList<BannerInfo> categories) {
        j.f(title, "title");
        j.f(description, "description");
        j.f(size, "size");
        j.f(deepLink, "deepLink");
        j.f(categories, "categories");
        this.title = title;
        this.size = size;
        this.categories = categories;
    }
}

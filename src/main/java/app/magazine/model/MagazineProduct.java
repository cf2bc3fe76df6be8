package app.magazine.model;

import ek.j;

import java.util.ArrayList;

/**
 * Holder for one magazine offer. Prices stay as the strings passed in, and issues keeps the
 * caller's ArrayList itself, not a copy, so later changes to that list show here.
 */
public final class MagazineProduct {
    public final String id;
    public final String name;
    public final String oldPrice;
    public final String newPrice;
    public final String coverUrl;
    public final String planId;
    public final String title;
    public final ArrayList<MagazineIssue> issues;

    public MagazineProduct(String id, String name, String oldPrice, String newPrice, String coverUrl, String planId, String title, ArrayList<MagazineIssue> issues) {
        j.f(id, "id");
        j.f(name, "name");
        j.f(oldPrice, "old_price");
        j.f(newPrice, "new_price");
        j.f(coverUrl, "cover_url");
        j.f(planId, "plan_id");
        j.f(title, "title");
        j.f(issues, "issues");
        this.id = id;
        this.name = name;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.coverUrl = coverUrl;
        this.planId = planId;
        this.title = title;
        this.issues = issues;
    }
}

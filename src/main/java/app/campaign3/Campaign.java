package app.campaign3;

import ek.Intrinsics;

public final class Campaign {
    public final String id;

    public final String name;

    public final String oldPrice;

    public final String newPrice;

    public final String coverUrl;

    public final String planId;

    public Campaign(String id, String name, String oldPrice, String newPrice, String coverUrl, String planId) {
        Intrinsics.f(id, "id");
        Intrinsics.f(name, "name");
        Intrinsics.f(oldPrice, "oldPrice");
        Intrinsics.f(newPrice, "newPrice");
        Intrinsics.f(coverUrl, "coverUrl");
        Intrinsics.f(planId, "planId");
        this.id = id;
        this.name = name;
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
        this.coverUrl = coverUrl;
        this.planId = planId;
    }
}

package promo;

import ek.j;

import java.util.ArrayList;

public final class PromoList {
    public final ArrayList<PromoItem> promos;

    /**
     * The given list is stored by reference, so later changes by the caller show in promos.
     */
    public PromoList(ArrayList<PromoItem> promoList) {
        j.f(promoList, "promoList");
        this.promos = promoList;
    }
}

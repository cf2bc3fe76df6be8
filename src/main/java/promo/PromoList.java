/*
 * Wraps a list of promotions, storing the given list reference directly, and rejects a null list.
 */
package promo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PromoList {
    public final ArrayList<PromoItem> promos;

    public PromoList(ArrayList<PromoItem> promoList) {
        Intrinsics.checkNotNullParameter(promoList, "promoList");
        this.promos = promoList;
    }
}

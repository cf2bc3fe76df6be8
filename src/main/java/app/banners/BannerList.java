/*
 * Wraps a non-null list of banner items; the list reference is stored as given, so later changes
 * by the caller show through here.
 */
package app.banners;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BannerList {
    @NonNull
    public final ArrayList<BannerItem> banners;

    public BannerList(@NonNull ArrayList<BannerItem> banners) {
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.banners = banners;
    }
}

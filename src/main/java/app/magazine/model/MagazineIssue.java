/*
 * Holds a magazine issue's cover image URL. The constructor requires all eight arguments to be
 * non-null, throwing on any null one, and keeps only the cover URL.
 */
package app.magazine.model;

import kotlin.jvm.internal.Intrinsics;

public final class MagazineIssue {
    /**
     * Set from the last constructor argument; it is never null.
     */
    public final String coverImageUrl;

    public MagazineIssue(String id, String title, String releaseDate, String price, String currencyCode, String updatedAt, String magazineId, String coverImageUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(releaseDate, "release_date");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(currencyCode, "currency_code");
        Intrinsics.checkNotNullParameter(updatedAt, "updated_at");
        Intrinsics.checkNotNullParameter(magazineId, "magazine_id");
        Intrinsics.checkNotNullParameter(coverImageUrl, "cover_image_url");
        this.coverImageUrl = coverImageUrl;
    }
}

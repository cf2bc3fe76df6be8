package app.magazine.model;

import ek.j;

public final class MagazineIssue {
    public final String coverImageUrl;

    /**
     * Only coverImageUrl is kept. The other seven arguments are checked and then dropped, so no
     * other field exists to read.
     */
    public MagazineIssue(String id, String title, String releaseDate, String price, String currencyCode, String updatedAt, String magazineId, String coverImageUrl) {
        j.f(id, "id");
        j.f(title, "title");
        j.f(releaseDate, "release_date");
        j.f(price, "price");
        j.f(currencyCode, "currency_code");
        j.f(updatedAt, "updated_at");
        j.f(magazineId, "magazine_id");
        j.f(coverImageUrl, "cover_image_url");
        this.coverImageUrl = coverImageUrl;
    }
}

/*
 * Models a catalog item as an immutable serializable value and builds it from JSON through the
 * mutable ItemDraft. A draft is filled either from one item object, with its cover URLs passed
 * through CoverImages, or by updateFrom. updateFrom takes the issue's name, description, image and
 * deep link, and uses the magazine's name as the title. build then copies the draft into an
 * IssueItem, and the eight-argument constructor takes a bit mask that swaps chosen arguments for
 * defaults.
 */
package app.catalog;

import app.covers.CoverImages;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.DeviceInfoPreferences;

public final class IssueItem implements Serializable {

    /**
     * Every constructor chain ends in the eight-argument one, which sets this to false.
     */
    public final boolean isLocked;

    public final double size;

    public final int id;

    public final String imageUrl;

    public final String itemTitle;

    public final String name;

    public final String itemDescription;

    public IssueItem() {
        // 1023 is 0x3FF, which sets bits 1, 2, 4, 8, 0x10 and 0x80. The result is id 0, empty
        // title, name, description and image, and size 0.0. Bits 0x20, 0x40, 0x100 and 0x200 are
        // not tested by the constructor.
        this(0, null, null, null, null, null, 0.0, 1023);
    }

    public IssueItem(int id, String itemTitle, String name, String itemDescription, String imageUrl, String deepLink, double size) {
        // A mask of 0 keeps every argument as given, nulls included.
        this(id, itemTitle, name, itemDescription, imageUrl, deepLink, size, 0);
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    // The deep link is accepted but not stored.
    public IssueItem(int id, String itemTitle, String name, String itemDescription, String imageUrl, String deepLink, double size, int defaults) {
        if ((defaults & 1) != 0) {
            id = 0;
        }
        if ((defaults & 2) != 0) {
            itemTitle = "";
        }
        if ((defaults & 4) != 0) {
            name = "";
        }
        if ((defaults & 8) != 0) {
            itemDescription = "";
        }
        if ((defaults & 0x10) != 0) {
            imageUrl = "";
        }
        // Bit 0x80 resets size. For example, a mask of 0x82 gives an empty title and size 0.0
        // while the other arguments pass through.
        double itemSize = (defaults & 0x80) != 0 ? 0.0 : size;
        this.id = id;
        this.itemTitle = itemTitle;
        this.name = name;
        this.itemDescription = itemDescription;
        this.imageUrl = imageUrl;
        this.size = itemSize;
        this.isLocked = false;
    }

    public static final class ItemDraft {

        public double size;

        public int id;

        public String image;

        public String deepLink;

        public String title;

        public String name;

        public String description;

        /**
         * The int argument is not read. The empty JSONObject gives id 0, empty strings, and a size
         * of NaN.
         */
        public ItemDraft(int i) {
            this(new JSONObject());
        }

        public ItemDraft(JSONObject json) {
            this.title = "";
            this.name = "";
            this.description = "";
            this.image = "";
            this.deepLink = "";
            // A null json gives id 0 and size 0.0. The null-to-empty fallbacks on the strings
            // matter only then, since optString returns an empty string for a missing key.
            this.id = json != null ? json.optInt("id") : 0;
            String rawTitle = json != null ? json.optString("title") : null;
            this.title = rawTitle == null ? "" : rawTitle;
            String rawName = json != null ? json.optString("name") : null;
            this.name = rawName == null ? "" : rawName;
            String rawDescription = json != null ? json.optString("description") : null;
            this.description = rawDescription == null ? "" : rawDescription;
            JSONObject cover = json != null ? json.optJSONObject("cover") : null;
            String small = cover != null ? cover.optString("sm") : null;
            String smallUrl = small == null ? "" : small;
            String medium = cover != null ? cover.optString("md") : null;
            String mediumUrl = medium == null ? "" : medium;
            String large = cover != null ? cover.optString("lg") : null;
            String largeUrl = large == null ? "" : large;
            String extraLarge = cover != null ? cover.optString("xl") : null;
            // Each missing cover size becomes an empty string before CoverImages, and its
            // selectUrl result is stored as image.
            this.image = new CoverImages(smallUrl, mediumUrl, largeUrl, extraLarge == null ? "" : extraLarge).selectUrl();
            String rawDeepLink = json != null ? json.optString("deep_link") : null;
            this.deepLink = rawDeepLink == null ? "" : rawDeepLink;
            // A missing or non-numeric size gives NaN here, unlike the 0.0 used when json is null.
            this.size = json != null ? json.optDouble("size") : 0.0d;
        }

        public final IssueItem build() {
            // 512 is bit 0x200, which the constructor does not test, so every draft value, a NaN
            // size included, is copied unchanged.
            return new IssueItem(this.id, this.title, this.name, this.description, this.image, this.deepLink, this.size, 512);
        }

        /**
         * json must be non-null. The draft's title comes from magazine.name and its name from the
         * issue's own name, so {"name":"May","magazine":{"id":3,"name":"Weekly"}} leaves title
         * "Weekly" and name "May". Without a magazine the title is empty, and image comes from the
         * top-level image key, not from a cover.
         */
        public final void updateFrom(JSONObject json) throws JSONException {
            this.id = json.optInt("id");
            JSONObject magazine = json.optJSONObject("magazine");
            // The magazine's items are parsed but the list is not kept.
            ArrayList<IssueItem> items = new ArrayList<>();
            if (magazine != null) {
                // getInt throws JSONException when a magazine is present but its id is missing or
                // not numeric. That stops the update after id has been set but before any other
                // field changes.
                magazine.getInt("id");
            }
            String magazineName = magazine != null ? magazine.optString("name") : null;
            if (magazineName == null) {
                magazineName = "";
            }
            if (magazine != null) {
                magazine.optString("publisher_name");
            }
            if (magazine != null) {
                magazine.optString("description");
            }
            if (magazine != null) {
                magazine.optBoolean("is_followed");
            }
            if (magazine != null) {
                magazine.optString("logo");
            }
            JSONArray itemsJson = magazine != null ? magazine.optJSONArray("items") : null;
            if (itemsJson == null) {
                itemsJson = new JSONArray();
            }
            int length = itemsJson.length();
            int index = 0;
            while (index < length) {
                // A non-object entry yields null here and becomes an item with id 0, empty strings
                // and size 0.0.
                JSONObject itemJson = itemsJson.optJSONObject(index);
                int itemId = itemJson != null ? itemJson.optInt("id") : 0;
                String itemTitle = itemJson != null ? itemJson.optString("title") : null;
                if (itemTitle == null) {
                    itemTitle = "";
                }
                String itemName = itemJson != null ? itemJson.optString("name") : null;
                if (itemName == null) {
                    itemName = "";
                }
                String itemDescription = itemJson != null ? itemJson.optString("description") : null;
                if (itemDescription == null) {
                    itemDescription = "";
                }
                JSONObject itemCover = itemJson != null ? itemJson.optJSONObject("cover") : null;
                String small = itemCover != null ? itemCover.optString("sm") : null;
                if (small == null) {
                    small = "";
                }
                String medium = itemCover != null ? itemCover.optString("md") : null;
                String itemImage = medium == null ? "" : medium;
                if (itemCover != null) {
                    itemCover.optString("lg");
                }
                if (itemCover != null) {
                    itemCover.optString("xl");
                }
                // Tablets use the medium cover, other devices the small one.
                if (!((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).isTablet()) {
                    itemImage = small;
                }
                String itemDeepLink = itemJson != null ? itemJson.optString("deep_link") : null;
                if (itemDeepLink == null) {
                    itemDeepLink = "";
                }
                double itemSize = itemJson != null ? itemJson.optDouble("size") : 0.0;
                items.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, itemImage, itemDeepLink, itemSize, 512));
                index++;
            }
            String rawName = json.optString("name");
            String issueName = rawName == null ? "" : rawName;
            String rawDescription = json.optString("description");
            String issueDescription = rawDescription == null ? "" : rawDescription;
            String rawImage = json.optString("image");
            String issueImage = rawImage == null ? "" : rawImage;
            json.optLong("downloaded_at");
            String rawDeepLink = json.optString("deep_link");
            this.title = magazineName;
            this.name = issueName;
            this.description = issueDescription;
            this.image = issueImage;
            this.deepLink = rawDeepLink != null ? rawDeepLink : "";
            this.size = json.optDouble("size");
        }
    }
}

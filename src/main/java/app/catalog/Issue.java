/*
 * Holds one catalog issue as a serializable record and turns it into a JSON object. The long
 * constructor copies its arguments straight into fields. The two short constructors chain down to
 * it with empty strings, zeros, and a null status and publisher. toJson reads the fields and nests
 * the ContentStatus flags and the PublisherInfo id and name as sub-objects, and fullTitle joins
 * the publisher name with the title.
 */
package app.catalog;

import java.io.Serializable;

import publisher.PublisherInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class Issue implements Serializable {

    /**
     * Like title, image, size, language, readFileSize and magazine, this is non-final and can
     * change after construction, while the other fields are fixed.
     */
    public int issueId;

    public final int likesCount;

    public double size;

    public final String downloadsCategory;

    public String image;

    public final String subscribeLink;

    public final String deepLink;

    public PublisherInfo magazine;

    public final String price;

    public final String description;

    public String title;

    public final String webLink;

    public final ContentStatus status;

    public final String region;

    public final String updatedAt;

    public String language;

    public String readFileSize;

    public Issue() {
        this(0);
    }

    /**
     * The int argument is not read, so every string comes out empty, the numbers zero, and status
     * and magazine null; fullTitle on such an issue gives "null / ".
     */
    public Issue(int i) {
        this(0, "", "", "", "", "", "", "", "", "", "", 0, "", null, null, "", "", 0.0);
    }

    // The issues argument is accepted but not stored.
    public Issue(int id, String name, String description, String updatedAt, String webLink, String deepLink, String subscribe, String price, String issues, String region, String language, int likesCount, String image, ContentStatus status, PublisherInfo publisherInfo, String downloadsCategory, String readFileSize, double size) {
        this.issueId = id;
        this.title = name;
        this.description = description;
        this.updatedAt = updatedAt;
        this.webLink = webLink;
        this.deepLink = deepLink;
        this.subscribeLink = subscribe;
        this.price = price;
        this.region = region;
        this.language = language;
        this.likesCount = likesCount;
        this.image = image;
        this.status = status;
        this.magazine = publisherInfo;
        this.downloadsCategory = downloadsCategory;
        this.readFileSize = readFileSize;
        this.size = size;
    }

    public final String fullTitle() {
        StringBuilder sb = new StringBuilder();
        PublisherInfo publisherInfo = this.magazine;
        // A null magazine makes StringBuilder append the text "null", so a title "Issue 5" with no
        // publisher gives "null / Issue 5", and with publisher name "Weekly" it gives "Weekly /
        // Issue 5".
        return sb.append(publisherInfo != null ? publisherInfo.name : null).append(" / ").append(this.title).toString();
    }

    /**
     * Keys use snake_case, and title is written under "name". JSONObject.put drops a key whose
     * value is null, so null strings, a null status and a null magazine leave their keys out
     * rather than writing JSON null. Throws JSONException if size is NaN or infinite.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.issueId);
        json.put("name", this.title);
        json.put("updated_at", this.updatedAt);
        json.put("web_link", this.webLink);
        json.put("deep_link", this.deepLink);
        json.put("subscribe", this.subscribeLink);
        json.put("price", this.price);
        json.put("region", this.region);
        json.put("language", this.language);
        json.put("likes_count", this.likesCount);
        json.put("image", this.image);
        ContentStatus contentStatus = this.status;
        JSONObject magazineJson = null;
        // The status sub-object exists only when status is non-null, and each flag below is copied
        // under its snake_case key.
        JSONObject statusJson = contentStatus != null ? new JSONObject() : null;
        if (statusJson != null) {
            statusJson.put("purchased", contentStatus.purchased);
        }
        if (statusJson != null) {
            statusJson.put("subscribed", contentStatus.subscribed);
        }
        if (statusJson != null) {
            statusJson.put("can_comment", contentStatus.canComment);
        }
        if (statusJson != null) {
            statusJson.put("has_preview", contentStatus.hasPreview);
        }
        if (statusJson != null) {
            statusJson.put("liked", contentStatus.liked);
        }
        if (statusJson != null) {
            statusJson.put("is_bookmarked", contentStatus.isBookmarked);
        }
        json.put("status", statusJson);
        PublisherInfo publisherInfo = this.magazine;
        if (publisherInfo != null) {
            magazineJson = new JSONObject();
            magazineJson.put("id", publisherInfo.id);
            magazineJson.put("name", publisherInfo.name);
        }
        json.put("magazine", magazineJson);
        json.put("downloads_category", this.downloadsCategory);
        json.put("read_file_size", this.readFileSize);
        // Read from the clock at each call, so repeated calls on the same issue give different
        // values.
        json.put("downloaded_at", System.currentTimeMillis());
        json.put("size", this.size);
        return json;
    }
}

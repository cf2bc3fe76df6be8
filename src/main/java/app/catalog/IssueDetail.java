/*
 * Holds the fields of one library entry and turns them into a JSONObject in one pass. The fields
 * are public and set directly, and each starts as an empty string or zero. Only details is
 * optional: without it the magazine object is left out.
 */
package app.catalog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import publisher.PublisherInfo;

/**
 * One stored purchase in the 3.0.0 library layout, as ConvertToDownloadsTask rebuilds it from an
 * older entry. toJSON writes the keys IssueItem.ItemDraft.updateFrom reads back (id, magazine with
 * its items, size) plus the cover, language, read file size and download time ("downloaded_at",
 * kept in type).
 */
public final class IssueDetail {
    public int id;
    public String type = "";
    public PublisherInfo details;
    public String image = "";
    public String readFileSize = "";
    public String language = "";
    public double size;

    /** The argument is ignored, as in Issue(int): every field starts empty. */
    public IssueDetail(int unused) {
    }

    /**
     * Throws JSONException when size is NaN or infinite, because org.json rejects those doubles.
     */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("downloaded_at", type);
        if (details != null) {
            JSONObject magazine = new JSONObject();
            magazine.put("id", details.id);
            magazine.put("name", details.name);
            magazine.put("publisher_name", details.authorId);
            magazine.put("description", details.description);
            magazine.put("is_followed", details.isFollowing);
            magazine.put("logo", details.pictureUrl);
            JSONArray items = new JSONArray();
            ArrayList<IssueItem> list = details.items;
            // An empty item list still writes an empty items array.
            for (IssueItem item : list) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("id", item.id);
                // org.json drops a key whose value is null, so an item with no title gets no title
                // key.
                itemJson.put("title", item.itemTitle);
                itemJson.put("name", item.name);
                itemJson.put("description", item.itemDescription);
                // The same image url fills both the sm and md cover sizes, both for each item and
                // for the entry itself further down.
                itemJson.put("cover", new JSONObject().put("sm", item.imageUrl).put("md", item.imageUrl));
                itemJson.put("size", item.size);
                items.put(itemJson);
            }
            magazine.put("items", items);
            json.put("magazine", magazine);
        }
        json.put("cover", new JSONObject().put("sm", image).put("md", image));
        json.put("read_file_size", readFileSize);
        json.put("language", language);
        json.put("size", size);
        return json;
    }
}

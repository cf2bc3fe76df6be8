/*
 * Turns a JSON response holding a list of screen components into display objects for
 * CampaignListActivity, one object per component, and then refreshes the activity's list adapter.
 * onResponse reads the component array, branches on each entry's "component" string, and builds a
 * section, banner, list or item object from that entry's "data" object. Results are appended to
 * the activity's shared items list in response order, so the adapter sees them in the same order.
 * Unknown component types become an EmptyItem, so every component adds exactly one entry. Image
 * and ratio variants are picked per entry from the tablet flag in DeviceInfoPreferences: "md" on
 * tablets, "sm" otherwise.
 */
package app.campaign.parse;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.campaign.ui.CampaignListActivity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import util.JsonUtils;

import app.prefs.DeviceInfoPreferences;
import app.issues.IssueSection;
import app.catalog.IssueItem;
import app.banner.Banner;
import app.banner.model.BannerInfo;
import app.covers.CoverImages;
import app.model2.ContentItem;
import app.banners.BannerItem;
import app.banners.BannerList;
import ui.banner.BannerData;
import app.campaign3.Campaign;
import app.campaign3.CampaignList;
import promo.PromoItem;
import promo.PromoList;
import app.magazine.MagazineItem;
import articlegroup.ArticleGroup;
import empty.EmptyItem;
import category.CategoryResult;
import app.issues.ui2.CategoryInfo;
import app.issues2.IssueGroup;
import publisher.PublisherInfo;
import model.FollowedMagazineItem;
import model.FollowedMagazinesSection;
import app.model.feed.CategorySection;
import app.model.payment.PaymentOption;
import app.model.payment.PaymentGroup;
import app.feed5.FeedSlider;
import app.feed5.FeedSliderList;
import app.feed6.FeedItem;
import app.feed8.FeedSection;
import feedexploremore.FeedExploreMoreSection;
import feedmagazine.FeedMagazineSection;
import app.feed.model.LabelItem;
import recentsearch.RecentSearchSection;
import bookmarks.Bookmark;
import bookmarks.BookmarkGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Request listener bound to one activity; it reads the activity's string resource, appends to its
 * items list and notifies its adapter, so it holds no parsed state of its own between responses.
 */
public final class CampaignListCallback2 implements JSONObjectRequestListener {
    /**
     * The activity whose items list and adapter are updated on each response; it is also used to
     * resolve the string resource that names the top-level array key.
     */
    public final CampaignListActivity activity;

    /**
     * Keeps the activity reference for later callbacks; nothing is parsed or touched on the
     * activity until a response arrives.
     */
    public CampaignListCallback2(CampaignListActivity campaignListActivity) {
        this.activity = campaignListActivity;
    }

    /**
     * Parses every component in the response and appends one display object per component to the
     * activity's items list, then calls notifyDataSetChanged once after the loop finishes. Items
     * already in the list are kept, so calling this twice adds the second response's items after
     * the first's. A JSON type error partway through stops the loop: the items added so far stay
     * in the list and the adapter is not notified.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            CampaignListActivity campaignListActivity = this.activity;
            JSONArray components;
            if (response != null) {
                // The top-level array key comes from a string resource rather than a literal, so
                // the key can change without touching this parser.
                components = response.optJSONArray(campaignListActivity.getString(R.string.data_key));
            } else {
                components = null;
            }
            // A null response or a missing or non-array top-level entry returns here, before the
            // loop, so the items list and the adapter are left untouched.
            if (components == null) {
                return;
            }
            int length = components.length();
            // Each pass adds exactly one object to the items list, so the list grows by the array
            // length. For example, three components of which one has an unknown type add two
            // parsed objects and one EmptyItem.
            for (int i = 0; i < length; i++) {
                ArrayList<Object> items = campaignListActivity.items;
                // Every array entry must be a JSON object; a non-object entry gives a null here,
                // and the next line then throws, which leaves the loop through the catch block.
                JSONObject component = components.optJSONObject(i);
                new EmptyItem();
                // A missing "data" object is replaced with an empty one, so opt lookups in the
                // cases below fall back to their defaults (empty string, 0, false). The get
                // lookups used by some cases still throw on it.
                JSONObject data = component.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                // getString throws JSONException when "component" is absent, so every component
                // must name its type; that exception ends the whole parse rather than producing an
                // EmptyItem.
                String type = component.getString("component");
                Object issueItem;
                if (type != null) {
                    // Matching is on the exact type string; any string not listed below, including
                    // a different letter case, falls to the default branch.
                    switch (type) {
                        // Builds a category section: each item becomes a BannerInfo, and the
                        // section also carries the component's deep link and its "size" object,
                        // which defaults to an empty object. Missing or non-array "items" gives an
                        // empty category list rather than an error.
                        case "categories": {
                            ArrayList<BannerInfo> categories = new ArrayList<>();
                            new JSONObject();
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                // A non-object item is not skipped: it still adds a BannerInfo
                                // with id 0, empty strings, false for followed and colour "#fff".
                                int id = item != null ? item.optInt("id") : 0;
                                String title = item != null ? item.optString("title") : null;
                                if (title == null) {
                                    title = "";
                                }
                                boolean followed = item != null ? item.optBoolean("is_followed") : false;
                                // The fallback is null here, unlike the other string reads, so
                                // that an absent colour can be told apart and replaced on the next
                                // line.
                                String textColor = item != null ? item.optString("light_txtcolor", null) : null;
                                // The colour gets a leading "#". For example, "336699" becomes
                                // "#336699", and a missing key becomes "#fff".
                                String color = "#".concat(textColor == null ? "fff" : textColor);
                                JSONObject background = item != null ? item.optJSONObject("background") : null;
                                // Only the "sm" and "md" variants feed the chosen URL; either one
                                // becomes an empty string when the background object or the key is
                                // missing.
                                String backgroundSmall = background != null ? background.optString("sm") : null;
                                if (backgroundSmall == null) {
                                    backgroundSmall = "";
                                }
                                String backgroundMedium = background != null ? background.optString("md") : null;
                                if (backgroundMedium == null) {
                                    backgroundMedium = "";
                                }
                                if (background != null) {
                                    background.optString("lg");
                                }
                                if (background != null) {
                                    background.optString("xl");
                                }
                                // The URL is chosen per item. For example, a background of
                                // {"sm":"a.png","md":"b.png"} gives "b.png" on a tablet and
                                // "a.png" otherwise. If "md" is absent, a tablet gets an empty
                                // URL; it does not fall back to "sm".
                                String backgroundUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? backgroundMedium : backgroundSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                // Items keep their array order, so the section shows categories in
                                // the order the response lists them.
                                categories.add(new BannerInfo(id, title, followed, color, backgroundUrl, itemDeepLink));
                            }
                            // The section-level deep link and size come from "data" itself, not
                            // from any single item.
                            issueItem = new CategorySection(deepLink, categories, size);
                            break;
                        }
                        // Builds a single full-width banner from the top-level "data" fields;
                        // there is no item array here. The id is read as a string, so a numeric
                        // JSON id becomes its text form.
                        case "banner-full": {
                            String id = data.optString("id");
                            if (id == null) {
                                id = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            // When "media" is missing, both size variants become empty strings,
                            // and the banner is still created with an empty URL.
                            JSONObject media = data.optJSONObject("media");
                            String mediaSmall = media != null ? media.optString("sm") : null;
                            if (mediaSmall == null) {
                                mediaSmall = "";
                            }
                            String mediaMedium = media != null ? media.optString("md") : null;
                            if (mediaMedium == null) {
                                mediaMedium = "";
                            }
                            if (media != null) {
                                media.optString("lg");
                            }
                            if (media != null) {
                                media.optString("xl");
                            }
                            // The same tablet check as in the categories case picks the "md" URL
                            // on tablets and the "sm" URL otherwise.
                            String mediaUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? mediaMedium : mediaSmall;
                            JSONObject ratio = data.optJSONObject("ratio");
                            // The 1.0 defaults apply only when the whole "ratio" object is
                            // missing. If "ratio" is present but lacks a key, optDouble yields
                            // NaN. For example, {"sm":1.5,"md":2.0} gives 1.5 on a phone and 2.0
                            // on a tablet, and {"sm":1.5} gives NaN on a tablet.
                            double ratioMedium = 1.0d;
                            double ratioSmall = ratio != null ? ratio.optDouble("sm") : 1.0d;
                            if (ratio != null) {
                                ratioMedium = ratio.optDouble("md");
                            }
                            if (ratio != null) {
                                ratio.optDouble("lg");
                            }
                            if (ratio != null) {
                                ratio.optDouble("xl");
                            }
                            // The ratio follows the same tablet choice as the media URL, so the
                            // chosen image and its ratio always come from the same size variant.
                            double ratioValue = DeviceInfoPreferences.Companion.getInstance().isTablet() ? ratioMedium : ratioSmall;
                            // The ratio is the first constructor argument, ahead of the id, deep
                            // link and URL.
                            issueItem = new Banner(ratioValue, id, deepLink, mediaUrl);
                            break;
                        }
                        // Full-width banner slider. Unlike the lenient cases, "items" is read with
                        // getJSONArray, so a missing or non-array value throws and ends the whole
                        // parse.
                        case "banner-slider-full": {
                            JSONArray itemArray = data.getJSONArray("items");
                            ArrayList<BannerItem> banners = new ArrayList<>();
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                // Items are dereferenced without a null check, so each array entry
                                // must be a JSON object; a non-object entry throws a
                                // NullPointerException.
                                JSONObject item = itemArray.optJSONObject(index);
                                item.optInt("id", 0);
                                String deepLink = item.optString("deep_link");
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                JSONObject media = item.optJSONObject("media");
                                String mediaUrl;
                                // The tablet check is repeated for each slide, and only the chosen
                                // variant is read, defaulting to an empty string when "media" or
                                // the key is absent.
                                if (DeviceInfoPreferences.Companion.getInstance().isTablet()) {
                                    mediaUrl = media != null ? media.optString("md") : null;
                                    if (mediaUrl == null) {
                                        mediaUrl = "";
                                    }
                                } else {
                                    mediaUrl = media != null ? media.optString("sm") : null;
                                    if (mediaUrl == null) {
                                        mediaUrl = "";
                                    }
                                }
                                // Each slide keeps only its deep link and the chosen image URL;
                                // the id read above does not reach the BannerItem.
                                banners.add(new BannerItem(deepLink, mediaUrl));
                            }
                            // The slides are wrapped in BannerData, whereas the plain
                            // "banner-slider" case wraps identical parsing in BannerList.
                            issueItem = new BannerData(banners);
                            break;
                        }
                        // Same per-item parsing as "categories", plus a section title, a
                        // description and a minimum selection count, all wrapped in a
                        // CategoryResult instead of a CategorySection.
                        case "followed-categories": {
                            ArrayList<BannerInfo> categories = new ArrayList<>();
                            // The title goes through the JsonUtils helper rather than
                            // JSONObject.optString; the null check after it supplies the
                            // empty-string default when the helper returns null.
                            String title = JsonUtils.optString(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String description = data.optString("description");
                            if (description == null) {
                                description = "";
                            }
                            // A missing or non-numeric count gives 0, which is passed through
                            // unchanged; no range is enforced here.
                            int minSelectionCount = data.optInt("min_selection_count");
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                boolean followed = item != null ? item.optBoolean("is_followed") : false;
                                String textColor = item != null ? item.optString("light_txtcolor", null) : null;
                                // The colour rule matches the categories case: a missing value
                                // becomes "#fff", and otherwise "#" is prepended to the value as
                                // given.
                                String color = "#".concat(textColor == null ? "fff" : textColor);
                                JSONObject background = item != null ? item.optJSONObject("background") : null;
                                String backgroundSmall = background != null ? background.optString("sm") : null;
                                if (backgroundSmall == null) {
                                    backgroundSmall = "";
                                }
                                String backgroundMedium = background != null ? background.optString("md") : null;
                                if (backgroundMedium == null) {
                                    backgroundMedium = "";
                                }
                                if (background != null) {
                                    background.optString("lg");
                                }
                                if (background != null) {
                                    background.optString("xl");
                                }
                                String backgroundUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? backgroundMedium : backgroundSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                // The item title is kept in its own variable so that it does not
                                // overwrite the section title read above.
                                categories.add(new BannerInfo(id, itemTitle, followed, color, backgroundUrl, itemDeepLink));
                            }
                            // Argument order matters: title, description, count, size, deep link,
                            // then the category list.
                            issueItem = new CategoryResult(title, description, minSelectionCount, size, deepLink, categories);
                            break;
                        }
                        // Horizontal issue row. Both "items" and "size" are required: getJSONArray
                        // and getJSONObject throw when they are missing, so either absence stops
                        // the whole response parse.
                        case "magazine-horizontal": {
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            String title = JsonUtils.optString(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            // The strict read here contrasts with "magazine-grid" and
                            // "recent-view", which replace a missing array with an empty one.
                            JSONArray itemArray = data.getJSONArray("items");
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                // The cover follows the same size choice as the banners: "md" on
                                // tablets, "sm" otherwise, and an empty string when the cover or
                                // the key is missing.
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                // The issue size is read as a double; a missing key on a present
                                // item gives NaN, and only a non-object item gets 0.0.
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                // All six issue-list cases in this method build IssueItem with the
                                // same argument order and the same constant 512 as the last
                                // argument.
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // "size" is fetched only after all items are parsed, so a missing size
                            // throws after that work is done, and nothing is added for this
                            // component.
                            JSONObject size = data.getJSONObject("size");
                            // The result type is the IssueGroup imported from app.issues2; other
                            // issue-list cases build different classes with similar fields.
                            issueItem = new IssueGroup(title, deepLink, issues, size);
                            break;
                        }
                        // Followed-magazines strip: each item keeps only its id, name and logo. A
                        // missing "items" array gives an empty section that still carries its
                        // title.
                        case "followed-magazines": {
                            ArrayList<FollowedMagazineItem> magazines = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String logo = item != null ? item.optString("logo") : null;
                                if (logo == null) {
                                    logo = "";
                                }
                                // A non-object entry still adds an item with id 0 and empty name
                                // and logo strings.
                                magazines.add(new FollowedMagazineItem(id, name, logo));
                            }
                            issueItem = new FollowedMagazinesSection(title, magazines);
                            break;
                        }
                        // Magazine-specific article feed. The section keeps the magazine id, a
                        // followed flag and an icon next to the article list, and every article is
                        // parsed into the twelve-field FeedItem.
                        case "feed-magazine": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            String magazineId = data.optString("magazine_id");
                            if (magazineId == null) {
                                magazineId = "";
                            }
                            // The followed flag is false when the key is missing or not a boolean.
                            boolean followed = data.optBoolean("followed");
                            String icon = data.optString("icon");
                            if (icon == null) {
                                icon = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            // The length is boxed only to test whether "items" is present; a
                            // missing array leaves the feed list empty, and the section is still
                            // built.
                            if ((itemArray != null ? Integer.valueOf(itemArray.length()) : null) != null) {
                                int itemCount = itemArray.length();
                                for (int index = 0; index < itemCount; index++) {
                                    JSONObject item = itemArray.optJSONObject(index);
                                    // Article ids, issue ids and likes are read as strings here,
                                    // while the page number is read as an int and defaults to 0.
                                    String id = item != null ? item.optString("id") : null;
                                    if (id == null) {
                                        id = "";
                                    }
                                    String name = item != null ? item.optString("name") : null;
                                    if (name == null) {
                                        name = "";
                                    }
                                    String deepLink = item != null ? item.optString("deep_link") : null;
                                    if (deepLink == null) {
                                        deepLink = "";
                                    }
                                    String date = item != null ? item.optString("date") : null;
                                    if (date == null) {
                                        date = "";
                                    }
                                    String magazineLogo = item != null ? item.optString("magazine_logo") : null;
                                    if (magazineLogo == null) {
                                        magazineLogo = "";
                                    }
                                    String magazineName = item != null ? item.optString("magazine_name") : null;
                                    if (magazineName == null) {
                                        magazineName = "";
                                    }
                                    String feedDescription = item != null ? item.optString("feed_description") : null;
                                    if (feedDescription == null) {
                                        feedDescription = "";
                                    }
                                    String issueId = item != null ? item.optString("issue_id") : null;
                                    if (issueId == null) {
                                        issueId = "";
                                    }
                                    int pageNumber = item != null ? item.optInt("page_number") : 0;
                                    String feedLike = item != null ? item.optString("feed_like") : null;
                                    if (feedLike == null) {
                                        feedLike = "";
                                    }
                                    JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                    String coverSmall = cover != null ? cover.optString("sm") : null;
                                    if (coverSmall == null) {
                                        coverSmall = "";
                                    }
                                    String coverMedium = cover != null ? cover.optString("md") : null;
                                    if (coverMedium == null) {
                                        coverMedium = "";
                                    }
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    // The cover URL follows the same tablet rule as the other
                                    // cases, and each article gets only the chosen variant.
                                    String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                    boolean bookmarked = item != null ? item.optBoolean("bookmarked") : false;
                                    // The constructor takes twelve positional arguments; the order
                                    // must match FeedItem, because several neighbours share the
                                    // String type and a swap would still compile.
                                    feeds.add(new FeedItem(id, name, deepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                }
                            }
                            // The magazine id and followed flag come from "data", not from any
                            // article, so every article in the section shares them.
                            issueItem = new FeedMagazineSection(title, feeds, magazineId, followed, icon);
                            break;
                        }
                        // Grid of issues with the same per-item parsing as "magazine-horizontal",
                        // but lenient: a missing "items" array or "size" object becomes empty
                        // instead of throwing.
                        case "magazine-grid": {
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            String title = JsonUtils.optString(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // Size is defaulted here, so a grid component without "size" still
                            // yields a section.
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            // The class is fully qualified because this file also imports an
                            // IssueSection from app.issues, which "recent-view" uses.
                            issueItem = new app.issue.list.IssueSection(title, deepLink, issues, size);
                            break;
                        }
                        // Recently viewed issues. Parsing matches "magazine-grid" except that no
                        // section deep link is read, and the result is the imported app.issues
                        // IssueSection.
                        case "recent-view": {
                            new JSONObject();
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                // A non-object item still contributes an IssueItem with an empty
                                // cover URL, id 0 and size 0.0.
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // The constructor takes title, issues and size only, with no deep
                            // link, unlike the grid and horizontal sections.
                            issueItem = new IssueSection(title, issues, size);
                            break;
                        }
                        // Recent search terms. Each item becomes a LabelItem carrying only its
                        // "search" text.
                        case "recent-search": {
                            ArrayList<LabelItem> searches = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                // The id is read, but the result is discarded; only the search
                                // text reaches the label.
                                if (item != null) {
                                    item.optInt("id");
                                }
                                String search = item != null ? item.optString("search") : null;
                                if (search == null) {
                                    search = "";
                                }
                                // Empty search strings are kept, so a non-object entry still adds
                                // a label with empty text.
                                searches.add(new LabelItem(search));
                            }
                            issueItem = new RecentSearchSection(title, searches);
                            break;
                        }
                        // Explore row of issues. Strictness matches "magazine-horizontal": "items"
                        // and "size" are both required and throw when absent.
                        case "magazine-explore": {
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            String title = JsonUtils.optString(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray itemArray = data.getJSONArray("items");
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // A missing "size" throws after the items loop, and no CategoryInfo is
                            // added for this component.
                            JSONObject size = data.getJSONObject("size");
                            // Issue data is wrapped in CategoryInfo here, with title, deep link,
                            // issues and size in that order.
                            issueItem = new CategoryInfo(title, deepLink, issues, size);
                            break;
                        }
                        // Bookmark list. Each entry becomes a Bookmark with an int issue id, an
                        // image, a title, a subtitle and a deep link.
                        case "bookmark": {
                            ArrayList<Bookmark> bookmarks = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                // The issue id is an int here, defaulting to 0, whereas the feed
                                // cases keep issue ids as strings.
                                int issueId = item != null ? item.optInt("issue_id") : 0;
                                if (item != null) {
                                    // The page number is read, but the result is discarded, so it
                                    // never reaches the Bookmark.
                                    item.optInt("page_number");
                                }
                                String image = item != null ? item.optString("image") : null;
                                if (image == null) {
                                    image = "";
                                }
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String subTitle = item != null ? item.optString("sub_title") : null;
                                if (subTitle == null) {
                                    subTitle = "";
                                }
                                String deepLink = item != null ? item.optString("deep_link") : null;
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                // Entries are not de-duplicated; two bookmarks with the same issue
                                // id both appear.
                                bookmarks.add(new Bookmark(issueId, image, itemTitle, subTitle, deepLink));
                            }
                            issueItem = new BookmarkGroup(title, bookmarks);
                            break;
                        }
                        // News feed listing. It uses the feed8 FeedItem, a five-field type
                        // distinct from the imported feed6 FeedItem, and reads its entries from
                        // "feeds", not "items".
                        case "news-feed-listing": {
                            ArrayList<app.feed8.FeedItem> feeds = new ArrayList<>();
                            // The label uses an explicit empty-string fallback, so a missing label
                            // gives an empty section label.
                            String label = data.optString("label", "");
                            JSONArray feedArray = data.optJSONArray("feeds");
                            if (feedArray == null) {
                                feedArray = new JSONArray();
                            }
                            int feedCount = feedArray.length();
                            for (int index = 0; index < feedCount; index++) {
                                // Entries are used without a null check, so every element of
                                // "feeds" must be a JSON object; otherwise a NullPointerException
                                // ends the parse.
                                JSONObject feed = feedArray.optJSONObject(index);
                                // Background and cover are plain strings here, not sm/md objects,
                                // so no tablet choice applies.
                                String background = feed.optString("background");
                                if (background == null) {
                                    background = "";
                                }
                                String cover = feed.optString("cover");
                                if (cover == null) {
                                    cover = "";
                                }
                                String title = feed.optString("title");
                                if (title == null) {
                                    title = "";
                                }
                                String deepLink = feed.optString("deep_link");
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                String publishedAt = feed.optString("published_at");
                                if (publishedAt == null) {
                                    publishedAt = "";
                                }
                                // Argument order is background, cover, title, deep link, then
                                // publication time.
                                feeds.add(new app.feed8.FeedItem(background, cover, title, deepLink, publishedAt));
                            }
                            // A missing "feeds" array gives a FeedSection with the label and an
                            // empty list.
                            issueItem = new FeedSection(label, feeds);
                            break;
                        }
                        // Explore feed. Article parsing is the same as in "feed-magazine", but the
                        // result carries only a title and the articles, wrapped in ArticleGroup.
                        case "feed-explore": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            // The presence check makes a missing "items" array produce an empty
                            // ArticleGroup rather than an error.
                            if ((itemArray != null ? Integer.valueOf(itemArray.length()) : null) != null) {
                                int itemCount = itemArray.length();
                                for (int index = 0; index < itemCount; index++) {
                                    JSONObject item = itemArray.optJSONObject(index);
                                    String id = item != null ? item.optString("id") : null;
                                    if (id == null) {
                                        id = "";
                                    }
                                    String name = item != null ? item.optString("name") : null;
                                    if (name == null) {
                                        name = "";
                                    }
                                    String deepLink = item != null ? item.optString("deep_link") : null;
                                    if (deepLink == null) {
                                        deepLink = "";
                                    }
                                    String date = item != null ? item.optString("date") : null;
                                    if (date == null) {
                                        date = "";
                                    }
                                    String magazineLogo = item != null ? item.optString("magazine_logo") : null;
                                    if (magazineLogo == null) {
                                        magazineLogo = "";
                                    }
                                    String magazineName = item != null ? item.optString("magazine_name") : null;
                                    if (magazineName == null) {
                                        magazineName = "";
                                    }
                                    String feedDescription = item != null ? item.optString("feed_description") : null;
                                    if (feedDescription == null) {
                                        feedDescription = "";
                                    }
                                    String issueId = item != null ? item.optString("issue_id") : null;
                                    if (issueId == null) {
                                        issueId = "";
                                    }
                                    int pageNumber = item != null ? item.optInt("page_number") : 0;
                                    String feedLike = item != null ? item.optString("feed_like") : null;
                                    if (feedLike == null) {
                                        feedLike = "";
                                    }
                                    JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                    String coverSmall = cover != null ? cover.optString("sm") : null;
                                    if (coverSmall == null) {
                                        coverSmall = "";
                                    }
                                    String coverMedium = cover != null ? cover.optString("md") : null;
                                    if (coverMedium == null) {
                                        coverMedium = "";
                                    }
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                    boolean bookmarked = item != null ? item.optBoolean("bookmarked") : false;
                                    // Each article becomes a feed6 FeedItem, the same type used by
                                    // "feed-magazine" and "feed-explore-more".
                                    feeds.add(new FeedItem(id, name, deepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                }
                            }
                            // Only the title and the article list are passed; no magazine id or
                            // followed flag applies to this section.
                            issueItem = new ArticleGroup(title, feeds);
                            break;
                        }
                        // Payment gateway group. Each entry of "gateways" becomes a PaymentOption
                        // with a title, an image, a gateway string and an option string.
                        case "payment-gateway-group": {
                            ArrayList<PaymentOption> options = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            String icon = data.optString("icon");
                            if (icon == null) {
                                icon = "";
                            }
                            // The array key is "gateways", unlike the "items" key used elsewhere;
                            // a missing array yields a group with no options.
                            JSONArray gatewayArray = data.optJSONArray("gateways");
                            if (gatewayArray == null) {
                                gatewayArray = new JSONArray();
                            }
                            int gatewayCount = gatewayArray.length();
                            for (int index = 0; index < gatewayCount; index++) {
                                JSONObject item = gatewayArray.optJSONObject(index);
                                String optionTitle = item != null ? item.optString("title") : null;
                                if (optionTitle == null) {
                                    optionTitle = "";
                                }
                                String image = item != null ? item.optString("image") : null;
                                if (image == null) {
                                    image = "";
                                }
                                String gateway = item != null ? item.optString("gateway") : null;
                                if (gateway == null) {
                                    gateway = "";
                                }
                                String option = item != null ? item.optString("option") : null;
                                if (option == null) {
                                    option = "";
                                }
                                // Gateway and option values are passed through as plain strings;
                                // no value is checked or mapped here.
                                options.add(new PaymentOption(optionTitle, image, gateway, option));
                            }
                            // The group carries its own title and icon ahead of the option list.
                            issueItem = new PaymentGroup(title, icon, options);
                            break;
                        }
                        // Promotion list with an id, an image URL and a redeem URL per entry.
                        case "promo": {
                            ArrayList<PromoItem> promos = new ArrayList<>();
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                // No null check is made, so each "items" entry must be a JSON
                                // object. The three reads have no null fallback either, so each
                                // value is the empty string when its key is missing.
                                JSONObject item = itemArray.optJSONObject(index);
                                String id = item.optString("id");
                                String imageUrl = item.optString("image_url");
                                String redeemUrl = item.optString("redeem_url");
                                promos.add(new PromoItem(id, imageUrl, redeemUrl));
                            }
                            // The list keeps the response order; an absent "items" array gives an
                            // empty PromoList.
                            issueItem = new PromoList(promos);
                            break;
                        }
                        // Plain banner slider. Parsing is identical to "banner-slider-full",
                        // including the required "items" array and the requirement that every
                        // entry be an object.
                        case "banner-slider": {
                            JSONArray itemArray = data.getJSONArray("items");
                            ArrayList<BannerItem> banners = new ArrayList<>();
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                item.optInt("id", 0);
                                String deepLink = item.optString("deep_link");
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                JSONObject media = item.optJSONObject("media");
                                String mediaUrl;
                                // The tablet choice is made inside the loop, once per slide,
                                // reading only "md" or only "sm".
                                if (DeviceInfoPreferences.Companion.getInstance().isTablet()) {
                                    mediaUrl = media != null ? media.optString("md") : null;
                                    if (mediaUrl == null) {
                                        mediaUrl = "";
                                    }
                                } else {
                                    mediaUrl = media != null ? media.optString("sm") : null;
                                    if (mediaUrl == null) {
                                        mediaUrl = "";
                                    }
                                }
                                banners.add(new BannerItem(deepLink, mediaUrl));
                            }
                            // The only difference from the full-width slider is the wrapper:
                            // BannerList instead of BannerData.
                            issueItem = new BannerList(banners);
                            break;
                        }
                        // Recommended issues. Parsing and strictness match "magazine-horizontal",
                        // and the result is an issues.IssueGroup.
                        case "magazine-recommended": {
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            String title = JsonUtils.optString(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            // As in the horizontal case, a missing "items" array throws here and
                            // the rest of the response is not parsed.
                            JSONArray itemArray = data.getJSONArray("items");
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // A missing "size" throws after the items loop, so nothing is added
                            // for this component.
                            JSONObject size = data.getJSONObject("size");
                            // The fully qualified issues.IssueGroup is a different class from the
                            // imported app.issues2 IssueGroup used for "magazine-horizontal", so
                            // the two components produce different types.
                            issueItem = new issues.IssueGroup(title, deepLink, issues, size);
                            break;
                        }
                        // Issue row with an attached magazine or publisher header. The top-level
                        // "items" become the row's issues, while "magazine" supplies a
                        // PublisherInfo with its own nested issue list.
                        case "magazine-horizontal-with-publisher": {
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            // Unlike the other horizontal rows, "items" is optional here and
                            // defaults to an empty array.
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // The deep link is read after the items loop; reading order has no
                            // effect here, because each lookup is independent.
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            // "magazine" is optional; when absent, the publisher info gets id 0,
                            // empty strings, false for followed and no issues.
                            JSONObject magazine = data.optJSONObject("magazine");
                            ArrayList<IssueItem> magazineIssues = new ArrayList<>();
                            // getInt throws when a present "magazine" has no numeric "id", which
                            // ends the whole response parse; this is stricter than the other
                            // fields of this object.
                            int magazineId = magazine != null ? magazine.getInt("id") : 0;
                            String magazineName = magazine != null ? magazine.optString("name") : null;
                            if (magazineName == null) {
                                magazineName = "";
                            }
                            String publisherName = magazine != null ? magazine.optString("publisher_name") : null;
                            if (publisherName == null) {
                                publisherName = "";
                            }
                            String magazineDescription = magazine != null ? magazine.optString("description") : null;
                            if (magazineDescription == null) {
                                magazineDescription = "";
                            }
                            boolean followed = magazine != null ? magazine.optBoolean("is_followed") : false;
                            String logo = magazine != null ? magazine.optString("logo") : null;
                            if (logo == null) {
                                logo = "";
                            }
                            // The nested issue list is parsed with the same IssueItem rules as the
                            // top-level list, but into a separate list that belongs to the
                            // publisher info.
                            JSONArray magazineItemArray = magazine != null ? magazine.optJSONArray("items") : null;
                            if (magazineItemArray == null) {
                                magazineItemArray = new JSONArray();
                            }
                            int magazineItemCount = magazineItemArray.length();
                            for (int index = 0; index < magazineItemCount; index++) {
                                JSONObject item = magazineItemArray.optJSONObject(index);
                                int id = item != null ? item.optInt("id") : 0;
                                String itemTitle = item != null ? item.optString("title") : null;
                                if (itemTitle == null) {
                                    itemTitle = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String description = item != null ? item.optString("description") : null;
                                if (description == null) {
                                    description = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                String itemDeepLink = item != null ? item.optString("deep_link") : null;
                                if (itemDeepLink == null) {
                                    itemDeepLink = "";
                                }
                                double issueSize = item != null ? item.optDouble("size") : 0.0d;
                                magazineIssues.add(new IssueItem(id, itemTitle, name, description, coverUrl, itemDeepLink, issueSize, 512));
                            }
                            // The magazine's own issues travel inside PublisherInfo; the top-level
                            // issues are passed separately in the next step.
                            PublisherInfo publisherInfo = new PublisherInfo(magazineId, magazineName, publisherName, magazineDescription, followed, logo, magazineIssues);
                            // The fully qualified ui.issues.IssueGroup differs from both other
                            // IssueGroup classes used in this method; its constructor takes the
                            // publisher info first.
                            issueItem = new ui.issues.IssueGroup(publisherInfo, deepLink, issues);
                            break;
                        }
                        // Centred banner. It keeps all four size variants in a CoverImages object
                        // instead of picking one by device, so the size choice is left to whatever
                        // renders ContentItem.
                        case "banner-center": {
                            // The id is numeric here, defaulting to 0, unlike the string id of
                            // "banner-full".
                            int id = data.optInt("id");
                            // The explicit empty-string fallback and the null check together
                            // guarantee a non-null name, link and content type.
                            String name = data.optString("name", "");
                            if (name == null) {
                                name = "";
                            }
                            String link = data.optString("link", "");
                            if (link == null) {
                                link = "";
                            }
                            String contentType = data.optString("content_type", "");
                            if (contentType == null) {
                                contentType = "";
                            }
                            // A missing "media" object gives four empty URLs, and the item is
                            // still created.
                            JSONObject media = data.optJSONObject("media");
                            String mediaSmall = media != null ? media.optString("sm") : null;
                            if (mediaSmall == null) {
                                mediaSmall = "";
                            }
                            String mediaMedium = media != null ? media.optString("md") : null;
                            if (mediaMedium == null) {
                                mediaMedium = "";
                            }
                            String mediaLarge = media != null ? media.optString("lg") : null;
                            if (mediaLarge == null) {
                                mediaLarge = "";
                            }
                            String mediaExtraLarge = media != null ? media.optString("xl") : null;
                            if (mediaExtraLarge == null) {
                                mediaExtraLarge = "";
                            }
                            // Variants are passed in sm, md, lg, xl order; this is the only case
                            // where "lg" and "xl" reach a constructed object.
                            CoverImages coverImages = new CoverImages(mediaSmall, mediaMedium, mediaLarge, mediaExtraLarge);
                            issueItem = new ContentItem(id, name, link, contentType, coverImages);
                            break;
                        }
                        // Campaign offers. Each entry becomes a Campaign with an id, a name, old
                        // and new prices, a cover URL and a plan id.
                        case "campaign": {
                            ArrayList<Campaign> campaigns = new ArrayList<>();
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                String id = item != null ? item.optString("id") : null;
                                if (id == null) {
                                    id = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                // Prices are kept as strings exactly as sent; no numeric parsing
                                // or formatting happens here.
                                String oldPrice = item != null ? item.optString("old_price") : null;
                                if (oldPrice == null) {
                                    oldPrice = "";
                                }
                                String newPrice = item != null ? item.optString("new_price") : null;
                                if (newPrice == null) {
                                    newPrice = "";
                                }
                                // The cover is a single "cover_url" string, not an sm/md object,
                                // so no tablet choice is made.
                                String coverUrl = item != null ? item.optString("cover_url") : null;
                                if (coverUrl == null) {
                                    coverUrl = "";
                                }
                                String planId = item != null ? item.optString("plan_id") : null;
                                if (planId == null) {
                                    planId = "";
                                }
                                // Entries that are not JSON objects still add a Campaign whose
                                // fields are all empty strings.
                                campaigns.add(new Campaign(id, name, oldPrice, newPrice, coverUrl, planId));
                            }
                            // An absent "items" array gives an empty CampaignList, which is still
                            // appended to the items list.
                            issueItem = new CampaignList(campaigns);
                            break;
                        }
                        // Feed slider. Each entry keeps its id, name, deep link and one cover URL
                        // chosen by the tablet rule.
                        case "feed-slider": {
                            ArrayList<FeedSlider> sliders = new ArrayList<>();
                            JSONArray itemArray = data.optJSONArray("items");
                            if (itemArray == null) {
                                itemArray = new JSONArray();
                            }
                            int itemCount = itemArray.length();
                            for (int index = 0; index < itemCount; index++) {
                                JSONObject item = itemArray.optJSONObject(index);
                                String unnamedValue = item != null ? item.optString("id") : null;
                                if (unnamedValue == null) {
                                    unnamedValue = "";
                                }
                                String name = item != null ? item.optString("name") : null;
                                if (name == null) {
                                    name = "";
                                }
                                String deepLink = item != null ? item.optString("deep_link") : null;
                                if (deepLink == null) {
                                    deepLink = "";
                                }
                                JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                String coverSmall = cover != null ? cover.optString("sm") : null;
                                if (coverSmall == null) {
                                    coverSmall = "";
                                }
                                String coverMedium = cover != null ? cover.optString("md") : null;
                                if (coverMedium == null) {
                                    coverMedium = "";
                                }
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                // The cover URL is "md" on tablets and "sm" otherwise, and is
                                // empty when the chosen key is missing.
                                String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                JSONObject ratio = item != null ? item.optJSONObject("ratio") : null;
                                if (ratio != null) {
                                    ratio.optDouble("sm");
                                }
                                if (ratio != null) {
                                    ratio.optDouble("md");
                                }
                                if (ratio != null) {
                                    ratio.optDouble("lg");
                                }
                                if (ratio != null) {
                                    ratio.optDouble("xl");
                                }
                                DeviceInfoPreferences.Companion.getInstance().isTablet();
                                // Only four values reach the slider item; the ratio values read
                                // above are not passed on.
                                sliders.add(new FeedSlider(unnamedValue, name, deepLink, coverUrl));
                            }
                            // An absent "items" array gives an empty FeedSliderList.
                            issueItem = new FeedSliderList(sliders);
                            break;
                        }
                        // Featured full-width article built from the top-level "data" fields, with
                        // one cover URL chosen by the tablet rule.
                        case "featured-article-full": {
                            String id = data.optString("id");
                            if (id == null) {
                                id = "";
                            }
                            String name = data.optString("name");
                            if (name == null) {
                                name = "";
                            }
                            String date = data.optString("date");
                            if (date == null) {
                                date = "";
                            }
                            String magazineLogo = data.optString("magazine_logo");
                            if (magazineLogo == null) {
                                magazineLogo = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONObject cover = data.optJSONObject("cover");
                            String coverSmall = cover != null ? cover.optString("sm") : null;
                            if (coverSmall == null) {
                                coverSmall = "";
                            }
                            String coverMedium = cover != null ? cover.optString("md") : null;
                            if (coverMedium == null) {
                                coverMedium = "";
                            }
                            if (cover != null) {
                                cover.optString("lg");
                            }
                            if (cover != null) {
                                cover.optString("xl");
                            }
                            // A tablet with no "md" cover gets an empty URL; it does not fall back
                            // to "sm".
                            String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                            // The title is read separately from the name, and both are passed to
                            // MagazineItem.
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONObject ratio = data.optJSONObject("ratio");
                            if (ratio != null) {
                                ratio.optDouble("sm");
                            }
                            if (ratio != null) {
                                ratio.optDouble("md");
                            }
                            if (ratio != null) {
                                ratio.optDouble("lg");
                            }
                            if (ratio != null) {
                                ratio.optDouble("xl");
                            }
                            DeviceInfoPreferences.Companion.getInstance().isTablet();
                            // The ratio values read above do not reach MagazineItem; it gets seven
                            // strings in id, name, date, logo, deep link, cover, title order.
                            issueItem = new MagazineItem(id, name, date, magazineLogo, deepLink, coverUrl, title);
                            break;
                        }
                        // Article list parsed the same way as "feed-explore", but wrapped in
                        // FeedExploreMoreSection.
                        case "feed-explore-more": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray itemArray = data.optJSONArray("items");
                            // A missing "items" array leaves the section with its title and no
                            // articles.
                            if ((itemArray != null ? Integer.valueOf(itemArray.length()) : null) != null) {
                                int itemCount = itemArray.length();
                                for (int index = 0; index < itemCount; index++) {
                                    JSONObject item = itemArray.optJSONObject(index);
                                    String id = item != null ? item.optString("id") : null;
                                    if (id == null) {
                                        id = "";
                                    }
                                    String name = item != null ? item.optString("name") : null;
                                    if (name == null) {
                                        name = "";
                                    }
                                    String deepLink = item != null ? item.optString("deep_link") : null;
                                    if (deepLink == null) {
                                        deepLink = "";
                                    }
                                    String date = item != null ? item.optString("date") : null;
                                    if (date == null) {
                                        date = "";
                                    }
                                    String magazineLogo = item != null ? item.optString("magazine_logo") : null;
                                    if (magazineLogo == null) {
                                        magazineLogo = "";
                                    }
                                    String magazineName = item != null ? item.optString("magazine_name") : null;
                                    if (magazineName == null) {
                                        magazineName = "";
                                    }
                                    String feedDescription = item != null ? item.optString("feed_description") : null;
                                    if (feedDescription == null) {
                                        feedDescription = "";
                                    }
                                    String issueId = item != null ? item.optString("issue_id") : null;
                                    if (issueId == null) {
                                        issueId = "";
                                    }
                                    int pageNumber = item != null ? item.optInt("page_number") : 0;
                                    String feedLike = item != null ? item.optString("feed_like") : null;
                                    if (feedLike == null) {
                                        feedLike = "";
                                    }
                                    JSONObject cover = item != null ? item.optJSONObject("cover") : null;
                                    String coverSmall = cover != null ? cover.optString("sm") : null;
                                    if (coverSmall == null) {
                                        coverSmall = "";
                                    }
                                    String coverMedium = cover != null ? cover.optString("md") : null;
                                    if (coverMedium == null) {
                                        coverMedium = "";
                                    }
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    // The cover rule is the same as in the other article cases:
                                    // "md" on tablets, "sm" otherwise.
                                    String coverUrl = DeviceInfoPreferences.Companion.getInstance().isTablet() ? coverMedium : coverSmall;
                                    boolean bookmarked = item != null ? item.optBoolean("bookmarked") : false;
                                    feeds.add(new FeedItem(id, name, deepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                }
                            }
                            // The wrapper takes only the title and the article list.
                            issueItem = new FeedExploreMoreSection(title, feeds);
                            break;
                        }
                        // Unknown component types become an EmptyItem, so a new type sent by the
                        // server does not stop parsing of later components.
                        default:
                            issueItem = new EmptyItem();
                            break;
                    }
                }
                else {
                    // This branch keeps the one-entry-per-component rule for a null type string.
                    issueItem = new EmptyItem();
                }
                // Appending in loop order keeps list positions aligned with component positions in
                // the response.
                items.add(issueItem);
            }
            // The adapter is notified once, after all components are appended; a null adapter
            // skips the refresh but keeps the appended items.
            RecyclerView.Adapter<?> adapter = campaignListActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including JSONException and NullPointerException, is rethrown
            // unchanged; the throw keyword satisfies the compiler, and sneakyThrow itself raises
            // the exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Network or parse failures reported by the library are ignored, so the items list and the
     * adapter stay as they were.
     */
    @Override
    public void onError(ANError apiResponse) {
    }

    // Rethrows checked JSON exceptions without declaring them on the callback.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at runtime, so the original
        // exception object is thrown with its own type and stack trace.
        throw (T) thrown;
    }
}

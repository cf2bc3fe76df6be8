/*
 * Builds a RecyclerView feed of mixed section models from a JSON array in which each element names
 * a "component" and carries a "data" object; each element becomes one model, or an EmptyItem when
 * the name is unknown. On view creation the array comes from the "article_data" preference when
 * that string is non-empty, and otherwise from a network request whose first successful response
 * is also written back to that preference. Both paths clear the same items list, refill it and
 * then call notifyDataSetChanged on the adapter built around it. While registered with the default
 * EventBus (from onStart until onDestroyView), the fragment turns IssueInfo events into follow,
 * unfollow and bookmark requests, shows ApiError messages in a snackbar and refetches on one
 * EventMessage code. Calls must come in lifecycle order: onCreateView sets binding, onViewCreated
 * needs it, and onDestroyView drops the adapter and binding so that a late response skips the
 * adapter refresh.
 */
package app.article;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;
import com.belrinor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.WriteEventLogTask;
import app.api.ApiClient;
import app.banner.Banner;
import app.banners.BannerItem;
import app.banners.BannerList;
import app.base.NetworkFragment;
import app.ui.binding.SwipeRecyclerBinding;
import bookmarks.Bookmark;
import bookmarks.BookmarkGroup;
import app.campaign3.Campaign;
import app.campaign3.CampaignList;
import app.catalog.IssueItem;
import app.model.feed.CategorySection;
import app.banner.model.BannerInfo;
import app.feed.adapter.ComponentAdapter;
import app.model2.ContentItem;
import app.covers.CoverImages;
import app.error.ApiError;
import app.events.EventMessage;
import app.magazine.MagazineItem;
import app.feed6.FeedItem;
import articlegroup.ArticleGroup;
import feedexploremore.FeedExploreMoreSection;
import feedmagazine.FeedMagazineSection;
import app.feed5.FeedSlider;
import app.feed5.FeedSliderList;
import category.CategoryResult;
import model.FollowedMagazineItem;
import model.FollowedMagazinesSection;
import ui.banner.BannerData;
import util.JsonUtils;
import app.link.IssueInfo;
import app.issues.ui2.CategoryInfo;
import app.issues2.IssueGroup;
import config.ApiConfig;
import app.feed8.FeedSection;
import app.model.payment.PaymentGroup;
import app.model.payment.PaymentOption;
import empty.EmptyItem;
import app.prefs.ArticleCachePreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import promo.PromoItem;
import promo.PromoList;
import publisher.PublisherInfo;
import app.feed.model.LabelItem;
import recentsearch.RecentSearchSection;
import app.issues.IssueSection;
import snackbar.SnackbarHelper;
import views.ViewFinder;

/**
 * Holds the list state that the cache path and the network path both write (items, adapter,
 * firstLoad) and owns the view binding from onCreateView to onDestroyView. showLoading and
 * hideLoading are not declared here, so they come from NetworkFragment.
 */
public final class ArticleFragment extends NetworkFragment {

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Assigned in onCreateView and set to null as the last step of onDestroyView. onViewCreated
     * and onAnErrorHandler use it without a null check, so they may only run while the view
     * exists.
     */
    public SwipeRecyclerBinding binding;

    /**
     * Created in onViewCreated around items and set to null in onDestroyView. Both list builders
     * check it for null before notifyDataSetChanged, so a response that arrives after the view is
     * gone skips the refresh instead of failing.
     */
    public ComponentAdapter adapter;
    /**
     * Mixed list of section models in server order, one entry per array element. The field is
     * final, so the list passed to the adapter's constructor is the same object that the builders
     * later clear and refill in place.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * True until a network response has been written to the article_data preference, so each
     * fragment instance caches at most one response. Example: with an empty cache, fetchArticles
     * stores the response and sets this to false; a later fetch from onMessageEvent refreshes
     * items but leaves the stored text unchanged. When onViewCreated loads from a non-empty cache,
     * this stays true, so the next fetch overwrites the cache.
     */
    public boolean firstLoad = true;

    @Override
    public final void onStart() {
        // EventBus refuses to register the same subscriber twice, so the isRegistered check lets
        // onStart run again, for example after onStop, while the registration lasts until
        // onDestroyView.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        super.onStart();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is created before the list is filled, because loadCachedArticles below calls
        // notifyDataSetChanged synchronously and needs a non-null adapter for the first rows to
        // appear.
        adapter = new ComponentAdapter(this.items);

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the rows are not laid out
        // in reverse, so the list scrolls top to bottom in server order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        SwipeRecyclerBinding recyclerBinding = this.binding;
        recyclerBinding.recyclerView.setLayoutManager(layoutManager);
        SwipeRecyclerBinding adapterBinding = this.binding;
        adapterBinding.recyclerView.setAdapter(this.adapter);

        // The preference is read with "" as its default, and a null result is also mapped to "". A
        // missing key and an empty stored value therefore both lead to fetchArticles.
        String cache = ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).preferences
                .getString("article_data", "");
        if (cache == null) {
            cache = "";
        }

        // Only one source fills the list here. A non-empty cache is shown without any network
        // call, and this method requests nothing more in that case. The cache path runs only for
        // non-empty text because new JSONArray("") throws.
        if (cache.equals("")) {
            fetchArticles();
        } else {
            loadCachedArticles();
        }

        // getContext() returns null once the fragment is detached. In that case the event task is
        // skipped instead of failing, and so is the color lookup further down.
        Context context = getContext();

        if (context != null) {
            // The event key comes from R.string.article_key and is resolved only when a context is
            // present, since getString needs an attached fragment.
            String key = getString(R.string.article_key);
            WriteEventLogTask writeEventLogTask = new WriteEventLogTask(context, key);
            writeEventLogTask.execute(new String[0]);
        }

        SwipeRecyclerBinding clickBinding = this.binding;
        SwitchClickListener switchClickListener = new SwitchClickListener(0);
        clickBinding.rootLayout.setOnClickListener(switchClickListener);

        Context colorContext = getContext();

        if (colorContext != null) {
            // The spinner background takes colorPrimary from the context. When there is no
            // context, the SwipeRefreshLayout keeps its default background color.
            int color = androidx.core.content.ContextCompat.getColor(colorContext, R.color.colorPrimary);
            SwipeRecyclerBinding progressBinding = this.binding;
            progressBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(color);
        }
        SwipeRecyclerBinding schemeBinding = this.binding;
        // -1 is the ARGB int 0xFFFFFFFF, opaque white. It is the only arrow color given to the
        // refresh spinner, drawn over the colorPrimary background set above.
        schemeBinding.swipeRefreshLayout.setColorSchemeColors(-1);
        SwipeRecyclerBinding refreshBinding = this.binding;
        SwitchListener menuItemClickListener = new SwitchListener(this, 29);
        refreshBinding.swipeRefreshLayout.setOnRefreshListener(menuItemClickListener);
    }

    /**
     * Rebuilds items from the article_data preference: parses the text as a JSONArray, maps each
     * element by its "component" name through the switch below, and notifies the adapter once at
     * the end. The method rereads the preference instead of taking the string from onViewCreated,
     * so it can run on its own. Any change to a case here needs the same change in the response
     * listener inside fetchArticles, because cached text and fresh responses go through separate
     * copies of this mapping.
     */
    public final void loadCachedArticles() {
        try {
            String cache = ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).preferences
                    .getString("article_data", "");
            // Any JSONException raised here or in the loop reaches the catch at the end and is
            // rethrown unchecked through sneakyThrow. Malformed cached text therefore ends the
            // call with an exception, not with an empty list.
            JSONArray array = new JSONArray(cache == null ? "" : cache);

            ArrayList<Object> items = this.items;
            // The list is cleared before parsing starts. If an exception stops the loop, the list
            // holds only the sections built before it and notifyDataSetChanged is not reached.
            items.clear();

            int length = array.length();
            for (int i = 0; i < length; i++) {
                // optJSONObject returns null for an element that is not an object, and item is
                // dereferenced on the next line. Every top-level element must therefore be an
                // object.
                JSONObject item = array.optJSONObject(i);
                // EmptyItem is the fallback value. It stays as the section when the component name
                // matches no case, so no element is skipped. Example: components [banner-full,
                // unknown-x, promo] give [Banner, EmptyItem, PromoList], three entries for three
                // elements.
                Object section = new EmptyItem();
                // A missing or non-object data is replaced by an empty object, so the opt* reads
                // in each case return defaults instead of dereferencing null: "" for strings, 0
                // for ints, false for booleans and NaN for optDouble. The cases that call
                // getJSONArray or getJSONObject still throw on that empty object.
                JSONObject data = item.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }

                // getString throws JSONException when "component" is absent, which aborts the
                // whole rebuild. A non-string value such as a number is turned into its string
                // form and then simply matches no case.
                String component = item.getString("component");

                if (component != null) {
                    switch (component) {
                        // recent-view produces a titled row of IssueItems plus the raw size
                        // object, wrapped in the IssueSection imported from app.issues. That class
                        // differs from the app.issue.list.IssueSection built for magazine-grid.
                        case "recent-view": {
                            new JSONObject();
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            // size is passed on as a JSONObject without being read here. An absent
                            // or non-object value becomes an empty object, so the section never
                            // receives null.
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            // A missing items array gives an empty row, not an exception, and the
                            // section is still added to the list.
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                // A non-object element gives a null entry, and every field then
                                // falls back (id 0, strings "", size 0.0). One IssueItem is still
                                // added, so the row length always equals the array length.
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                // Only the sm and md cover URLs are kept, and the device check
                                // below chooses one. Example: on a tablet with cover
                                // {"sm":"s.jpg","md":"m.jpg"} the image is "m.jpg", on a phone it
                                // is "s.jpg", and without a cover object it is "".
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                // isTablet() is read for each entry. fetchArticles uses the same
                                // check to pick the size value it sends ("md" or "sm"), so the
                                // request parameter and the URL chosen here follow one rule.
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                // optDouble returns NaN when the key is missing or not numeric. An
                                // entry object without size therefore gives NaN, while a
                                // non-object element gives 0.0 from the guard.
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                // Every IssueItem built in this class gets the constant 512 as its
                                // last argument, after id, title, name, description, image, link
                                // and size.
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            section = new IssueSection(title, magazines, size);
                            break;
                        }
                        // banner-full builds a single Banner from the fields of data itself, not
                        // from an items array. id and deep_link are kept as strings, and an absent
                        // key becomes "".
                        case "banner-full": {
                            String rawId = data.optString("id");
                            String id = rawId == null ? "" : rawId;
                            String rawLink = data.optString("deep_link");
                            String deepLink = rawLink == null ? "" : rawLink;
                            // Without a media object both candidate URLs are "" and the banner
                            // image is "".
                            JSONObject media = data.optJSONObject("media");
                            String rawSmall = media != null ? media.optString("sm") : null;
                            String small = rawSmall == null ? "" : rawSmall;
                            String rawMedium = media != null ? media.optString("md") : null;
                            String medium = rawMedium == null ? "" : rawMedium;
                            if (media != null) {
                                media.optString("lg");
                            }
                            if (media != null) {
                                media.optString("xl");
                            }
                            String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                    ? medium : small;
                            // The aspect ratio follows the same tablet rule as the image. If the
                            // ratio object is absent, both candidates are 1.0; if it exists but
                            // lacks the key, optDouble gives NaN. Example: on a tablet with ratio
                            // {"sm":0.5,"md":0.75} the ratio is 0.75, and with no ratio object it
                            // is 1.0.
                            JSONObject ratio = data.optJSONObject("ratio");
                            double smallRatio = ratio != null ? ratio.optDouble("sm") : 1.0d;
                            double mediumRatio = ratio != null ? ratio.optDouble("md") : 1.0d;
                            if (ratio != null) {
                                ratio.optDouble("lg");
                            }
                            if (ratio != null) {
                                ratio.optDouble("xl");
                            }
                            double imageRatio = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                    ? mediumRatio : smallRatio;
                            // Banner takes the ratio first, then id, link and image, which differs
                            // from the order the fields are read above.
                            section = new Banner(imageRatio, id, deepLink, image);
                            break;
                        }
                        // magazine-grid is like recent-view, but it takes its title from
                        // JsonUtils.optStringOrNull, adds a deep_link, and wraps the row in
                        // app.issue.list.IssueSection. size is read after the items loop and
                        // defaults to an empty object.
                        case "magazine-grid": {
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            // Only a null result from JsonUtils.optStringOrNull is replaced with
                            // "". Any other value it returns is used as the title unchanged.
                            String title = JsonUtils.optStringOrNull(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            // The class is written fully qualified because the imported
                            // IssueSection is a different class with the same simple name.
                            section = new app.issue.list.IssueSection(title, deepLink, magazines, size);
                            break;
                        }
                        // payment-gateway-group reads its list from "gateways" rather than
                        // "items". A data object that has items but no gateways gives a
                        // PaymentGroup with an empty gateway list.
                        case "payment-gateway-group": {
                            ArrayList<PaymentOption> gateways = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            String icon = data.optString("icon");
                            if (icon == null) {
                                icon = "";
                            }
                            JSONArray entries = data.optJSONArray("gateways");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            // Each gateway keeps four strings in the order title, image, gateway,
                            // option. A non-object element becomes a PaymentOption of four empty
                            // strings and still takes its place in the list.
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawImage = entry != null ? entry.optString("image") : null;
                                String entryImage = rawImage == null ? "" : rawImage;
                                String rawGateway = entry != null ? entry.optString("gateway") : null;
                                String gateway = rawGateway == null ? "" : rawGateway;
                                String rawOption = entry != null ? entry.optString("option") : null;
                                String option = rawOption == null ? "" : rawOption;
                                gateways.add(new PaymentOption(entryTitle, entryImage, gateway, option));
                            }
                            section = new PaymentGroup(title, icon, gateways);
                            break;
                        }
                        // followed-magazines keeps only id, name and logo for each entry. Here
                        // logo is a plain string, not a size-keyed object like cover.
                        case "followed-magazines": {
                            ArrayList<FollowedMagazineItem> magazines = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawLogo = entry != null ? entry.optString("logo") : null;
                                String entryLogo = rawLogo == null ? "" : rawLogo;
                                magazines.add(new FollowedMagazineItem(entryId, entryName, entryLogo));
                            }
                            section = new FollowedMagazinesSection(title, magazines);
                            break;
                        }
                        // magazine-horizontal-with-publisher builds two IssueItem lists. The
                        // top-level items become the row itself, and data.magazine.items become
                        // the issues nested inside PublisherInfo.
                        case "magazine-horizontal-with-publisher": {
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            // magazine is optional. When it is absent, the publisher gets id 0,
                            // empty strings, followed false and no issues.
                            JSONObject magazine = data.optJSONObject("magazine");
                            ArrayList<IssueItem> issues = new ArrayList<>();
                            // Unlike the other reads in this case, this one uses getInt. A
                            // magazine object without a numeric id throws JSONException and stops
                            // the whole list rebuild, while a numeric string such as "17" is still
                            // accepted as 17.
                            int magazineId = magazine != null ? magazine.getInt("id") : 0;
                            String rawMagazineName = magazine != null ? magazine.optString("name") : null;
                            String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                            String rawPublisherName = magazine != null ? magazine.optString("publisher_name") : null;
                            String publisherName = rawPublisherName == null ? "" : rawPublisherName;
                            String rawMagazineDescription = magazine != null ? magazine.optString("description") : null;
                            String magazineDescription = rawMagazineDescription == null ? "" : rawMagazineDescription;
                            boolean followed = magazine != null ? magazine.optBoolean("is_followed") : false;
                            String rawLogo = magazine != null ? magazine.optString("logo") : null;
                            String logo = rawLogo == null ? "" : rawLogo;
                            JSONArray magazineEntries = magazine != null ? magazine.optJSONArray("items") : null;
                            if (magazineEntries == null) {
                                magazineEntries = new JSONArray();
                            }
                            int magazineCount = magazineEntries.length();
                            for (int n = 0; n < magazineCount; n++) {
                                JSONObject entry = magazineEntries.optJSONObject(n);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                issues.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            // PublisherInfo takes id, name, publisher_name, description, the
                            // followed flag, logo and then the nested issues, in that order.
                            PublisherInfo publisherInfo = new PublisherInfo(magazineId, magazineName, publisherName,
                                    magazineDescription, followed, logo, issues);
                            // This ui.issues.IssueGroup takes the publisher first, then the
                            // section link, then the top-level row. It is a different class from
                            // the IssueGroup types built for magazine-recommended and
                            // magazine-horizontal.
                            section = new ui.issues.IssueGroup(publisherInfo, deepLink, magazines);
                            break;
                        }
                        // feed-slider keeps, for each slide, the id as a string, the name, the
                        // deep_link and the cover URL chosen for the device. A missing items array
                        // gives an empty FeedSliderList.
                        case "feed-slider": {
                            ArrayList<FeedSlider> slides = new ArrayList<>();
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                String rawValue = entry != null ? entry.optString("id") : null;
                                String entryValue = rawValue == null ? "" : rawValue;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                JSONObject ratio = entry != null ? entry.optJSONObject("ratio") : null;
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
                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();
                                // FeedSlider receives only id, name, link and the chosen image.
                                // Values from the ratio object are not passed on.
                                slides.add(new FeedSlider(entryValue, entryName, entryLink, image));
                            }
                            section = new FeedSliderList(slides);
                            break;
                        }
                        // banner-center is the only case that reads "link" and "content_type" and
                        // takes id as an int. It also keeps all four media sizes in CoverImages
                        // instead of picking one by device.
                        case "banner-center": {
                            int id = data.optInt("id");
                            // The explicit "" fallback gives the same result as plain optString
                            // for a missing key, so name, link and content type are "" when
                            // absent.
                            String rawName = data.optString("name", "");
                            String name = rawName == null ? "" : rawName;
                            String rawLink = data.optString("link", "");
                            String linkUrl = rawLink == null ? "" : rawLink;
                            String rawContentType = data.optString("content_type", "");
                            String contentType = rawContentType == null ? "" : rawContentType;
                            JSONObject media = data.optJSONObject("media");
                            String rawSmall = media != null ? media.optString("sm") : null;
                            String small = rawSmall == null ? "" : rawSmall;
                            String rawMedium = media != null ? media.optString("md") : null;
                            String medium = rawMedium == null ? "" : rawMedium;
                            String rawLarge = media != null ? media.optString("lg") : null;
                            String large = rawLarge == null ? "" : rawLarge;
                            String rawExtraLarge = media != null ? media.optString("xl") : null;
                            String extraLarge = rawExtraLarge == null ? "" : rawExtraLarge;
                            // CoverImages is built in sm, md, lg, xl order. With no media object
                            // all four URLs are "".
                            CoverImages images = new CoverImages(small, medium, large, extraLarge);
                            section = new ContentItem(id, name, linkUrl, contentType, images);
                            break;
                        }
                        // followed-categories builds a CategoryResult with a title, a description,
                        // a minimum selection count, size, a deep link, and one BannerInfo per
                        // entry.
                        case "followed-categories": {
                            ArrayList<BannerInfo> categoryItems = new ArrayList<>();
                            String rawTitle = JsonUtils.optStringOrNull(data, "title");
                            String title = rawTitle == null ? "" : rawTitle;
                            String rawDescription = data.optString("description");
                            String description = rawDescription == null ? "" : rawDescription;
                            // optInt gives 0 when min_selection_count is absent or not numeric, so
                            // the minimum selection count defaults to 0.
                            int minSelectionCount = data.optInt("min_selection_count");
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            String rawDeepLink = data.optString("deep_link");
                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawEntryTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawEntryTitle == null ? "" : rawEntryTitle;
                                boolean entryFollowed = entry != null ? entry.optBoolean("is_followed") : false;
                                // Reading with a null fallback tells an absent light_txtcolor
                                // apart from a present one; an absent value falls back to "fff".
                                // Example: "1a2b3c" gives "#1a2b3c", and a missing key gives
                                // "#fff".
                                String rawTextColor = entry != null ? entry.optString("light_txtcolor", null) : null;
                                String textColor = rawTextColor == null ? "fff" : rawTextColor;
                                String color = "#".concat(textColor);
                                // Category entries take their image from a "background" object
                                // with the same sm/md choice that other cases apply to cover.
                                JSONObject background = entry != null ? entry.optJSONObject("background") : null;
                                String rawSmall = background != null ? background.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = background != null ? background.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (background != null) {
                                    background.optString("lg");
                                }
                                if (background != null) {
                                    background.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                // BannerInfo takes id, title, followed flag, color, image and
                                // link, in that order.
                                categoryItems.add(new BannerInfo(entryId, entryTitle, entryFollowed, color, image,
                                        entryLink));
                            }
                            // CategoryResult receives the section fields before the item list:
                            // title, description, minimum count, size, deep link, then items.
                            section = new CategoryResult(title, description, minSelectionCount, size, deepLink,
                                    categoryItems);
                            break;
                        }
                        // campaign keeps every field as a string, including both prices and
                        // plan_id. optString turns a numeric price such as 9.99 into "9.99", so no
                        // number parsing happens here.
                        case "campaign": {
                            ArrayList<Campaign> campaigns = new ArrayList<>();
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                String rawId = entry != null ? entry.optString("id") : null;
                                String entryId = rawId == null ? "" : rawId;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawOldPrice = entry != null ? entry.optString("old_price") : null;
                                String oldPrice = rawOldPrice == null ? "" : rawOldPrice;
                                String rawNewPrice = entry != null ? entry.optString("new_price") : null;
                                String newPrice = rawNewPrice == null ? "" : rawNewPrice;
                                String rawCoverUrl = entry != null ? entry.optString("cover_url") : null;
                                String coverUrl = rawCoverUrl == null ? "" : rawCoverUrl;
                                String rawPlanId = entry != null ? entry.optString("plan_id") : null;
                                String planId = rawPlanId == null ? "" : rawPlanId;
                                campaigns.add(new Campaign(entryId, entryName, oldPrice, newPrice, coverUrl, planId));
                            }
                            section = new CampaignList(campaigns);
                            break;
                        }
                        // This case uses getJSONArray, so a data object without an items array
                        // throws JSONException and stops the rebuild. Most other cases fall back
                        // to an empty list instead.
                        case "banner-slider-full": {
                            JSONArray entries = data.getJSONArray("items");
                            ArrayList<BannerItem> banners = new ArrayList<>();
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                // Each element must be an object. entry is used without the null
                                // guard the other loops have, so a non-object element raises
                                // NullPointerException, which the JSONException catch does not
                                // handle.
                                JSONObject entry = entries.optJSONObject(j);
                                entry.optInt("id", 0);
                                String entryLink = entry.optString("deep_link");
                                if (entryLink == null) {
                                    entryLink = "";
                                }
                                JSONObject media = entry.optJSONObject("media");
                                String image;
                                // The image choice is written as if/else but follows the same rule
                                // as the other cases: md on tablets, sm otherwise, and "" when
                                // media is absent.
                                if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()) {
                                    image = media != null ? media.optString("md") : null;
                                    if (image == null) {
                                        image = "";
                                    }
                                } else {
                                    image = media != null ? media.optString("sm") : null;
                                    if (image == null) {
                                        image = "";
                                    }
                                }
                                // BannerItem keeps only the link and the chosen image. The id read
                                // above is not passed on.
                                banners.add(new BannerItem(entryLink, image));
                            }
                            // banner-slider-full and banner-slider parse their items the same way.
                            // Only the wrapper differs: BannerData here, BannerList below.
                            section = new BannerData(banners);
                            break;
                        }
                        // banner-slider has the same preconditions as banner-slider-full: data
                        // must contain an items array, and each element must be an object.
                        case "banner-slider": {
                            JSONArray entries = data.getJSONArray("items");
                            ArrayList<BannerItem> banners = new ArrayList<>();
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                entry.optInt("id", 0);
                                String entryLink = entry.optString("deep_link");
                                if (entryLink == null) {
                                    entryLink = "";
                                }
                                JSONObject media = entry.optJSONObject("media");
                                String image;
                                if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()) {
                                    image = media != null ? media.optString("md") : null;
                                    if (image == null) {
                                        image = "";
                                    }
                                } else {
                                    image = media != null ? media.optString("sm") : null;
                                    if (image == null) {
                                        image = "";
                                    }
                                }
                                banners.add(new BannerItem(entryLink, image));
                            }
                            section = new BannerList(banners);
                            break;
                        }
                        // promo allows a missing items array, but each element present must be an
                        // object because entry is used directly. The three strings are passed
                        // without "" substitution, since optString already returns "" for missing
                        // keys.
                        case "promo": {
                            ArrayList<PromoItem> promos = new ArrayList<>();
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                String entryId = entry.optString("id");
                                String imageUrl = entry.optString("image_url");
                                String redeemUrl = entry.optString("redeem_url");
                                promos.add(new PromoItem(entryId, imageUrl, redeemUrl));
                            }
                            section = new PromoList(promos);
                            break;
                        }
                        // feed-explore builds an ArticleGroup from a title and a list of
                        // FeedItems.
                        case "feed-explore": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            // The Integer expression is non-null exactly when entries is non-null.
                            // A missing items array leaves feeds empty, and an ArticleGroup with
                            // the title is still added.
                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                int count = entries.length();
                                for (int j = 0; j < count; j++) {
                                    JSONObject entry = entries.optJSONObject(j);
                                    String rawId = entry != null ? entry.optString("id") : null;
                                    String entryId = rawId == null ? "" : rawId;
                                    String rawName = entry != null ? entry.optString("name") : null;
                                    String entryName = rawName == null ? "" : rawName;
                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                    String entryLink = rawLink == null ? "" : rawLink;
                                    String rawDate = entry != null ? entry.optString("date") : null;
                                    String date = rawDate == null ? "" : rawDate;
                                    String rawMagazineLogo = entry != null ? entry.optString("magazine_logo") : null;
                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                    String rawMagazineName = entry != null ? entry.optString("magazine_name") : null;
                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                    String rawFeedDescription = entry != null ? entry.optString("feed_description") : null;
                                    String feedDescription = rawFeedDescription == null ? "" : rawFeedDescription;
                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                    // optInt gives 0 when page_number is missing or not numeric,
                                    // the same value the guard uses for a non-object element.
                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                    String small = rawSmall == null ? "" : rawSmall;
                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                    String medium = rawMedium == null ? "" : rawMedium;
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                            ? medium : small;
                                    // bookmarked is false unless the entry holds true, or a value
                                    // optBoolean accepts as true.
                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                    // FeedItem takes twelve arguments: id, name, link, date,
                                    // magazine logo, magazine name, description, issue id, page
                                    // number, like value, image and bookmarked flag.
                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date, magazineLogo,
                                            magazineName, feedDescription, issueId, pageNumber, feedLike, image,
                                            bookmarked));
                                }
                            }
                            section = new ArticleGroup(title, feeds);
                            break;
                        }
                        // recent-search keeps only the "search" text of each entry, in a
                        // LabelItem. A non-object element adds a LabelItem with "".
                        case "recent-search": {
                            ArrayList<LabelItem> searches = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                if (entry != null) {
                                    entry.optInt("id");
                                }
                                String rawSearch = entry != null ? entry.optString("search") : null;
                                String search = rawSearch == null ? "" : rawSearch;
                                searches.add(new LabelItem(search));
                            }
                            section = new RecentSearchSection(title, searches);
                            break;
                        }
                        // news-feed-listing reads "label" and a "feeds" array. Here cover is a
                        // plain string, and each element must be an object since it is used
                        // without a null check. It builds app.feed8.FeedItem, a different class
                        // from the FeedItem used by the feed-explore cases.
                        case "news-feed-listing": {
                            ArrayList<app.feed8.FeedItem> newsItems = new ArrayList<>();
                            String label = data.optString("label", "");
                            JSONArray entries = data.optJSONArray("feeds");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                String rawBackground = entry.optString("background");
                                String background = rawBackground == null ? "" : rawBackground;
                                String rawCover = entry.optString("cover");
                                String coverUrl = rawCover == null ? "" : rawCover;
                                String rawTitle = entry.optString("title");
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawLink = entry.optString("deep_link");
                                String entryLink = rawLink == null ? "" : rawLink;
                                String rawPublishedAt = entry.optString("published_at");
                                String publishedAt = rawPublishedAt == null ? "" : rawPublishedAt;
                                // This FeedItem takes background, cover, title, link and
                                // published_at, in that order, all as strings.
                                newsItems.add(new app.feed8.FeedItem(background, coverUrl, entryTitle, entryLink, publishedAt));
                            }
                            section = new FeedSection(label, newsItems);
                            break;
                        }
                        // featured-article-full builds one MagazineItem from the fields of data
                        // itself, with the cover URL chosen for the device.
                        case "featured-article-full": {
                            String rawId = data.optString("id");
                            String id = rawId == null ? "" : rawId;
                            String rawName = data.optString("name");
                            String name = rawName == null ? "" : rawName;
                            String rawDate = data.optString("date");
                            String date = rawDate == null ? "" : rawDate;
                            String rawMagazineLogo = data.optString("magazine_logo");
                            String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                            String rawLink = data.optString("deep_link");
                            String deepLink = rawLink == null ? "" : rawLink;
                            JSONObject cover = data.optJSONObject("cover");
                            String rawSmall = cover != null ? cover.optString("sm") : null;
                            String small = rawSmall == null ? "" : rawSmall;
                            String rawMedium = cover != null ? cover.optString("md") : null;
                            String medium = rawMedium == null ? "" : rawMedium;
                            if (cover != null) {
                                cover.optString("lg");
                            }
                            if (cover != null) {
                                cover.optString("xl");
                            }
                            String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                    ? medium : small;
                            String rawTitle = data.optString("title");
                            String title = rawTitle == null ? "" : rawTitle;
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
                            ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();
                            // MagazineItem takes id, name, date, magazine logo, link, image and
                            // then title. Title is read after the image but passed last.
                            section = new MagazineItem(id, name, date, magazineLogo, deepLink, image, title);
                            break;
                        }
                        // feed-explore-more maps entries exactly like feed-explore, including the
                        // null-only items check, but wraps them in FeedExploreMoreSection.
                        case "feed-explore-more": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                int count = entries.length();
                                for (int j = 0; j < count; j++) {
                                    JSONObject entry = entries.optJSONObject(j);
                                    String rawId = entry != null ? entry.optString("id") : null;
                                    String entryId = rawId == null ? "" : rawId;
                                    String rawName = entry != null ? entry.optString("name") : null;
                                    String entryName = rawName == null ? "" : rawName;
                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                    String entryLink = rawLink == null ? "" : rawLink;
                                    String rawDate = entry != null ? entry.optString("date") : null;
                                    String date = rawDate == null ? "" : rawDate;
                                    String rawMagazineLogo = entry != null ? entry.optString("magazine_logo") : null;
                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                    String rawMagazineName = entry != null ? entry.optString("magazine_name") : null;
                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                    String rawFeedDescription = entry != null ? entry.optString("feed_description") : null;
                                    String feedDescription = rawFeedDescription == null ? "" : rawFeedDescription;
                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                    String small = rawSmall == null ? "" : rawSmall;
                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                    String medium = rawMedium == null ? "" : rawMedium;
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                            ? medium : small;
                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date, magazineLogo,
                                            magazineName, feedDescription, issueId, pageNumber, feedLike, image,
                                            bookmarked));
                                }
                            }
                            section = new FeedExploreMoreSection(title, feeds);
                            break;
                        }
                        // feed-magazine adds magazine-level fields to the feed-explore mapping.
                        // magazine_id is read as a string even when the JSON holds a number (42
                        // becomes "42"), and followed is false when the key is missing.
                        case "feed-magazine": {
                            ArrayList<FeedItem> feeds = new ArrayList<>();
                            String rawTitle = data.optString("title");
                            String title = rawTitle == null ? "" : rawTitle;
                            String rawMagazineId = data.optString("magazine_id");
                            String magazineId = rawMagazineId == null ? "" : rawMagazineId;
                            boolean followed = data.optBoolean("followed");
                            String rawIcon = data.optString("icon");
                            String icon = rawIcon == null ? "" : rawIcon;
                            JSONArray entries = data.optJSONArray("items");
                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                int count = entries.length();
                                for (int j = 0; j < count; j++) {
                                    JSONObject entry = entries.optJSONObject(j);
                                    String rawId = entry != null ? entry.optString("id") : null;
                                    String entryId = rawId == null ? "" : rawId;
                                    String rawName = entry != null ? entry.optString("name") : null;
                                    String entryName = rawName == null ? "" : rawName;
                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                    String entryLink = rawLink == null ? "" : rawLink;
                                    String rawDate = entry != null ? entry.optString("date") : null;
                                    String date = rawDate == null ? "" : rawDate;
                                    String rawMagazineLogo = entry != null ? entry.optString("magazine_logo") : null;
                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                    String rawMagazineName = entry != null ? entry.optString("magazine_name") : null;
                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                    String rawFeedDescription = entry != null ? entry.optString("feed_description") : null;
                                    String feedDescription = rawFeedDescription == null ? "" : rawFeedDescription;
                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                    String small = rawSmall == null ? "" : rawSmall;
                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                    String medium = rawMedium == null ? "" : rawMedium;
                                    if (cover != null) {
                                        cover.optString("lg");
                                    }
                                    if (cover != null) {
                                        cover.optString("xl");
                                    }
                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                            ? medium : small;
                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date, magazineLogo,
                                            magazineName, feedDescription, issueId, pageNumber, feedLike, image,
                                            bookmarked));
                                }
                            }
                            // FeedMagazineSection takes the title and feeds first, then magazine
                            // id, followed flag and icon.
                            section = new FeedMagazineSection(title, feeds, magazineId, followed, icon);
                            break;
                        }
                        // categories uses the same BannerInfo mapping per entry as
                        // followed-categories, including the "#" plus light_txtcolor color, but
                        // has no title, description or minimum count.
                        case "categories": {
                            ArrayList<BannerInfo> categoryItems = new ArrayList<>();
                            new JSONObject();
                            JSONObject size = data.optJSONObject("size");
                            if (size == null) {
                                size = new JSONObject();
                            }
                            String deepLink = data.optString("deep_link");
                            if (deepLink == null) {
                                deepLink = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawEntryTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawEntryTitle == null ? "" : rawEntryTitle;
                                boolean entryFollowed = entry != null ? entry.optBoolean("is_followed") : false;
                                String rawTextColor = entry != null ? entry.optString("light_txtcolor", null) : null;
                                // The color is built inline in one expression: an absent
                                // light_txtcolor gives "#fff", and "ff0000" gives "#ff0000".
                                String color = "#".concat(rawTextColor == null ? "fff" : rawTextColor);
                                JSONObject background = entry != null ? entry.optJSONObject("background") : null;
                                String rawSmall = background != null ? background.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = background != null ? background.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (background != null) {
                                    background.optString("lg");
                                }
                                if (background != null) {
                                    background.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                categoryItems.add(new BannerInfo(entryId, entryTitle, entryFollowed, color, image,
                                        entryLink));
                            }
                            // CategorySection takes the deep link first, then the items, then
                            // size.
                            section = new CategorySection(deepLink, categoryItems, size);
                            break;
                        }
                        // magazine-recommended needs both an items array and a size object.
                        // getJSONArray and getJSONObject throw JSONException when either is
                        // missing, which aborts the rebuild. The result is an issues.IssueGroup.
                        case "magazine-recommended": {
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            String title = JsonUtils.optStringOrNull(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String rawDeepLink = data.optString("deep_link");
                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                            JSONArray entries = data.getJSONArray("items");
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            // size is read strictly here, unlike magazine-grid and recent-view,
                            // which substitute an empty object.
                            JSONObject size = data.getJSONObject("size");
                            section = new issues.IssueGroup(title, deepLink, magazines, size);
                            break;
                        }
                        // magazine-horizontal has the same strict reads of items and size as
                        // magazine-recommended, but builds the IssueGroup imported from
                        // app.issues2.
                        case "magazine-horizontal": {
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            String title = JsonUtils.optStringOrNull(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String rawDeepLink = data.optString("deep_link");
                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                            JSONArray entries = data.getJSONArray("items");
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            JSONObject size = data.getJSONObject("size");
                            section = new IssueGroup(title, deepLink, magazines, size);
                            break;
                        }
                        // bookmark passes page_number as read, 0 when an entry lacks it, while a
                        // non-object element gets page 1 and issue 0. Example:
                        // {"issue_id":5,"page_number":12} gives Bookmark(5, image, title,
                        // sub_title, link, 12).
                        case "bookmark": {
                            ArrayList<Bookmark> bookmarks = new ArrayList<>();
                            String title = data.optString("title");
                            if (title == null) {
                                title = "";
                            }
                            JSONArray entries = data.optJSONArray("items");
                            if (entries == null) {
                                entries = new JSONArray();
                            }
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int issueId = entry != null ? entry.optInt("issue_id") : 0;
                                if (entry != null) {
                                    entry.optInt("page_number");
                                }
                                String rawImage = entry != null ? entry.optString("image") : null;
                                String entryImage = rawImage == null ? "" : rawImage;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawSubTitle = entry != null ? entry.optString("sub_title") : null;
                                String subTitle = rawSubTitle == null ? "" : rawSubTitle;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                bookmarks.add(new Bookmark(issueId, entryImage, entryTitle, subTitle, entryLink, entry != null ? entry.optInt("page_number") : 1));
                            }
                            section = new BookmarkGroup(title, bookmarks);
                            break;
                        }
                        // magazine-explore has the same strict reads of items and size as
                        // magazine-recommended. The row becomes a CategoryInfo with title, link,
                        // items and size.
                        case "magazine-explore": {
                            ArrayList<IssueItem> magazines = new ArrayList<>();
                            String title = JsonUtils.optStringOrNull(data, "title");
                            if (title == null) {
                                title = "";
                            }
                            String rawDeepLink = data.optString("deep_link");
                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                            JSONArray entries = data.getJSONArray("items");
                            int count = entries.length();
                            for (int j = 0; j < count; j++) {
                                JSONObject entry = entries.optJSONObject(j);
                                int entryId = entry != null ? entry.optInt("id") : 0;
                                String rawTitle = entry != null ? entry.optString("title") : null;
                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                String rawName = entry != null ? entry.optString("name") : null;
                                String entryName = rawName == null ? "" : rawName;
                                String rawDescription = entry != null ? entry.optString("description") : null;
                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                String small = rawSmall == null ? "" : rawSmall;
                                String rawMedium = cover != null ? cover.optString("md") : null;
                                String medium = rawMedium == null ? "" : rawMedium;
                                if (cover != null) {
                                    cover.optString("lg");
                                }
                                if (cover != null) {
                                    cover.optString("xl");
                                }
                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()
                                        ? medium : small;
                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                String entryLink = rawLink == null ? "" : rawLink;
                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                magazines.add(new IssueItem(entryId, entryTitle, entryName, entryDescription, image,
                                        entryLink, entrySize, 512));
                            }
                            JSONObject size = data.getJSONObject("size");
                            section = new CategoryInfo(title, deepLink, magazines, size);
                            break;
                        }
                        // An unknown component name falls through with the EmptyItem created
                        // before the switch.
                        default:
                            break;
                    }
                }
                // Runs once per element, whichever case ran, which keeps positions in items
                // aligned with positions in the source array.
                items.add(section);
            }

            // adapter is null after onDestroyView. The check lets this method run without a view
            // and still fill items.
            ComponentAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // Written as a throw so the compiler treats the catch as ending here. sneakyThrow
            // never returns and raises e unchanged, without wrapping it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Requests the feed with the device size and the current language. The anonymous listener
     * caches the first response, rebuilds items with the same component mapping as
     * loadCachedArticles and notifies the adapter. showLoading here is matched by hideLoading in
     * both callbacks, and again in onDetach.
     */
    public final void fetchArticles() {
        showLoading();
        // ApiClient.instance is created lazily here and in every other request path in this class,
        // so whichever path runs first creates the instance they all share.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        // The instance is held as an ApiConfig, so ApiClient is an ApiConfig, and its url field is
        // the address passed to the request.
        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            HashMap params = new HashMap<>();
            // The size value matches the parser's image choice: "md" on tablets, "sm" otherwise.
            // Example: a phone sends size=sm together with whatever getLanguage() returns, such as
            // "en".
            params.put("size", ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? "md" : "sm");
            params.put("language", ((LocalePreferences) LocalePreferences.factory.a()).getLanguage());
            // The "f" argument is the same literal later passed to ApiClient.cancel in
            // onDestroyView, and to the follow and bookmark requests in onEventHandler.
            ApiClient.createGetWithParams(apiConfig.url, "f", params).getAsJSONObject(new JSONObjectRequestListener() {

                @Override
                public final void onResponse(JSONObject response) {
                    try {
                        ArticleFragment fragment = ArticleFragment.this;
                        // hideLoading runs before the isAdded check, so the loader is dismissed
                        // even when the fragment is gone and the rest of the body is skipped.
                        fragment.hideLoading();

                        // Fragment.getString needs an attached context and throws
                        // IllegalStateException without one. The isAdded check guards the data key
                        // lookup and every use of fragment state below.
                        if (fragment.isAdded()) {
                            // The array is read under the key held in R.string.data_key. A null
                            // response, or a missing or non-array value, returns early.
                            JSONArray array = response != null
                                    ? response.optJSONArray(fragment.getString(R.string.data_key)) : null;
                            if (array == null) {
                                return;
                            }

                            // The cache is written before the list is built. It therefore holds
                            // this array even if mapping it throws later, and loadCachedArticles
                            // parses the same text on the next start.
                            if (fragment.firstLoad) {
                                ArticleCachePreferences cachePreferences =
                                        (ArticleCachePreferences) ArticleCachePreferences.factory.a();
                                // array.toString() writes the JSON text of the array alone, not
                                // the whole response, which matches what loadCachedArticles
                                // expects to parse.
                                String serialized = array.toString();
                                cachePreferences.setArticleData(serialized);
                                fragment.firstLoad = false;
                            }

                            ArrayList<Object> items = fragment.items;
                            // The items are cleared only after a usable array has arrived. A
                            // response without one leaves the list as it was.
                            items.clear();
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject item = array.optJSONObject(i);
                                // Same fallback rule as the cache path: an unknown component
                                // leaves an EmptyItem, so positions match the server array one to
                                // one.
                                Object section = new EmptyItem();
                                JSONObject data = item.optJSONObject("data");
                                if (data == null) {
                                    data = new JSONObject();
                                }

                                // A response element without "component" throws here and ends the
                                // rebuild, with the cache already written above.
                                String component = item.getString("component");

                                if (component != null) {
                                    // Every case in this switch must stay equal to its counterpart
                                    // in loadCachedArticles; otherwise a feed rebuilt from cache
                                    // would differ from the same feed received over the network.
                                    switch (component) {
                                        // recent-view from the network: same IssueSection, title
                                        // and size defaults as the cache path.
                                        case "recent-view": {
                                            new JSONObject();
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONObject size = data.optJSONObject("size");
                                            if (size == null) {
                                                size = new JSONObject();
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            // Example: items with two objects and one number give
                                            // three IssueItems. The third has id 0, empty strings,
                                            // the image "" and size 0.0.
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            // The size object is passed through as received, for
                                            // IssueSection to read.
                                            section = new IssueSection(title, magazines, size);
                                            break;
                                        }
                                        // banner-full from the network. Example on a phone: ratio
                                        // {"sm":0.5}, media {"sm":"a.png"} gives Banner(0.5, id,
                                        // link, "a.png"). On a tablet the same data gives NaN and
                                        // "", because md is missing from an object that exists.
                                        case "banner-full": {
                                            String rawId = data.optString("id");
                                            String id = rawId == null ? "" : rawId;
                                            String rawLink = data.optString("deep_link");
                                            String deepLink = rawLink == null ? "" : rawLink;
                                            JSONObject media = data.optJSONObject("media");
                                            String rawSmall = media != null ? media.optString("sm") : null;
                                            String small = rawSmall == null ? "" : rawSmall;
                                            String rawMedium = media != null ? media.optString("md") : null;
                                            String medium = rawMedium == null ? "" : rawMedium;
                                            if (media != null) {
                                                media.optString("lg");
                                            }
                                            if (media != null) {
                                                media.optString("xl");
                                            }
                                            String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                    .isTablet() ? medium : small;
                                            JSONObject ratio = data.optJSONObject("ratio");
                                            double smallRatio = ratio != null ? ratio.optDouble("sm") : 1.0d;
                                            double mediumRatio = ratio != null ? ratio.optDouble("md") : 1.0d;
                                            if (ratio != null) {
                                                ratio.optDouble("lg");
                                            }
                                            if (ratio != null) {
                                                ratio.optDouble("xl");
                                            }
                                            // The ratio is chosen with a separate isTablet() call
                                            // from the image. Both calls read the same preference,
                                            // so they agree unless it changes during parsing.
                                            double imageRatio = ((DeviceInfoPreferences) DeviceInfoPreferences.factory
                                                    .a()).isTablet() ? mediumRatio : smallRatio;
                                            section = new Banner(imageRatio, id, deepLink, image);
                                            break;
                                        }
                                        // magazine-grid from the network. Example: items with
                                        // three cover objects give a row of three IssueItems, with
                                        // title "" when JsonUtils.optStringOrNull returns null.
                                        case "magazine-grid": {
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            String title = JsonUtils.optStringOrNull(data, "title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            String deepLink = data.optString("deep_link");
                                            if (deepLink == null) {
                                                deepLink = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            // size is read after the loop and defaults to an empty
                                            // object, the same as in the cache path.
                                            JSONObject size = data.optJSONObject("size");
                                            if (size == null) {
                                                size = new JSONObject();
                                            }
                                            section = new app.issue.list.IssueSection(title, deepLink, magazines, size);
                                            break;
                                        }
                                        // payment-gateway-group from the network. Example:
                                        // gateways [{"title":"Card","gateway":"g1"}] give
                                        // PaymentOption("Card", "", "g1", ""), since image and
                                        // option are absent.
                                        case "payment-gateway-group": {
                                            ArrayList<PaymentOption> gateways = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            String icon = data.optString("icon");
                                            if (icon == null) {
                                                icon = "";
                                            }
                                            JSONArray entries = data.optJSONArray("gateways");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawImage = entry != null ? entry.optString("image") : null;
                                                String entryImage = rawImage == null ? "" : rawImage;
                                                String rawGateway = entry != null ? entry.optString("gateway") : null;
                                                String gateway = rawGateway == null ? "" : rawGateway;
                                                String rawOption = entry != null ? entry.optString("option") : null;
                                                String option = rawOption == null ? "" : rawOption;
                                                gateways.add(new PaymentOption(entryTitle, entryImage, gateway, option));
                                            }
                                            section = new PaymentGroup(title, icon, gateways);
                                            break;
                                        }
                                        // followed-magazines from the network. Example:
                                        // {"id":"7","name":"N"} gives FollowedMagazineItem(7, "N",
                                        // ""), because optInt accepts the numeric string and logo
                                        // is absent.
                                        case "followed-magazines": {
                                            ArrayList<FollowedMagazineItem> magazines = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawLogo = entry != null ? entry.optString("logo") : null;
                                                String entryLogo = rawLogo == null ? "" : rawLogo;
                                                magazines.add(new FollowedMagazineItem(entryId, entryName, entryLogo));
                                            }
                                            section = new FollowedMagazinesSection(title, magazines);
                                            break;
                                        }
                                        // magazine-horizontal-with-publisher from the network: the
                                        // top-level items form the row, and data.magazine.items
                                        // fill PublisherInfo.
                                        case "magazine-horizontal-with-publisher": {
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            String deepLink = data.optString("deep_link");
                                            if (deepLink == null) {
                                                deepLink = "";
                                            }
                                            JSONObject magazine = data.optJSONObject("magazine");
                                            ArrayList<IssueItem> issues = new ArrayList<>();
                                            // getInt throws when the magazine object has no usable
                                            // id. This aborts the whole rebuild after the cache
                                            // has already been written.
                                            int magazineId = magazine != null ? magazine.getInt("id") : 0;
                                            String rawMagazineName = magazine != null ? magazine.optString("name") : null;
                                            String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                            String rawPublisherName = magazine != null
                                                    ? magazine.optString("publisher_name") : null;
                                            String publisherName = rawPublisherName == null ? "" : rawPublisherName;
                                            String rawMagazineDescription = magazine != null
                                                    ? magazine.optString("description") : null;
                                            String magazineDescription = rawMagazineDescription == null
                                                    ? "" : rawMagazineDescription;
                                            boolean followed = magazine != null ? magazine.optBoolean("is_followed") : false;
                                            String rawLogo = magazine != null ? magazine.optString("logo") : null;
                                            String logo = rawLogo == null ? "" : rawLogo;
                                            JSONArray magazineEntries = magazine != null ? magazine.optJSONArray("items") : null;
                                            if (magazineEntries == null) {
                                                magazineEntries = new JSONArray();
                                            }
                                            int magazineCount = magazineEntries.length();
                                            for (int n = 0; n < magazineCount; n++) {
                                                JSONObject entry = magazineEntries.optJSONObject(n);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                issues.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            PublisherInfo publisherInfo = new PublisherInfo(magazineId, magazineName,
                                                    publisherName, magazineDescription, followed, logo, issues);
                                            // The publisher comes first, then the link, then the
                                            // row, the same argument order as in the cache path.
                                            section = new ui.issues.IssueGroup(publisherInfo, deepLink, magazines);
                                            break;
                                        }
                                        // feed-slider from the network. Example:
                                        // {"id":12,"name":"A"} gives FeedSlider("12", "A", "",
                                        // image), because optString turns the number into text.
                                        case "feed-slider": {
                                            ArrayList<FeedSlider> slides = new ArrayList<>();
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                String rawValue = entry != null ? entry.optString("id") : null;
                                                String entryValue = rawValue == null ? "" : rawValue;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                JSONObject ratio = entry != null ? entry.optJSONObject("ratio") : null;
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
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();
                                                // Only the chosen image is passed on. The ratio
                                                // values and the extra isTablet() call above have no
                                                // effect on the slide.
                                                slides.add(new FeedSlider(entryValue, entryName, entryLink, image));
                                            }
                                            section = new FeedSliderList(slides);
                                            break;
                                        }
                                        // banner-center from the network. Example: media
                                        // {"sm":"s.png"} gives CoverImages("s.png", "", "", ""),
                                        // with all four sizes kept whatever the device.
                                        case "banner-center": {
                                            int id = data.optInt("id");
                                            String rawName = data.optString("name", "");
                                            String name = rawName == null ? "" : rawName;
                                            String rawLink = data.optString("link", "");
                                            String linkUrl = rawLink == null ? "" : rawLink;
                                            String rawContentType = data.optString("content_type", "");
                                            String contentType = rawContentType == null ? "" : rawContentType;
                                            JSONObject media = data.optJSONObject("media");
                                            String rawSmall = media != null ? media.optString("sm") : null;
                                            String small = rawSmall == null ? "" : rawSmall;
                                            String rawMedium = media != null ? media.optString("md") : null;
                                            String medium = rawMedium == null ? "" : rawMedium;
                                            String rawLarge = media != null ? media.optString("lg") : null;
                                            String large = rawLarge == null ? "" : rawLarge;
                                            String rawExtraLarge = media != null ? media.optString("xl") : null;
                                            String extraLarge = rawExtraLarge == null ? "" : rawExtraLarge;
                                            CoverImages images = new CoverImages(small, medium, large, extraLarge);
                                            section = new ContentItem(id, name, linkUrl, contentType, images);
                                            break;
                                        }
                                        // followed-categories from the network. Example:
                                        // min_selection_count "3" gives 3, because optInt parses
                                        // numeric strings, and a missing key gives 0.
                                        case "followed-categories": {
                                            ArrayList<BannerInfo> categoryItems = new ArrayList<>();
                                            String rawTitle = JsonUtils.optStringOrNull(data, "title");
                                            String title = rawTitle == null ? "" : rawTitle;
                                            String rawDescription = data.optString("description");
                                            String description = rawDescription == null ? "" : rawDescription;
                                            int minSelectionCount = data.optInt("min_selection_count");
                                            JSONObject size = data.optJSONObject("size");
                                            if (size == null) {
                                                size = new JSONObject();
                                            }
                                            String rawDeepLink = data.optString("deep_link");
                                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawEntryTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawEntryTitle == null ? "" : rawEntryTitle;
                                                boolean entryFollowed = entry != null ? entry.optBoolean("is_followed") : false;
                                                String rawTextColor = entry != null ? entry.optString("light_txtcolor", null) : null;
                                                // "#" is always prefixed: a stored value that
                                                // already starts with "#" ends up with two.
                                                String color = "#".concat(rawTextColor == null ? "fff" : rawTextColor);
                                                JSONObject background = entry != null ? entry.optJSONObject("background") : null;
                                                String rawSmall = background != null ? background.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = background != null ? background.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (background != null) {
                                                    background.optString("lg");
                                                }
                                                if (background != null) {
                                                    background.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                categoryItems.add(new BannerInfo(entryId, entryTitle, entryFollowed, color,
                                                        image, entryLink));
                                            }
                                            section = new CategoryResult(title, description, minSelectionCount, size,
                                                    deepLink, categoryItems);
                                            break;
                                        }
                                        // campaign from the network. Example:
                                        // {"old_price":10,"new_price":"7.5"} gives "10" and "7.5"
                                        // as strings, and the other four fields are "".
                                        case "campaign": {
                                            ArrayList<Campaign> campaigns = new ArrayList<>();
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                String rawId = entry != null ? entry.optString("id") : null;
                                                String entryId = rawId == null ? "" : rawId;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawOldPrice = entry != null ? entry.optString("old_price") : null;
                                                String oldPrice = rawOldPrice == null ? "" : rawOldPrice;
                                                String rawNewPrice = entry != null ? entry.optString("new_price") : null;
                                                String newPrice = rawNewPrice == null ? "" : rawNewPrice;
                                                String rawCoverUrl = entry != null ? entry.optString("cover_url") : null;
                                                String coverUrl = rawCoverUrl == null ? "" : rawCoverUrl;
                                                String rawPlanId = entry != null ? entry.optString("plan_id") : null;
                                                String planId = rawPlanId == null ? "" : rawPlanId;
                                                campaigns.add(new Campaign(entryId, entryName, oldPrice, newPrice,
                                                        coverUrl, planId));
                                            }
                                            section = new CampaignList(campaigns);
                                            break;
                                        }
                                        // banner-slider-full from the network. getJSONArray makes
                                        // items mandatory, and each element must be an object.
                                        case "banner-slider-full": {
                                            JSONArray entries = data.getJSONArray("items");
                                            ArrayList<BannerItem> banners = new ArrayList<>();
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                entry.optInt("id", 0);
                                                String entryLink = entry.optString("deep_link");
                                                if (entryLink == null) {
                                                    entryLink = "";
                                                }
                                                JSONObject media = entry.optJSONObject("media");
                                                String image;
                                                if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()) {
                                                    image = media != null ? media.optString("md") : null;
                                                    if (image == null) {
                                                        image = "";
                                                    }
                                                } else {
                                                    image = media != null ? media.optString("sm") : null;
                                                    if (image == null) {
                                                        image = "";
                                                    }
                                                }
                                                // Example: on a tablet, media {"sm":"s","md":"m"}
                                                // with deep_link "L" gives BannerItem("L", "m").
                                                // Without media it gives BannerItem("L", "").
                                                banners.add(new BannerItem(entryLink, image));
                                            }
                                            section = new BannerData(banners);
                                            break;
                                        }
                                        // banner-slider from the network: parsed like
                                        // banner-slider-full, but collected into BannerList.
                                        case "banner-slider": {
                                            JSONArray entries = data.getJSONArray("items");
                                            ArrayList<BannerItem> banners = new ArrayList<>();
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                entry.optInt("id", 0);
                                                String entryLink = entry.optString("deep_link");
                                                if (entryLink == null) {
                                                    entryLink = "";
                                                }
                                                JSONObject media = entry.optJSONObject("media");
                                                String image;
                                                if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet()) {
                                                    image = media != null ? media.optString("md") : null;
                                                    if (image == null) {
                                                        image = "";
                                                    }
                                                } else {
                                                    image = media != null ? media.optString("sm") : null;
                                                    if (image == null) {
                                                        image = "";
                                                    }
                                                }
                                                banners.add(new BannerItem(entryLink, image));
                                            }
                                            section = new BannerList(banners);
                                            break;
                                        }
                                        // promo from the network: the three strings are taken as
                                        // they are, "" when absent, and each element must be an
                                        // object.
                                        case "promo": {
                                            ArrayList<PromoItem> promos = new ArrayList<>();
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                String entryId = entry.optString("id");
                                                String imageUrl = entry.optString("image_url");
                                                String redeemUrl = entry.optString("redeem_url");
                                                promos.add(new PromoItem(entryId, imageUrl, redeemUrl));
                                            }
                                            section = new PromoList(promos);
                                            break;
                                        }
                                        // feed-explore from the network: a null items array gives
                                        // an empty ArticleGroup; an empty array gives the same.
                                        case "feed-explore": {
                                            ArrayList<FeedItem> feeds = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                                int count = entries.length();
                                                for (int j = 0; j < count; j++) {
                                                    JSONObject entry = entries.optJSONObject(j);
                                                    String rawId = entry != null ? entry.optString("id") : null;
                                                    String entryId = rawId == null ? "" : rawId;
                                                    String rawName = entry != null ? entry.optString("name") : null;
                                                    String entryName = rawName == null ? "" : rawName;
                                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                    String entryLink = rawLink == null ? "" : rawLink;
                                                    String rawDate = entry != null ? entry.optString("date") : null;
                                                    String date = rawDate == null ? "" : rawDate;
                                                    String rawMagazineLogo = entry != null
                                                            ? entry.optString("magazine_logo") : null;
                                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                                    String rawMagazineName = entry != null
                                                            ? entry.optString("magazine_name") : null;
                                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                                    String rawFeedDescription = entry != null
                                                            ? entry.optString("feed_description") : null;
                                                    String feedDescription = rawFeedDescription == null
                                                            ? "" : rawFeedDescription;
                                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                                    String small = rawSmall == null ? "" : rawSmall;
                                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                                    String medium = rawMedium == null ? "" : rawMedium;
                                                    if (cover != null) {
                                                        cover.optString("lg");
                                                    }
                                                    if (cover != null) {
                                                        cover.optString("xl");
                                                    }
                                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory
                                                            .a()).isTablet() ? medium : small;
                                                    // Example: an entry with page_number 3 and no
                                                    // bookmarked key gives pageNumber 3 and bookmarked
                                                    // false.
                                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date,
                                                            magazineLogo, magazineName, feedDescription, issueId,
                                                            pageNumber, feedLike, image, bookmarked));
                                                }
                                            }
                                            section = new ArticleGroup(title, feeds);
                                            break;
                                        }
                                        // recent-search from the network. Example: items
                                        // [{"id":1,"search":"news"}, 5] give LabelItem("news") and
                                        // LabelItem("").
                                        case "recent-search": {
                                            ArrayList<LabelItem> searches = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                if (entry != null) {
                                                    entry.optInt("id");
                                                }
                                                String rawSearch = entry != null ? entry.optString("search") : null;
                                                String search = rawSearch == null ? "" : rawSearch;
                                                searches.add(new LabelItem(search));
                                            }
                                            section = new RecentSearchSection(title, searches);
                                            break;
                                        }
                                        // news-feed-listing from the network: label defaults to
                                        // "", and the list comes from "feeds", whose elements must
                                        // be objects.
                                        case "news-feed-listing": {
                                            ArrayList<app.feed8.FeedItem> newsItems = new ArrayList<>();
                                            String label = data.optString("label", "");
                                            JSONArray entries = data.optJSONArray("feeds");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                String rawBackground = entry.optString("background");
                                                String background = rawBackground == null ? "" : rawBackground;
                                                String rawCover = entry.optString("cover");
                                                String coverUrl = rawCover == null ? "" : rawCover;
                                                String rawTitle = entry.optString("title");
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawLink = entry.optString("deep_link");
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                String rawPublishedAt = entry.optString("published_at");
                                                String publishedAt = rawPublishedAt == null ? "" : rawPublishedAt;
                                                newsItems.add(new app.feed8.FeedItem(background, coverUrl, entryTitle, entryLink,
                                                        publishedAt));
                                            }
                                            section = new FeedSection(label, newsItems);
                                            break;
                                        }
                                        // featured-article-full from the network: one
                                        // MagazineItem, with the cover chosen for the device and
                                        // "" for each missing field.
                                        case "featured-article-full": {
                                            String rawId = data.optString("id");
                                            String id = rawId == null ? "" : rawId;
                                            String rawName = data.optString("name");
                                            String name = rawName == null ? "" : rawName;
                                            String rawDate = data.optString("date");
                                            String date = rawDate == null ? "" : rawDate;
                                            String rawMagazineLogo = data.optString("magazine_logo");
                                            String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                            String rawLink = data.optString("deep_link");
                                            String deepLink = rawLink == null ? "" : rawLink;
                                            JSONObject cover = data.optJSONObject("cover");
                                            String rawSmall = cover != null ? cover.optString("sm") : null;
                                            String small = rawSmall == null ? "" : rawSmall;
                                            String rawMedium = cover != null ? cover.optString("md") : null;
                                            String medium = rawMedium == null ? "" : rawMedium;
                                            if (cover != null) {
                                                cover.optString("lg");
                                            }
                                            if (cover != null) {
                                                cover.optString("xl");
                                            }
                                            String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                    .isTablet() ? medium : small;
                                            String rawTitle = data.optString("title");
                                            String title = rawTitle == null ? "" : rawTitle;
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
                                            ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();
                                            section = new MagazineItem(id, name, date, magazineLogo, deepLink, image, title);
                                            break;
                                        }
                                        // feed-explore-more from the network: the same entry
                                        // mapping as feed-explore, wrapped in
                                        // FeedExploreMoreSection.
                                        case "feed-explore-more": {
                                            ArrayList<FeedItem> feeds = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                                int count = entries.length();
                                                for (int j = 0; j < count; j++) {
                                                    JSONObject entry = entries.optJSONObject(j);
                                                    String rawId = entry != null ? entry.optString("id") : null;
                                                    String entryId = rawId == null ? "" : rawId;
                                                    String rawName = entry != null ? entry.optString("name") : null;
                                                    String entryName = rawName == null ? "" : rawName;
                                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                    String entryLink = rawLink == null ? "" : rawLink;
                                                    String rawDate = entry != null ? entry.optString("date") : null;
                                                    String date = rawDate == null ? "" : rawDate;
                                                    String rawMagazineLogo = entry != null
                                                            ? entry.optString("magazine_logo") : null;
                                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                                    String rawMagazineName = entry != null
                                                            ? entry.optString("magazine_name") : null;
                                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                                    String rawFeedDescription = entry != null
                                                            ? entry.optString("feed_description") : null;
                                                    String feedDescription = rawFeedDescription == null
                                                            ? "" : rawFeedDescription;
                                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                                    String small = rawSmall == null ? "" : rawSmall;
                                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                                    String medium = rawMedium == null ? "" : rawMedium;
                                                    if (cover != null) {
                                                        cover.optString("lg");
                                                    }
                                                    if (cover != null) {
                                                        cover.optString("xl");
                                                    }
                                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory
                                                            .a()).isTablet() ? medium : small;
                                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date,
                                                            magazineLogo, magazineName, feedDescription, issueId,
                                                            pageNumber, feedLike, image, bookmarked));
                                                }
                                            }
                                            section = new FeedExploreMoreSection(title, feeds);
                                            break;
                                        }
                                        // feed-magazine from the network. Example:
                                        // {"magazine_id":42,"followed":true} gives magazineId "42"
                                        // and followed true, with items mapped as in feed-explore.
                                        case "feed-magazine": {
                                            ArrayList<FeedItem> feeds = new ArrayList<>();
                                            String rawTitle = data.optString("title");
                                            String title = rawTitle == null ? "" : rawTitle;
                                            String rawMagazineId = data.optString("magazine_id");
                                            String magazineId = rawMagazineId == null ? "" : rawMagazineId;
                                            boolean followed = data.optBoolean("followed");
                                            String rawIcon = data.optString("icon");
                                            String icon = rawIcon == null ? "" : rawIcon;
                                            JSONArray entries = data.optJSONArray("items");
                                            if ((entries != null ? Integer.valueOf(entries.length()) : null) != null) {
                                                int count = entries.length();
                                                for (int j = 0; j < count; j++) {
                                                    JSONObject entry = entries.optJSONObject(j);
                                                    String rawId = entry != null ? entry.optString("id") : null;
                                                    String entryId = rawId == null ? "" : rawId;
                                                    String rawName = entry != null ? entry.optString("name") : null;
                                                    String entryName = rawName == null ? "" : rawName;
                                                    String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                    String entryLink = rawLink == null ? "" : rawLink;
                                                    String rawDate = entry != null ? entry.optString("date") : null;
                                                    String date = rawDate == null ? "" : rawDate;
                                                    String rawMagazineLogo = entry != null
                                                            ? entry.optString("magazine_logo") : null;
                                                    String magazineLogo = rawMagazineLogo == null ? "" : rawMagazineLogo;
                                                    String rawMagazineName = entry != null
                                                            ? entry.optString("magazine_name") : null;
                                                    String magazineName = rawMagazineName == null ? "" : rawMagazineName;
                                                    String rawFeedDescription = entry != null
                                                            ? entry.optString("feed_description") : null;
                                                    String feedDescription = rawFeedDescription == null
                                                            ? "" : rawFeedDescription;
                                                    String rawIssueId = entry != null ? entry.optString("issue_id") : null;
                                                    String issueId = rawIssueId == null ? "" : rawIssueId;
                                                    int pageNumber = entry != null ? entry.optInt("page_number") : 0;
                                                    String rawFeedLike = entry != null ? entry.optString("feed_like") : null;
                                                    String feedLike = rawFeedLike == null ? "" : rawFeedLike;
                                                    JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                    String rawSmall = cover != null ? cover.optString("sm") : null;
                                                    String small = rawSmall == null ? "" : rawSmall;
                                                    String rawMedium = cover != null ? cover.optString("md") : null;
                                                    String medium = rawMedium == null ? "" : rawMedium;
                                                    if (cover != null) {
                                                        cover.optString("lg");
                                                    }
                                                    if (cover != null) {
                                                        cover.optString("xl");
                                                    }
                                                    String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory
                                                            .a()).isTablet() ? medium : small;
                                                    boolean bookmarked = entry != null ? entry.optBoolean("bookmarked") : false;
                                                    feeds.add(new FeedItem(entryId, entryName, entryLink, date,
                                                            magazineLogo, magazineName, feedDescription, issueId,
                                                            pageNumber, feedLike, image, bookmarked));
                                                }
                                            }
                                            section = new FeedMagazineSection(title, feeds, magazineId, followed, icon);
                                            break;
                                        }
                                        // categories from the network: the same per-entry mapping
                                        // as followed-categories, without title, description or
                                        // minimum count.
                                        case "categories": {
                                            ArrayList<BannerInfo> categoryItems = new ArrayList<>();
                                            new JSONObject();
                                            JSONObject size = data.optJSONObject("size");
                                            if (size == null) {
                                                size = new JSONObject();
                                            }
                                            String deepLink = data.optString("deep_link");
                                            if (deepLink == null) {
                                                deepLink = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawEntryTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawEntryTitle == null ? "" : rawEntryTitle;
                                                boolean entryFollowed = entry != null ? entry.optBoolean("is_followed") : false;
                                                String rawTextColor = entry != null ? entry.optString("light_txtcolor", null) : null;
                                                String color = "#".concat(rawTextColor == null ? "fff" : rawTextColor);
                                                JSONObject background = entry != null ? entry.optJSONObject("background") : null;
                                                String rawSmall = background != null ? background.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = background != null ? background.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (background != null) {
                                                    background.optString("lg");
                                                }
                                                if (background != null) {
                                                    background.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                categoryItems.add(new BannerInfo(entryId, entryTitle, entryFollowed, color,
                                                        image, entryLink));
                                            }
                                            section = new CategorySection(deepLink, categoryItems, size);
                                            break;
                                        }
                                        // magazine-recommended from the network: items and size
                                        // are both mandatory, and a missing one throws after the
                                        // cache has already been written.
                                        case "magazine-recommended": {
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            String title = JsonUtils.optStringOrNull(data, "title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            String rawDeepLink = data.optString("deep_link");
                                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                                            JSONArray entries = data.getJSONArray("items");
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            JSONObject size = data.getJSONObject("size");
                                            section = new issues.IssueGroup(title, deepLink, magazines, size);
                                            break;
                                        }
                                        // magazine-horizontal from the network: the same strict
                                        // items and size reads, building the app.issues2
                                        // IssueGroup.
                                        case "magazine-horizontal": {
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            String title = JsonUtils.optStringOrNull(data, "title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            String rawDeepLink = data.optString("deep_link");
                                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                                            JSONArray entries = data.getJSONArray("items");
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            JSONObject size = data.getJSONObject("size");
                                            section = new IssueGroup(title, deepLink, magazines, size);
                                            break;
                                        }
                                        // bookmark from the network. Example: {"issue_id":9} gives
                                        // Bookmark(9, "", "", "", "", 0), since optInt returns 0
                                        // for the missing page number.
                                        case "bookmark": {
                                            ArrayList<Bookmark> bookmarks = new ArrayList<>();
                                            String title = data.optString("title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            JSONArray entries = data.optJSONArray("items");
                                            if (entries == null) {
                                                entries = new JSONArray();
                                            }
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int issueId = entry != null ? entry.optInt("issue_id") : 0;
                                                if (entry != null) {
                                                    entry.optInt("page_number");
                                                }
                                                String rawImage = entry != null ? entry.optString("image") : null;
                                                String entryImage = rawImage == null ? "" : rawImage;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawSubTitle = entry != null ? entry.optString("sub_title") : null;
                                                String subTitle = rawSubTitle == null ? "" : rawSubTitle;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                bookmarks.add(new Bookmark(issueId, entryImage, entryTitle, subTitle,
                                                        entryLink, entry != null ? entry.optInt("page_number") : 1));
                                            }
                                            section = new BookmarkGroup(title, bookmarks);
                                            break;
                                        }
                                        // magazine-explore from the network: the strict items and
                                        // size reads feed a CategoryInfo.
                                        case "magazine-explore": {
                                            ArrayList<IssueItem> magazines = new ArrayList<>();
                                            String title = JsonUtils.optStringOrNull(data, "title");
                                            if (title == null) {
                                                title = "";
                                            }
                                            String rawDeepLink = data.optString("deep_link");
                                            String deepLink = rawDeepLink == null ? "" : rawDeepLink;
                                            JSONArray entries = data.getJSONArray("items");
                                            int count = entries.length();
                                            for (int j = 0; j < count; j++) {
                                                JSONObject entry = entries.optJSONObject(j);
                                                int entryId = entry != null ? entry.optInt("id") : 0;
                                                String rawTitle = entry != null ? entry.optString("title") : null;
                                                String entryTitle = rawTitle == null ? "" : rawTitle;
                                                String rawName = entry != null ? entry.optString("name") : null;
                                                String entryName = rawName == null ? "" : rawName;
                                                String rawDescription = entry != null ? entry.optString("description") : null;
                                                String entryDescription = rawDescription == null ? "" : rawDescription;
                                                JSONObject cover = entry != null ? entry.optJSONObject("cover") : null;
                                                String rawSmall = cover != null ? cover.optString("sm") : null;
                                                String small = rawSmall == null ? "" : rawSmall;
                                                String rawMedium = cover != null ? cover.optString("md") : null;
                                                String medium = rawMedium == null ? "" : rawMedium;
                                                if (cover != null) {
                                                    cover.optString("lg");
                                                }
                                                if (cover != null) {
                                                    cover.optString("xl");
                                                }
                                                String image = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? medium : small;
                                                String rawLink = entry != null ? entry.optString("deep_link") : null;
                                                String entryLink = rawLink == null ? "" : rawLink;
                                                double entrySize = entry != null ? entry.optDouble("size") : 0.0d;
                                                magazines.add(new IssueItem(entryId, entryTitle, entryName,
                                                        entryDescription, image, entryLink, entrySize, 512));
                                            }
                                            JSONObject size = data.getJSONObject("size");
                                            section = new CategoryInfo(title, deepLink, magazines, size);
                                            break;
                                        }
                                        // Unknown names leave the EmptyItem in place, as in the
                                        // cache path.
                                        default:
                                            break;
                                    }
                                }
                                // One entry is added per element, so the refreshed list has the
                                // same length as the received array unless an exception stops the
                                // loop.
                                items.add(section);
                            }
                            // adapter is null once the view is destroyed. The refill of items
                            // above still happens, but no refresh is requested.
                            ComponentAdapter adapter = fragment.adapter;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        // Raises the JSONException unchanged out of the listener, after
                        // hideLoading has already run.
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public final void onError(ANError error) {
                    ArticleFragment.this.hideLoading();
                }
            });
        }
    }

    /**
     * Declared with the default EventBus thread mode, so it runs on the thread that posted the
     * ApiError. It relies on binding, which is still set while the fragment is registered, because
     * onDestroyView unregisters before clearing binding. The message gets a trailing space before
     * it is shown.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        Context context = getContext();
        if (context != null) {
            SwipeRecyclerBinding swipeRecyclerBinding = this.binding;
            CoordinatorLayout coordinatorLayout = swipeRecyclerBinding.rootLayout;
            SnackbarHelper.show(coordinatorLayout, mAnErrorHandler.message + " ", context);
        }
    }

    /**
     * Dispatches an IssueInfo on two flags. When title equals the follow_key string, isOpen true
     * follows the magazine and false unfollows it. Otherwise isOpen false sends a post and true
     * sends a put with issue id and page number. Example: title "x", isOpen true, issueId "42",
     * count 7 gives putToServer with {issue_id_key:"42", page_number_key:"7"}.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void onEventHandler(IssueInfo handleEvent) {
        String s = getString(R.string.follow_key);
        // Objects.equals handles null, so an event with a null title counts as a non-follow event
        // and takes the bookmark path.
        boolean isFollowEvent = Objects.equals(handleEvent.title, s);
        boolean isOpen = handleEvent.isOpen;
        String issueId = handleEvent.issueId;

        if (isFollowEvent) {

            if (isOpen) {
                // The map has a single entry: the R.string.magazine_id_key string mapped to the
                // issue id.
                HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>(getString(R.string.magazine_id_key), issueId));
                // The topic is "magazine." plus the id, so "42" gives "magazine.42". The
                // subscription is requested before the server call and does not depend on its
                // result.
                FirebaseMessaging.getInstance().subscribeToTopic("magazine." + issueId);
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                if (ApiClient.instance != null) {
                    // Sends the map to a fixed absolute address instead of the configured url, and
                    // hands this fragment to SuccessResultCallback.
                    ApiClient.createPutWithParams("https://app.example/api/mnsp/v1/following/magazines", "f", hashMap)
                            .getAsJSONObject(new SuccessResultCallback(this));
                }
            } else {
                HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>(getString(R.string.magazine_id_key), issueId));
                // Unfollowing mirrors following: the topic is dropped first, and then
                // getFollowedMagazines is called with the same one-entry map.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("magazine." + issueId);
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                if (ApiClient.instance != null) {
                    ApiClient.getFollowedMagazines("f", hashMap).getAsJSONObject(new ResultCallback(this));
                }
            }
            // The follow path returns here, so a follow event never reaches the page-number
            // requests below.
            return;
        }
        // count becomes the page number as text through String.valueOf, so 7 is sent as "7".
        int count = handleEvent.count;
        if (!isOpen) {
            // isOpen false on a non-follow event sends postToServer with the issue id and page
            // number, and passes this fragment to DeleteResultCallback.
            HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>(getString(R.string.issue_id_key), issueId),
                    new kotlin.Pair<>(getString(R.string.page_number_key), String.valueOf(count)));
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiClient apiClient = ApiClient.instance;
            if (apiClient != null) {
                apiClient.postToServer("f", hashMap).getAsJSONObject(new DeleteResultCallback(this));
            }
            return;
        }
        // isOpen true on a non-follow event sends the same two-entry map through putToServer, and
        // passes this fragment to BookmarkResultCallback.
        HashMap hashMap = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>(getString(R.string.issue_id_key), issueId),
                new kotlin.Pair<>(getString(R.string.page_number_key), String.valueOf(count)));
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        if (apiClient != null) {
            apiClient.putToServer("f", hashMap).getAsJSONObject(new BookmarkResultCallback(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, so the container only supplies layout
        // parameters and the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_page_article, container, false);

        // The cast requires the layout root to be a CoordinatorLayout. It fills the first two
        // SwipeRecyclerBinding slots, and the binding's rootLayout is what onViewCreated and
        // onAnErrorHandler use.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        // missingId follows the lookup in progress, so the exception names the view that was
        // absent. Example: recycler found but swipe layout missing gives a message ending in the
        // resource name of mSwipeRefreshLayoutArticle.
        int missingId = R.id.mRecyclerViewContainer;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.mRecyclerViewContainer, view);
        if (recyclerView != null) {
            missingId = R.id.mSwipeRefreshLayoutArticle;
            SwipeRefreshLayout swipeRefreshLayout =
                    (SwipeRefreshLayout) ViewFinder.findChildView(R.id.mSwipeRefreshLayoutArticle, view);
            if (swipeRefreshLayout != null) {
                this.binding = new SwipeRecyclerBinding(coordinatorLayout, coordinatorLayout, recyclerView,
                        swipeRefreshLayout);
                return coordinatorLayout;
            }
        }
        // getResourceName returns the full "package:type/entry" name, and it is appended to the
        // message of the NullPointerException thrown next.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // items is cleared and adapter set to null before the request is cancelled. A response
        // that still arrives then finds adapter null and skips notifyDataSetChanged.
        this.items.clear();
        this.adapter = null;
        // The instance is created here if no request ever ran, so cancel is always reached when
        // the view is destroyed.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // cancel("f") runs once per z, after the list has been released.
            ApiClient.cancel("f");
        }
        super.onDestroyView();
        // Unregistering after super but before binding is cleared keeps any event delivered during
        // teardown able to use binding. onStart registers again if a new view follows.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Cleared last. Nothing in this class should touch binding from here until onCreateView
        // runs again.
        this.binding = null;
    }

    @Override
    public final void onDetach() {
        // hideLoading pairs with the showLoading in fetchArticles for the case where the fragment
        // leaves before either request callback has run.
        super.onDetach();
        hideLoading();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The bundle is emptied and super is not called, so nothing is saved from this override.
        // After recreation, onViewCreated rebuilds the list from the preference or the network.
        outState.clear();
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onMessageEvent(EventMessage event) {
        // Only event code 8 triggers a reload; every other code is ignored. A reload runs the
        // whole fetchArticles path, including the cache write when firstLoad is still true.
        if (event.event == 8) {
            fetchArticles();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the cast to T is unchecked and
        // erased. The original exception object is thrown as it is, with its own type and stack
        // trace, and the method never returns normally.
        throw (T) thrown;
    }
}

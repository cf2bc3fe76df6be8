/*
 * Shows a paged home screen built from components the server describes. loadData requests one page
 * tagged "h" with size, language and page parameters. Its callback turns each entry of the
 * response's data array into one typed row object, chosen by the entry's "component" string,
 * appends it to items and tells the adapter which range was added. The lifecycle methods supply
 * what that call needs, in order: onAttach requires an OnListener host, onCreateView builds
 * _binding, onViewCreated wires a new ComponentAdapter over items, adds the scroll and refresh
 * listeners and starts the first load, and onDestroyView and onDetach drop the binding, the
 * listener and pending requests. The first successful page is also saved to
 * ArticleCachePreferences under "home_data" and replaces whatever items held, while later pages
 * append; a response with a wifi object can also open a WifiPermissionDialog.
 */
package app.article;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belrinor.R;

import app.api.ApiClient;
import config.ApiConfig;
import app.base.NetworkFragment;
import app.catalog.IssueItem;
import app.issues.IssueSection;
import app.banner.Banner;
import app.model.payment.PaymentOption;
import app.model.payment.PaymentGroup;
import app.model.feed.CategorySection;
import model.FollowedMagazineItem;
import model.FollowedMagazinesSection;
import publisher.PublisherInfo;
import app.feed5.FeedSlider;
import app.feed5.FeedSliderList;
import category.CategoryResult;
import app.banner.model.BannerInfo;
import app.model2.ContentItem;
import app.covers.CoverImages;
import app.banners.BannerItem;
import app.banners.BannerList;
import ui.banner.BannerData;
import app.campaign3.Campaign;
import app.campaign3.CampaignList;
import promo.PromoItem;
import promo.PromoList;
import app.feed6.FeedItem;
import articlegroup.ArticleGroup;
import feedexploremore.FeedExploreMoreSection;
import app.feed.model.LabelItem;
import recentsearch.RecentSearchSection;
import feedmagazine.FeedMagazineSection;
import app.feed8.FeedSection;
import app.issues2.IssueGroup;
import bookmarks.Bookmark;
import bookmarks.BookmarkGroup;
import app.issues.ui2.CategoryInfo;
import app.magazine.MagazineItem;
import empty.EmptyItem;
import app.feed.adapter.ComponentAdapter;
import app.ui.binding.SwipeListBinding;
import app.prefs.ArticleCachePreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.WifiPreferences;
import app.dialog.WifiPermissionDialog;
import app.dialog.ClickDispatcher;
import util.JsonUtils;

/**
 * Its state is shared by the lifecycle callbacks, the network callback and the scroll and refresh
 * listeners. The fields are public, and PaginationScrollListener and SwitchListener are both built
 * with this fragment, so page, loading, refreshing and lastPage can be read and changed outside
 * this class.
 */
public final class HomeFragment extends NetworkFragment {

    /**
     * Page number sent as the page query parameter. It starts at 1, and loadData turns it into
     * text on every call, so a value of 1 is sent as "1".
     */
    public int page = 1;
    /**
     * Starts at 2. After every successful page it is overwritten with the meta object's last-page
     * value. optInt gives 0 when that key or the whole meta object is missing, so such a response
     * sets lastPage to 0.
     */
    public int lastPage = 2;
    /**
     * Set true when a request starts and set false at the start of a successful parse or after a
     * failed request while attached. A finished parse sets it true again. onViewCreated starts a
     * load only while this is false.
     */
    public boolean loading;
    /**
     * Set back to false both after a page has been parsed and after a failed request while the
     * fragment is still attached.
     */
    public boolean refreshing;
    /**
     * True until the first response that contains a data array. That page is cached and clears
     * items, and then this flag turns false, so every later page only appends to the list.
     */
    public boolean shouldCacheHome = true;
    /**
     * The host activity, cast in onAttach and set to null in onDetach, so it is non-null only
     * while the fragment is attached.
     */
    public OnListener listener;

    /**
     * Holds the root, the recycler view and the swipe layout. It is created in onCreateView and
     * set to null in onDestroyView, so every read in onViewCreated goes through checkNotNull and
     * fails at once if the view does not exist.
     */
    public SwipeListBinding _binding;

    public static final int NO_VALUE = 0;

    /**
     * Replaced in every onViewCreated. The response callback reads this field when the page
     * arrives, so the inserted range is reported to whichever adapter is current at that moment,
     * and to none if the field is null.
     */
    public ComponentAdapter mAdapter;

    /**
     * Row models in display order, with one entry for each data element of every page loaded. The
     * field is final, so the same list outlives view recreation and is handed to each new
     * ComponentAdapter.
     */
    public final ArrayList<Object> items = new ArrayList<>();

    /**
     * Runs when the host is gone. It drops the listener, hides the loader and cancels requests
     * carrying the tag "h", which is the same tag loadData passes to createGetWithParams. The
     * response callback also checks isAdded, so a late answer does not change items.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
        hideLoading();
        // The shared client is created here if it does not exist yet, the same way loadData does
        // it, before the static cancel call is made.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        if (ApiClient.instance != null) {
            ApiClient.cancel("h");
        }

    }

    /**
     * Needs _binding from onCreateView, so it must run after that method. The layout manager and
     * adapter are attached before loadData runs, so the callback has an adapter to notify when
     * rows arrive. The scroll and refresh listeners are added afterwards.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        // A new adapter is built for each new view from the fragment's long-lived items list, so
        // rows loaded before a view was destroyed are available again.
        ArrayList<Object> items = this.items;
        mAdapter = new ComponentAdapter(items);
        SwipeListBinding binding = _binding;


        // 1 is LinearLayoutManager's vertical orientation. The false passed with it means the list
        // is not laid out in reverse.
        int orientation = 1;

        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.getContext();

        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        recyclerView.setAdapter(mAdapter);

        // A request starts only when none is marked as running. A successful page leaves loading
        // true, so a view recreated after data arrived shows the existing items and does not
        // request page one again.
        if (!loading) {
            loadData();
        }

        SwipeListBinding scrollBinding = this._binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(scrollBinding);
        // The scroll listener is built with this fragment and attached to the same recycler view
        // that received the adapter above.
        PaginationScrollListener scrollListener = new PaginationScrollListener(this);
        scrollBinding.recyclerView.addOnScrollListener(scrollListener);

        HomeFragment homeFragment = this;
        // getContext returns null once the fragment is detached, so the primary color is applied
        // only when a context exists. The spinner color below needs no context and is always set.
        Context context = getContext();
        if (context != null) {

            // The resource color is resolved against the current context so that theme-dependent
            // values are respected, then used as the circle behind the refresh spinner.
            int progressBackgroundColor = ContextCompat.getColor(context, R.color.colorPrimary);

            SwipeListBinding colorBinding = _binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(colorBinding);
            colorBinding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(progressBackgroundColor);
        }

        SwipeListBinding schemeBinding = _binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(schemeBinding);
        // -1 is the int form of opaque white (Color.WHITE). Using a one-element array gives the
        // refresh spinner a single color.
        int[] colorSchemeColors = {-1};
        schemeBinding.swipeRefreshLayout.setColorSchemeColors(colorSchemeColors);

        SwipeListBinding refreshBinding = _binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(refreshBinding);
        // Pull-to-refresh is handled by a SwitchListener built with this fragment and 0. This step
        // needs _binding, which is checked just above.
        SwitchListener refreshListener = new SwitchListener(homeFragment, 0);
        refreshBinding.swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }


    /**
     * Starts one GET for the current page and returns at once, because parsing happens later in
     * the callback. loading is set and the loader is shown before the request is built, so
     * onViewCreated sees the load in progress even if the response takes a while.
     */
    public final void loadData() {

        loading = true;
        showLoading();


        // The shared ApiClient instance is created if needed. The base URL for this request comes
        // from it.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiConfig apiClient = ApiClient.instance;
        // Without a client instance no request is sent and the method ends.
        if (apiClient == null) {
            return;
        }


        // The page number goes out as text. For example, page 3 becomes "3".
        String pageStr = String.valueOf(this.page);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageStr, "page");

        HashMap<String, String> queryParams = new HashMap<>();

        // Tablets ask for "md" assets and all other devices for "sm". The parser below makes the
        // same tablet test when it picks cover URLs, so the requested size and the size used
        // match.
        DeviceInfoPreferences deviceInfo = (DeviceInfoPreferences) DeviceInfoPreferences.factory.a();
        String sizeStr = deviceInfo.isTablet() ? "md" : "sm";

        queryParams.put("size", sizeStr);

        LocalePreferences localePreferences = (LocalePreferences) LocalePreferences.factory.a();
        // The language stored in LocalePreferences is sent unchanged as the language parameter.
        String language = localePreferences.getLanguage();

        queryParams.put("language", language);

        // A first-page request from a phone carries size=sm, language set to the stored value, and
        // page=1.
        queryParams.put("page", pageStr);

        String baseUrl = apiClient.baseUrl;

        // onResponse builds rows from the page, while onError only hides the loader and resets the
        // flags. Both run whenever the networking library delivers the result.
        JSONObjectRequestListener responseCallback = new JSONObjectRequestListener() {


            // Any Throwable thrown here is rethrown unchanged by sneakyThrow, including checked
            // JSONException from getString, getJSONArray, getJSONObject and getInt. A single
            // malformed component therefore ends the whole page at that entry, after earlier
            // entries were already added to items and before the adapter call.
            @Override
            public final void onResponse(JSONObject response) {
                try {

                    // The loader is hidden before the isAdded check, so it goes away even when the
                    // response arrives after the fragment has left its host.
                    hideLoading();


                    // getString and requireActivity below need an attached fragment. A late
                    // response is therefore dropped here, leaving items and every flag except the
                    // loader untouched.
                    if (!isAdded()) {
                        return;
                    }

                    // Cleared before parsing. If parsing then throws, the flag stays false and the
                    // later reset to true never runs.
                    loading = false;

                    JSONArray jsonArray = null;

                    // The array sits under the key stored in R.string.data_key. A null response,
                    // or a missing or non-array value, ends the callback at the next check without
                    // touching items, lastPage, refreshing or the wifi block.
                    if (response != null) {

                        String dataKey = getString(R.string.data_key);

                        jsonArray = response.optJSONArray(dataKey);
                    }

                    if (jsonArray == null) {
                        return;
                    }


                    // Runs for the first page only. The raw data array is saved as text, and the
                    // list is emptied so this page replaces any rows kept from earlier. commit
                    // writes synchronously, so the cache is stored before parsing starts.
                    if (shouldCacheHome) {

                        ArticleCachePreferences articleCachePreferences =
                                (ArticleCachePreferences) ArticleCachePreferences.factory.a();

                        String dataString = jsonArray.toString();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dataString, "data.toString()");

                        SharedPreferences.Editor editor = articleCachePreferences.preferences.edit();
                        editor.putString("home_data", dataString);
                        editor.commit();

                        // Emptied without calling the adapter. The range notified after the loop
                        // therefore starts at 0 for this page, so six entries give an insert of
                        // six rows from position 0.
                        items.clear();

                        // Turned off after the first page is cached, so a later page such as page
                        // 2 skips caching and clearing and is only appended.
                        shouldCacheHome = false;
                    }

                    // Each entry is expected to be an object with a component name and an optional
                    // data object. The loop adds exactly one row per entry.
                    int length = jsonArray.length();


                    for (int i = 0; i < length; i++) {
                        Object item;
                        // optJSONObject gives null for an element that is not an object. The check
                        // below then throws, which ends parsing of the page at that element.
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String typeStr;
                        JSONObject dataJson;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonObject, "data.optJSONObject(i)");

                        // EmptyItem is the starting value, so an entry whose component matches no
                        // case still fills one slot in items, which keeps the count equal to the
                        // array length.
                        item = new EmptyItem();

                        // A missing data object is replaced with an empty one, so every case reads
                        // defaults instead of null: optString gives "", optInt 0, optBoolean
                        // false, optDouble NaN, and optJSONArray and optJSONObject give null,
                        // which most cases replace again.
                        dataJson = jsonObject.optJSONObject("data");
                        if (dataJson == null) {
                            dataJson = new JSONObject();
                        }

                        // getString throws when component is missing, which aborts the page
                        // through the catch below. The value picks one case by exact,
                        // case-sensitive match, so "Banner-full" falls through to the default.
                        typeStr = jsonObject.getString("component");
                        if (typeStr != null) {
                            switch (typeStr) {
                                // A titled row of issues. Each element of items becomes an
                                // IssueItem, and the size object is passed unchanged to
                                // IssueSection, defaulting to an empty object when it is missing.
                                case "recent-view": {

                                    new JSONObject();
                                    ArrayList groupArrayList = new ArrayList<>();

                                    String title = dataJson.optString("title");
                                    if (title == null) {
                                        title = "";
                                    }

                                    JSONObject sizeObject = dataJson.optJSONObject("size");

                                    if (sizeObject == null) {
                                        sizeObject = new JSONObject();
                                    }

                                    JSONArray itemsArray = dataJson.optJSONArray("items");

                                    if (itemsArray == null) {
                                        itemsArray = new JSONArray();
                                    }

                                    int length1 = itemsArray.length();

                                    // When items is missing, the empty array keeps the loop from
                                    // running, and the section is still added with an empty list.
                                    for (int index = 0; index < length1; ++index) {
                                        JSONObject issueObject = itemsArray.optJSONObject(index);
                                        // Each field has a fallback for an element that is not an
                                        // object: id 0, size 0.0 and empty strings. A null element
                                        // therefore still produces an IssueItem instead of being
                                        // skipped.
                                        int issueId = issueObject != null ? issueObject.optInt("id") : 0;
                                        String title1 = issueObject != null ?
                                                issueObject.optString("title") : null;
                                        String issueTitle = title1 == null ? "" : title1;
                                        String name = issueObject != null ?
                                                issueObject.optString("name") : null;
                                        String issueName = name == null ? "" : name;
                                        String description = issueObject != null ?
                                                issueObject.optString("description") : null;
                                        String issueDescription = description == null ? "" : description;
                                        JSONObject cover = issueObject !=
                                                null ? issueObject.optJSONObject("cover") :
                                                null;
                                        String coverSm = cover != null ? cover.optString("sm") : null;
                                        if (coverSm == null) {
                                            coverSm = "";
                                        }
                                        String coverMd = cover != null ? cover.optString("md") : null;
                                        if (coverMd == null) {
                                            coverMd = "";
                                        }
                                        if (cover != null) {
                                            cover.optString("lg");
                                        }
                                        if (cover != null) {
                                            cover.optString("xl");
                                        }
                                        // The device type picks the cover: a tablet takes cover.md
                                        // and any other device takes cover.sm. Only these two
                                        // sizes are carried forward. For example,
                                        // {"sm":"a","md":"b"} gives "b" on a tablet and "a" on a
                                        // phone, and a missing cover gives "".
                                        String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ?
                                                coverMd : coverSm;
                                        String deepLink1 = issueObject != null ?
                                                issueObject.optString("deep_link") : null;
                                        String issueDeepLink = deepLink1 == null ? "" : deepLink1;
                                        // optDouble on an object that lacks size gives NaN, while
                                        // an element that is not an object gives 0.0.
                                        double issueSize = issueObject != null ? issueObject.optDouble("size") : 0.0;

                                        // Every issue-list case in this switch builds IssueItem
                                        // the same way, with these eight arguments and 512 as the
                                        // last one.
                                        IssueItem issueItem = new IssueItem(
                                                issueId,
                                                issueTitle,
                                                issueName,
                                                issueDescription,
                                                imageUrl,
                                                issueDeepLink,
                                                issueSize,
                                                512
                                        );

                                        groupArrayList.add(issueItem);
                                    }

                                    // IssueSection takes the section title first, then the issues,
                                    // then the size object.
                                    item = new IssueSection(title, groupArrayList, sizeObject);
                                    break;
                                }

                                // One full-width banner read directly from data, with no items
                                // array. It keeps the id as text, the deep link, one media URL
                                // chosen by device type, and a ratio.
                                case "banner-full": {
                                    String id1 = dataJson.optString("id");
                                    String idString = id1 == null ? "" : id1;

                                    String deepLink = dataJson.optString("deep_link");
                                    String deepLinkString = deepLink == null ? "" : deepLink;

                                    JSONObject media = dataJson.optJSONObject("media");

                                    String smUrl = media != null ? media.optString("sm") : null;
                                    String smUrlString = smUrl == null ? "" : smUrl;

                                    String mdUrl = media != null ? media.optString("md") : null;
                                    String mdUrlString = mdUrl == null ? "" : mdUrl;

                                    if (media != null) {
                                        media.optString("lg");
                                    }
                                    if (media != null) {
                                        media.optString("xl");
                                    }

                                    // Same device rule as the covers: media.md on a tablet,
                                    // media.sm otherwise, and "" when media is absent.
                                    String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? mdUrlString : smUrlString;

                                    // A missing ratio object gives 1.0 for both sizes, but a
                                    // present object that lacks a key gives NaN from optDouble.
                                    // For example, ratio {"sm":0.5,"md":0.75} yields 0.75 on a
                                    // tablet and 0.5 on a phone.
                                    JSONObject ratio = dataJson.optJSONObject("ratio");

                                    double smRatio = ratio != null ? ratio.optDouble("sm") : 1.0;
                                    double mdRatio = ratio != null ? ratio.optDouble("md") : 1.0;
                                    if (ratio != null) {
                                        ratio.optDouble("lg");
                                    }
                                    if (ratio != null) {
                                        ratio.optDouble("xl");
                                    }

                                    double finalRatio = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? mdRatio : smRatio;

                                    // Banner takes the ratio first, then the id, the deep link and
                                    // the image URL.
                                    item = new Banner(finalRatio, idString, deepLinkString, imageUrl);
                                    break;
                                }

                                // Parsed like recent-view, except that the title is read through
                                // JsonUtils.optString and a section deep link is also kept. The
                                // result is the IssueSection of the app.issue.list package, not
                                // the imported one.
                                case "magazine-grid": {
                                    ArrayList<IssueItem> groupArrayList = new ArrayList<>();

                                    String title = JsonUtils.optString(dataJson, "title");
                                    if (title == null) {
                                        title = "";
                                    }

                                    String deepLink2 = dataJson.optString("deep_link");
                                    if (deepLink2 == null) {
                                        deepLink2 = "";
                                    }

                                    JSONArray groupItemsArray = dataJson.optJSONArray("items");

                                    if (groupItemsArray == null) {
                                        groupItemsArray = new JSONArray();
                                    }

                                    int groupItemsLength = groupItemsArray.length();

                                    // Each element goes through the same null-tolerant issue
                                    // parsing, so elements that are not objects produce IssueItems
                                    // with id 0 and empty text.
                                    for (int index = 0; index < groupItemsLength; ++index) {
                                        JSONObject groupItem = groupItemsArray.optJSONObject(index);
                                        int issueId = groupItem != null ?
                                                groupItem.optInt("id") : 0;
                                        String title2 = groupItem != null ?
                                                groupItem.optString("title") : null;
                                        String issueTitle = title2 == null ? "" : title2;
                                        String name = groupItem != null ?
                                                groupItem.optString("name") : null;
                                        String issueName = name == null ? "" : name;
                                        String description = groupItem != null ?
                                                groupItem.optString("description") : null;
                                        String issueDescription = description == null ? "" : description;
                                        JSONObject cover = groupItem !=
                                                null ? groupItem.optJSONObject("cover") :
                                                null;
                                        String coverSm = cover != null ?
                                                cover.optString("sm") : null;
                                        if (coverSm == null) {
                                            coverSm = "";
                                        }
                                        String coverMd = cover != null ?
                                                cover.optString("md") : null;
                                        if (coverMd == null) {
                                            coverMd = "";
                                        }
                                        if (cover != null) {
                                            cover.optString("lg");
                                        }
                                        if (cover != null) {
                                            cover.optString("xl");
                                        }
                                        // The tablet test is made again for each element, so every
                                        // cover in the row uses the same size key.
                                        String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ?
                                                coverMd : coverSm;
                                        String deepLink3 = groupItem != null ?
                                                groupItem.optString("deep_link") : null;
                                        String issueDeepLink = deepLink3 == null ? "" : deepLink3;
                                        double issueSize = groupItem != null ?
                                                groupItem.optDouble("size") : 0.0;

                                        IssueItem issueItem = new IssueItem(
                                                issueId,
                                                issueTitle,
                                                issueName,
                                                issueDescription,
                                                imageUrl,
                                                issueDeepLink,
                                                issueSize,
                                                512
                                        );

                                        groupArrayList.add(issueItem);
                                    }

                                    // Size is read after the loop, and a missing size becomes an
                                    // empty object, so this component never fails because size is
                                    // absent.
                                    JSONObject sizeObject = dataJson.optJSONObject(
                                            "size"
                                    );

                                    if (sizeObject == null) {
                                        sizeObject = new JSONObject();
                                    }

                                    // Constructor order is title, deep link, issues, size, which
                                    // differs from recent-view's IssueSection, which takes no deep
                                    // link.
                                    item = new app.issue.list.IssueSection(title, deepLink2, groupArrayList, sizeObject);


                                    break;
                                }

                                // A titled group of payment choices with an icon. Each element of
                                // gateways becomes a PaymentOption of title, image, gateway name
                                // and option, all of them strings defaulting to "".
                                case "payment-gateway-group": {

                                    ArrayList<PaymentOption> groupArrayList = new ArrayList<>();
                                    String title3 = dataJson.optString("title");
                                    if (title3 == null) {
                                        title3 = "";
                                    }
                                    String icon = dataJson.optString("icon");
                                    if (icon == null) {
                                        icon = "";
                                    }
                                    JSONArray gatewayArr = dataJson.
                                            optJSONArray("gateways");
                                    // Without a gateways array the group is still added, holding
                                    // an empty list of options.
                                    if (gatewayArr ==
                                            null) {
                                        gatewayArr = new JSONArray();
                                    }
                                    int gateLen =
                                            gatewayArr.length();
                                    for (int index = 0; index < gateLen;
                                         ++index) {
                                        JSONObject gatewayItem =
                                                gatewayArr.optJSONObject(index);
                                        String gatewayTitle =
                                                gatewayItem != null ?
                                                        gatewayItem.optString("title") :
                                                        null;
                                        gatewayTitle = gatewayTitle ==
                                                null ? "" : gatewayTitle;
                                        String gatewayImage = gatewayItem != null ? gatewayItem.optString("image") :
                                                null;
                                        gatewayImage = gatewayImage ==
                                                null ? "" : gatewayImage;
                                        String gatewayName = gatewayItem != null ?
                                                gatewayItem.optString("gateway") : null;
                                        gatewayName = gatewayName ==
                                                null ? "" : gatewayName;
                                        String gatewayOption =
                                                gatewayItem != null ?
                                                        gatewayItem.optString("option") :
                                                        null;
                                        gatewayOption = gatewayOption ==
                                                null ? "" : gatewayOption;

                                        PaymentOption gateOptions =
                                                new PaymentOption(gatewayTitle, gatewayImage, gatewayName, gatewayOption);
                                        groupArrayList.add(gateOptions);
                                    }
                                    // PaymentGroup takes the group title, the icon and the
                                    // options, in that order.
                                    item = new PaymentGroup(title3, icon, groupArrayList);


                                    break;

                                }
                                // The user's followed magazines. Each element of items becomes a
                                // FollowedMagazineItem of id, name and logo, and an element that
                                // is not an object gives id 0 and empty strings.
                                case "followed-magazines": {

                                    ArrayList<FollowedMagazineItem> groupArrayList = new ArrayList<>();
                                    String title4 = dataJson.optString("title");
                                    if (title4 == null) {
                                        title4 = "";
                                    }


                                    JSONArray follArr = dataJson.optJSONArray("items");
                                    if (follArr == null) {
                                        follArr = new JSONArray();
                                    }

                                    int follLen =
                                            follArr.length();

                                    for (int index = 0; index < follLen; ++index) {
                                        JSONObject follArrItem = follArr.optJSONObject(index);
                                        int follId = follArrItem != null ? follArrItem.optInt("id") :
                                                0;
                                        String follName =
                                                follArrItem != null ? follArrItem.optString("name") :
                                                        null;
                                        follName = follName ==
                                                null ? "" : follName;
                                        String logo =
                                                follArrItem != null ? follArrItem.optString("logo") :
                                                        null;
                                        logo = logo == null ? "" : logo;
                                        FollowedMagazineItem follMagItem = new FollowedMagazineItem(follId,
                                                follName,
                                                logo);
                                        groupArrayList.add(follMagItem);
                                    }

                                    // The section is added even when items is missing, with the
                                    // title and an empty list.
                                    item = new FollowedMagazinesSection(title4, groupArrayList);


                                    break;


                                }

                                // Builds two issue lists with the same parsing and device cover
                                // choice: the component's own items, and the items of its magazine
                                // object, which go inside a PublisherInfo.
                                case "magazine-horizontal-with-publisher": {
                                    ArrayList<IssueItem> groupArrayList = new ArrayList<>();
                                    JSONArray issueArr = dataJson.optJSONArray("items");
                                    if (issueArr == null) {
                                        issueArr = new JSONArray();
                                    }

                                    int issueArrLen =
                                            issueArr.length();

                                    for (int index = 0; index < issueArrLen; ++index) {
                                        JSONObject issueArrItem = issueArr.optJSONObject(index);

                                        int issueId =
                                                issueArrItem != null ?
                                                        issueArrItem.optInt("id") : 0;

                                        String title5 =
                                                issueArrItem != null ?
                                                        issueArrItem.optString("title") :
                                                        null;
                                        title5 = title5 == null ? "" : title5;

                                        String name5 =
                                                issueArrItem != null ?
                                                        issueArrItem.optString("name") :
                                                        null;
                                        name5 = name5 == null ? "" : name5;

                                        String description5 =
                                                issueArrItem != null ?
                                                        issueArrItem.optString("description") :
                                                        null;
                                        description5 = description5 ==
                                                null ? "" : description5;

                                        JSONObject cover5 = issueArrItem != null ?
                                                issueArrItem.optJSONObject("cover") :
                                                null;

                                        String coverSm5 =
                                                cover5 != null ? cover5.optString("sm") :
                                                        null;
                                        coverSm5 = coverSm5 ==
                                                null ? "" : coverSm5;

                                        String coverMd5 =
                                                cover5 != null ? cover5.optString("md") :
                                                        null;
                                        coverMd5 = coverMd5 ==
                                                null ? "" : coverMd5;

                                        if (cover5 != null) {
                                            cover5.optString("lg");
                                        }

                                        if (cover5 != null) {
                                            cover5.optString("xl");
                                        }

                                        // On a tablet this is cover.md, otherwise cover.sm. Either
                                        // one becomes "" when the cover is missing.
                                        String imageUrl5 = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                .isTablet() ? coverMd5 : coverSm5;

                                        String deepLink55 =
                                                issueArrItem != null ?
                                                        issueArrItem.optString("deep_link") :
                                                        null;

                                        deepLink55 = deepLink55 ==
                                                null ? "" : deepLink55;
                                        double issueSize =
                                                issueArrItem != null ?
                                                        issueArrItem.optDouble("size") : 0.0;


                                        IssueItem issueObj = new IssueItem(
                                                issueId,
                                                title5,
                                                name5,
                                                description5,
                                                imageUrl5,
                                                deepLink55,
                                                issueSize,
                                                512
                                        );

                                        groupArrayList.add(issueObj);
                                    }
                                    // The deep link is read after the issue loop and becomes the
                                    // second argument of the group built at the end of this case.
                                    String galLink = dataJson.optString("deep_link");
                                    if (galLink == null) {
                                        galLink = "";
                                    }
                                    JSONObject magazineObj = dataJson.optJSONObject("magazine");


                                    ArrayList<IssueItem> publisherItems = new ArrayList<>();

                                    // When a magazine object is present, getInt throws if its id
                                    // is missing or not a number, which aborts the page. Without a
                                    // magazine object the id is 0 and every publisher field is
                                    // empty or false.
                                    int pubId =
                                            magazineObj != null ?
                                                    magazineObj.getInt("id") :
                                                    0;
                                    String pubName =
                                            magazineObj != null ?
                                                    magazineObj.optString("name") :
                                                    null;
                                    String pubNameStr = pubName == null ? "" : pubName;
                                    String pubVendorName =
                                            magazineObj != null ?
                                                    magazineObj.optString("publisher_name") : null;
                                    pubVendorName =
                                            pubVendorName ==
                                                    null ? "" : pubVendorName;
                                    String pubDesc =
                                            magazineObj != null ?
                                                    magazineObj.optString("description") : null;
                                    pubDesc = pubDesc == null ?
                                            "" : pubDesc;
                                    // is_followed defaults to false when the magazine object or
                                    // the key is absent.
                                    boolean isFollowed = magazineObj !=
                                            null ? magazineObj.optBoolean("is_followed") :
                                            false;
                                    String pubLogo =
                                            magazineObj != null ? magazineObj.optString("logo") :
                                                    null;
                                    String pubLogoStr = pubLogo == null ?
                                            "" : pubLogo;
                                    // A missing magazine object or a missing items array leaves
                                    // publisherItems empty, and the PublisherInfo is still built.
                                    JSONArray itemsArr =
                                            magazineObj != null ?
                                                    magazineObj.optJSONArray("items") :
                                                    null;
                                    if (itemsArr == null) {
                                        itemsArr = new JSONArray();
                                    }


                                    int itemsArrLen =
                                            itemsArr.length();

                                    for (int index = 0; index < itemsArrLen; ++index) {
                                        JSONObject itemsArrItem = itemsArr.optJSONObject(index);
                                        int pubItemsId =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optInt("id") : 0;
                                        String pubItemsTitle =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optString("title") :
                                                        null;
                                        pubItemsTitle = pubItemsTitle ==
                                                null ? "" : pubItemsTitle;
                                        String pubItemsName =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optString("name") :
                                                        null;
                                        pubItemsName =
                                                pubItemsName == null ? "" : pubItemsName;
                                        String pubItemsDescription =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optString("description") :
                                                        null;
                                        pubItemsDescription =
                                                pubItemsDescription ==
                                                        null ? "" : pubItemsDescription;
                                        JSONObject pubItemsCover =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optJSONObject("cover") : null;
                                        String pubItemsCoverSm =
                                                pubItemsCover != null ?
                                                        pubItemsCover.optString("sm") : null;
                                        pubItemsCoverSm = pubItemsCoverSm ==
                                                null ? "" : pubItemsCoverSm;
                                        String pubItemsCoverMd =
                                                pubItemsCover != null ?
                                                        pubItemsCover.optString("md") : null;
                                        pubItemsCoverMd = pubItemsCoverMd ==
                                                null ? "" : pubItemsCoverMd;
                                        if (pubItemsCover != null) {
                                            pubItemsCover.optString("lg");
                                        }
                                        if (pubItemsCover != null) {
                                            pubItemsCover.optString("xl");
                                        }

                                        // The magazine's own issues follow the same tablet rule as
                                        // the component's issues, so both lists show covers of the
                                        // same size.
                                        String pubItemsCoverFinal =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? pubItemsCoverMd :
                                                        pubItemsCoverSm;

                                        String pubIssueDeepLink =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optString("deep_link") : null;
                                        pubIssueDeepLink = pubIssueDeepLink ==
                                                null ? "" : pubIssueDeepLink;
                                        double pubIssueSize =
                                                itemsArrItem != null ?
                                                        itemsArrItem.optDouble("size") : 0.0;

                                        IssueItem publisherItemDataObj = new IssueItem(pubItemsId,
                                                pubItemsTitle,
                                                pubItemsName,
                                                pubItemsDescription,
                                                pubItemsCoverFinal,
                                                pubIssueDeepLink,
                                                pubIssueSize, 512);

                                        publisherItems.add(publisherItemDataObj);
                                    }

                                    // PublisherInfo bundles the id, magazine name, publisher name,
                                    // description, follow flag, logo and the magazine's own
                                    // issues.
                                    PublisherInfo vendorObj = new PublisherInfo(pubId,
                                            pubNameStr,
                                            pubVendorName,
                                            pubDesc,
                                            isFollowed,
                                            pubLogoStr,
                                            publisherItems);


                                    // This IssueGroup comes from ui.issues and takes the publisher
                                    // first, then the deep link, then the component's issues.
                                    item = new ui.issues.IssueGroup(vendorObj, galLink, groupArrayList);

                                    break;
                                }

                                // A horizontal slider of feeds. Each element becomes a FeedSlider
                                // of a text id, name, deep link and one cover URL, and FeedSlider
                                // receives no ratio value.
                                case "feed-slider": {

                                    ArrayList<FeedSlider> feedItems = new ArrayList<>();
                                    JSONArray feedsArr = dataJson.optJSONArray("items");
                                    if (feedsArr == null) {
                                        feedsArr = new JSONArray();
                                    }

                                    int feedsArrLen =
                                            feedsArr.length();

                                    for (int index = 0; index < feedsArrLen; ++index) {
                                        JSONObject feedsArrItem = feedsArr.optJSONObject(index);

                                        // Here the id is read as a string, unlike the issue cases,
                                        // so a numeric id in the JSON arrives as its text form,
                                        // for example 42 becomes "42".
                                        String feedsItemUUID =
                                                feedsArrItem != null ? feedsArrItem.optString("id") : null;
                                        feedsItemUUID = feedsItemUUID ==
                                                null ? "" : feedsItemUUID;
                                        String feedName =
                                                feedsArrItem != null ?
                                                        feedsArrItem.optString("name") : null;
                                        feedName = feedName ==
                                                null ? "" : feedName;
                                        String feedDeepLink =
                                                feedsArrItem != null ?
                                                        feedsArrItem.optString("deep_link") :
                                                        null;
                                        feedDeepLink =
                                                feedDeepLink ==
                                                        null ? "" : feedDeepLink;
                                        JSONObject feedCover =
                                                feedsArrItem != null ?
                                                        feedsArrItem.optJSONObject("cover") : null;
                                        String feedCoverSm =
                                                feedCover != null ? feedCover.optString("sm") :
                                                        null;
                                        feedCoverSm = feedCoverSm ==
                                                null ? "" : feedCoverSm;
                                        String feedCoverMd =
                                                feedCover != null ? feedCover.optString("md") :
                                                        null;
                                        feedCoverMd = feedCoverMd ==
                                                null ? "" : feedCoverMd;
                                        if (feedCover != null) {
                                            feedCover.optString("lg");
                                        }
                                        if (feedCover != null) {
                                            feedCover.optString("xl");
                                        }
                                        // On a tablet this is cover.md and on any other device
                                        // cover.sm. Either becomes "" when the cover object is
                                        // absent.
                                        String feedCoverImage =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? feedCoverMd : feedCoverSm;

                                        JSONObject feedItemRatio =
                                                feedsArrItem != null ?
                                                        feedsArrItem.optJSONObject("ratio") : null;

                                        if (feedItemRatio != null) {
                                            feedItemRatio.optDouble("sm");
                                        }

                                        if (feedItemRatio != null) {
                                            feedItemRatio.optDouble("md");
                                        }

                                        if (feedItemRatio != null) {
                                            feedItemRatio.optDouble("lg");
                                        }

                                        if (feedItemRatio != null) {
                                            feedItemRatio.optDouble("xl");
                                        }

                                        ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();

                                        FeedSlider feedItem = new FeedSlider(feedsItemUUID,
                                                feedName,
                                                feedDeepLink,
                                                feedCoverImage);

                                        feedItems.add(feedItem);
                                    }

                                    // The list is added even when items is missing, wrapped in a
                                    // FeedSliderList with no entries.
                                    item = new FeedSliderList(feedItems);

                                    break;

                                }

                                // A single centered banner read from data. Unlike the other
                                // banners, all four media sizes are kept together in a CoverImages
                                // object instead of one size being chosen here.
                                case "banner-center": {


                                    // optInt gives 0 for a missing or non-numeric id.
                                    int id = dataJson.optInt("id");
                                    // The explicit "" default gives an empty name when the key is
                                    // absent, so the null check after it only guards an explicit
                                    // result.
                                    String name = dataJson.optString(
                                            "name",
                                            ""
                                    );
                                    String nameStr = name == null ? "" : name;
                                    String link = dataJson.optString(
                                            "link",
                                            ""
                                    );
                                    String linkStr = link == null ? "" : link;
                                    String contentType = dataJson.optString("content_type",
                                            ""
                                    );
                                    String contentTypeStr = contentType == null ? "" : contentType;
                                    JSONObject mediaObj = dataJson.optJSONObject(
                                            "media"
                                    );
                                    String smCover = mediaObj != null ?
                                            mediaObj.optString("sm") : null;
                                    String smCoverStr = smCover == null ? "" : smCover;
                                    String mdCover = mediaObj != null ?
                                            mediaObj.optString("md") : null;
                                    String mdCoverStr = mdCover == null ? "" : mdCover;
                                    String lgCover = mediaObj != null ?
                                            mediaObj.optString("lg") : null;
                                    String lgCoverStr = lgCover == null ? "" : lgCover;
                                    String xlCover = mediaObj != null ?
                                            mediaObj.optString("xl") : null;
                                    String xlCoverStr = xlCover == null ? "" : xlCover;
                                    // The four sizes are passed in the order sm, md, lg, xl, each
                                    // being "" when media or its key is missing.
                                    CoverImages mediaStr = new CoverImages(smCoverStr,
                                            mdCoverStr,
                                            lgCoverStr,
                                            xlCoverStr);

                                    // ContentItem takes the id, name, link, content type and the
                                    // CoverImages, in that order.
                                    ContentItem contentItem = new ContentItem(id,
                                            nameStr,
                                            linkStr,
                                            contentTypeStr,
                                            mediaStr);


                                    item = contentItem;
                                    break;

                                }

                                // A selectable set of categories with a title, description,
                                // minimum selection count, size and deep link. Each element of
                                // items becomes a BannerInfo tile.
                                case "followed-categories": {

                                    ArrayList<BannerInfo> groupArrayList = new ArrayList<>();

                                    String fctTitle = JsonUtils.optString(dataJson, "title");
                                    fctTitle = fctTitle == null ? "" : fctTitle;

                                    String fctDescription = dataJson.optString(
                                            "description"
                                    );
                                    fctDescription = fctDescription == null ? "" : fctDescription;

                                    // A missing min_selection_count becomes 0.
                                    int minSelectionCount = dataJson.optInt("min_selection_count");

                                    JSONObject fctSize = dataJson.optJSONObject(
                                            "size"
                                    );

                                    if (fctSize == null) {
                                        fctSize = new JSONObject();
                                    }

                                    // The section deep link is read before the tiles and is passed
                                    // fifth to CategoryResult.
                                    String fctDeepLink = dataJson.optString("deep_link");
                                    fctDeepLink = fctDeepLink == null ? "" : fctDeepLink;


                                    JSONArray fctItemsArray =
                                            dataJson.optJSONArray("items");
                                    if (fctItemsArray == null) {
                                        fctItemsArray =
                                                new JSONArray();
                                    }


                                    int fctItemsArrayLength =
                                            fctItemsArray.length();

                                    for (int index = 0; index < fctItemsArrayLength; ++index) {
                                        JSONObject fctItemsItem =
                                                fctItemsArray.optJSONObject(index);
                                        int fctItemsId =
                                                fctItemsItem != null ? fctItemsItem.optInt("id") :
                                                        0;
                                        String fctItemsTitle =
                                                fctItemsItem != null ?
                                                        fctItemsItem.optString("title") : null;
                                        fctItemsTitle = fctItemsTitle ==
                                                null ? "" : fctItemsTitle;
                                        boolean fctItemsFollowed = fctItemsItem != null ?
                                                fctItemsItem.optBoolean("is_followed") : false;
                                        // optString with a null default returns null when the key
                                        // is absent, so the fallback "fff" applies, and the text
                                        // then gets a "#" in front. For example, "000" becomes
                                        // "#000", and an absent key gives "#fff".
                                        String fctItemsTextColor =
                                                fctItemsItem != null ?
                                                        fctItemsItem.optString("light_txtcolor", null) : null;
                                        if (fctItemsTextColor == null) {
                                            fctItemsTextColor = "fff";
                                        }
                                        String fctItemsColor = "#".concat(fctItemsTextColor);

                                        // The tile image comes from background rather than cover,
                                        // as in the categories case.
                                        JSONObject fctItemsCover =
                                                fctItemsItem != null ?
                                                        fctItemsItem.optJSONObject("background") : null;

                                        String fctItemsCoverSm =
                                                fctItemsCover != null ?
                                                        fctItemsCover.optString("sm") : null;
                                        fctItemsCoverSm = fctItemsCoverSm ==
                                                null ? "" : fctItemsCoverSm;
                                        String fctItemsCoverMd =
                                                fctItemsCover != null ?
                                                        fctItemsCover.optString("md") : null;
                                        fctItemsCoverMd = fctItemsCoverMd ==
                                                null ? "" : fctItemsCoverMd;
                                        if (fctItemsCover != null) {
                                            fctItemsCover.optString("lg");
                                        }
                                        if (fctItemsCover != null) {
                                            fctItemsCover.optString("xl");
                                        }
                                        // On a tablet this is background.md, otherwise
                                        // background.sm, and "" when there is no background
                                        // object.
                                        String fctItemsCoverFinal =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a())
                                                        .isTablet() ? fctItemsCoverMd : fctItemsCoverSm;
                                        String fctItemsDeepLink = fctItemsItem != null ?
                                                fctItemsItem.optString("deep_link") : null;
                                        fctItemsDeepLink =
                                                fctItemsDeepLink == null ? "" : fctItemsDeepLink;

                                        // BannerInfo takes the id, title, followed flag, color,
                                        // image URL and deep link, in that order.
                                        BannerInfo bgObj =
                                                new BannerInfo(fctItemsId,
                                                        fctItemsTitle,
                                                        fctItemsFollowed,
                                                        fctItemsColor,
                                                        fctItemsCoverFinal,
                                                        fctItemsDeepLink);


                                        groupArrayList.add(bgObj);
                                    }

                                    // Constructor order is title, description, minimum count,
                                    // size, deep link, tiles.
                                    item = new CategoryResult(fctTitle,
                                            fctDescription,
                                            minSelectionCount,
                                            fctSize,
                                            fctDeepLink,
                                            groupArrayList);

                                    break;


                                }

                                // A campaign strip. Each element of items becomes a Campaign of
                                // six strings: id, name, old and new price as text, cover URL, and
                                // plan id.
                                case "campaign": {

                                    ArrayList<Campaign> campaignGroupItems = new ArrayList<>();
                                    JSONArray campaignItemsArr =
                                            dataJson.optJSONArray("items");

                                    if (campaignItemsArr == null) {
                                        campaignItemsArr =
                                                new JSONArray();
                                    }

                                    int campaignItemsLength =
                                            campaignItemsArr.length();

                                    for (int index = 0; index < campaignItemsLength; ++index) {
                                        JSONObject campaignItems =
                                                campaignItemsArr.optJSONObject(index);
                                        String campaignId = campaignItems != null ?
                                                campaignItems.optString("id") : null;
                                        campaignId = campaignId == null ?
                                                "" : campaignId;

                                        String name = campaignItems != null ?
                                                campaignItems.optString("name") : null;
                                        name = name == null ? "" : name;

                                        // Prices stay text exactly as sent, so "9.99" and "9,99"
                                        // both pass through unparsed.
                                        String oldPrice =
                                                campaignItems != null ?
                                                        campaignItems.optString("old_price") :
                                                        null;
                                        oldPrice =
                                                oldPrice == null ? "" : oldPrice;

                                        String newPrice =
                                                campaignItems != null ?
                                                        campaignItems.optString("new_price") :
                                                        null;
                                        newPrice =
                                                newPrice ==
                                                        null ? "" : newPrice;

                                        String coverUrl =
                                                campaignItems != null ?
                                                        campaignItems.optString("cover_url") : null;
                                        coverUrl =
                                                coverUrl ==
                                                        null ? "" : coverUrl;

                                        String planId =
                                                campaignItems != null ?
                                                        campaignItems.optString("plan_id") : null;
                                        planId =
                                                planId ==
                                                        null ? "" : planId;

                                        Campaign campaignGroup = new Campaign(campaignId,
                                                name,
                                                oldPrice,
                                                newPrice,
                                                coverUrl,
                                                planId);

                                        campaignGroupItems.add(campaignGroup);
                                    }

                                    // The list is added even when it is empty.
                                    item = new CampaignList(campaignGroupItems);

                                    break;

                                }
                                // Parsed strictly: getJSONArray throws when items is absent, and
                                // each element must be an object or the check below throws. Either
                                // case aborts the page. The result is a BannerData of deep-link
                                // and image pairs.
                                case "banner-slider-full": {

                                    JSONArray itemsArray =
                                            dataJson.getJSONArray("items");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemsArray,
                                            "data.getJSONArray(ITEMS)");


                                    ArrayList<BannerItem> bannerGroupItems = new ArrayList<>();
                                    int forFullLen =
                                            itemsArray.length();
                                    for (int index = 0; index < forFullLen; ++index) {
                                        JSONObject bannerItem =
                                                itemsArray.optJSONObject(index);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bannerItem,
                                                "jsonArray.optJSONObject(i)");
                                        bannerItem.optInt("id",
                                                0);
                                        String bannerDeepLink =
                                                bannerItem.optString("deep_link");
                                        bannerDeepLink =
                                                bannerDeepLink ==
                                                        null ? "" : bannerDeepLink;
                                        JSONObject bannerMedia =
                                                bannerItem.optJSONObject("media");
                                        // Nested choice: media.md on a tablet, media.sm otherwise,
                                        // and null when media is absent, which the next statement
                                        // turns into "".
                                        String bannerImageUrl =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ?
                                                        bannerMedia != null ? bannerMedia.optString("md") :
                                                        null : bannerMedia != null ?
                                                        bannerMedia.optString("sm") : null;
                                        String imageUrlString =
                                                bannerImageUrl == null ? "" : bannerImageUrl;

                                        // BannerItem keeps only the deep link and the image URL.
                                        // The id read above is not passed to it.
                                        BannerItem bannerFull =
                                                new BannerItem(bannerDeepLink,
                                                        imageUrlString);

                                        bannerGroupItems.add(bannerFull);
                                    }

                                    item = new BannerData(bannerGroupItems);

                                    break;


                                }
                                // Same strict parsing as banner-slider-full, but the pairs go into
                                // a BannerList instead of a BannerData.
                                case "banner-slider": {

                                    JSONArray itemsLittle = dataJson.getJSONArray("items");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemsLittle,
                                            "data.getJSONArray(ITEMS)");

                                    ArrayList<BannerItem> bannerGroupItems = new ArrayList<>();
                                    int itemsLittleLen =
                                            itemsLittle.length();

                                    for (int index = 0; index < itemsLittleLen; ++index) {
                                        JSONObject bannerItemSlider =
                                                itemsLittle.optJSONObject(index);

                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bannerItemSlider,
                                                "jsonArray.optJSONObject(i)");
                                        bannerItemSlider.optInt("id",
                                                0);
                                        String bannerDeepLinksSlider =
                                                bannerItemSlider.optString("deep_link");
                                        bannerDeepLinksSlider =
                                                bannerDeepLinksSlider ==
                                                        null ? "" : bannerDeepLinksSlider;
                                        JSONObject bannerTemp =
                                                bannerItemSlider.optJSONObject("media");
                                        // The same nested choice as the full-width slider: md on a
                                        // tablet, sm otherwise, null without media.
                                        String bannerSliderUrl =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? bannerTemp != null ?
                                                        bannerTemp.optString("md") : null :
                                                        bannerTemp !=
                                                                null ? bannerTemp.optString(
                                                                "sm"
                                                        ) : null;
                                        String bannerUrl =
                                                bannerSliderUrl == null ? "" : bannerSliderUrl;

                                        BannerItem bannerItemFinal =
                                                new BannerItem(bannerDeepLinksSlider,
                                                        bannerUrl);

                                        bannerGroupItems.add(bannerItemFinal);
                                    }

                                    item =
                                            new BannerList(bannerGroupItems);


                                    break;

                                }
                                // A list of promotions. Every element must be an object. id,
                                // image_url and redeem_url are read with optString, which returns
                                // "" rather than null for missing keys, so the checks after them
                                // pass.
                                case "promo": {

                                    ArrayList<PromoItem> promoItems = new ArrayList<>();
                                    JSONArray promoJSONArray =
                                            dataJson.optJSONArray("items");
                                    if (promoJSONArray == null) {
                                        promoJSONArray =
                                                new JSONArray();
                                    }

                                    int promoJSONLength =
                                            promoJSONArray.length();

                                    for (int index = 0; index < promoJSONLength; ++index) {
                                        JSONObject promoJSONObject =
                                                promoJSONArray.optJSONObject(index);

                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(promoJSONObject,
                                                "jsonArray.optJSONObject(i)");
                                        String promoJSONID = promoJSONObject.optString("id");
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(promoJSONID,
                                                "jsonObject.optString(ID)");
                                        String promoJSONImageUrl =
                                                promoJSONObject.optString("image_url");
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(promoJSONImageUrl,
                                                "jsonObject.optString(IMAGE_URL)");
                                        String promoJSONRedeemUrl =
                                                promoJSONObject.optString("redeem_url");
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(promoJSONRedeemUrl,
                                                "jsonObject.optString(REDEEM_URL)");


                                        PromoItem promoItem =
                                                new PromoItem(promoJSONID,
                                                        promoJSONImageUrl,
                                                        promoJSONRedeemUrl);


                                        promoItems.add(promoItem);
                                    }

                                    // PromoList receives the promotions in the order the server
                                    // sent them.
                                    item = new PromoList(promoItems);

                                    break;

                                }

                                // An article group with a title. Each element of items becomes a
                                // FeedItem of twelve fields, including the issue id, page number,
                                // like text, cover and bookmark flag.
                                case "feed-explore": {

                                    ArrayList<FeedItem> feedGroupItems = new ArrayList<>();
                                    String feedTitle =
                                            dataJson.optString("title");
                                    String title = feedTitle == null ? "" : feedTitle;
                                    JSONArray feedArray =
                                            dataJson.optJSONArray("items");


                                    // The count is -1 when items is absent, so the loop below
                                    // never runs and feedArray is never read while it is null. The
                                    // group is still added with an empty list.
                                    int itemCount = feedArray != null ? feedArray.length() : -1;


                                    for (int index = 0; index < itemCount; ++index) {
                                        JSONObject feedItem =
                                                feedArray.optJSONObject(index);

                                        String exploreId = feedItem != null ?
                                                feedItem.optString("id") : null;
                                        exploreId = exploreId ==
                                                null ? "" : exploreId;
                                        String exploreName =
                                                feedItem != null ?
                                                        feedItem.optString("name") : null;
                                        exploreName =
                                                exploreName ==
                                                        null ? "" : exploreName;
                                        String exploreDeepLink =
                                                feedItem != null ?
                                                        feedItem.optString("deep_link") : null;
                                        exploreDeepLink =
                                                exploreDeepLink ==
                                                        null ? "" : exploreDeepLink;

                                        String exploreDate =
                                                feedItem != null ?
                                                        feedItem.optString("date") : null;
                                        exploreDate =
                                                exploreDate ==
                                                        null ? "" : exploreDate;

                                        String exploreMagazineLogo =
                                                feedItem != null ?
                                                        feedItem.optString("magazine_logo") :
                                                        null;
                                        exploreMagazineLogo =
                                                exploreMagazineLogo ==
                                                        null ? "" : exploreMagazineLogo;

                                        String exploreMagazineName =
                                                feedItem != null ?
                                                        feedItem.optString("magazine_name") :
                                                        null;
                                        exploreMagazineName =
                                                exploreMagazineName ==
                                                        null ? "" : exploreMagazineName;

                                        String exploreFeedDesc =
                                                feedItem != null ?
                                                        feedItem.optString("feed_description") :
                                                        null;
                                        exploreFeedDesc =
                                                exploreFeedDesc ==
                                                        null ? "" : exploreFeedDesc;

                                        String exploreIssueID =
                                                feedItem != null ?
                                                        feedItem.optString("issue_id") :
                                                        null;
                                        exploreIssueID =
                                                exploreIssueID ==
                                                        null ? "" : exploreIssueID;

                                        // page_number defaults to 0, both when the key is missing
                                        // and when the element is not an object.
                                        int explorePageNumber =
                                                feedItem != null ?
                                                        feedItem.optInt("page_number") :
                                                        0;

                                        String exploreFeedLike =
                                                feedItem != null ?
                                                        feedItem.optString("feed_like") :
                                                        null;


                                        exploreFeedLike = exploreFeedLike ==
                                                null ? "" : exploreFeedLike;

                                        JSONObject exploreCover =
                                                feedItem != null ?
                                                        feedItem.optJSONObject("cover") : null;

                                        String exploreCoverSm =
                                                exploreCover != null ? exploreCover.optString("sm") :
                                                        null;
                                        exploreCoverSm = exploreCoverSm ==
                                                null ? "" : exploreCoverSm;

                                        String exploreCoverMd =
                                                exploreCover != null ? exploreCover.optString("md") :
                                                        null;
                                        exploreCoverMd = exploreCoverMd ==
                                                null ? "" : exploreCoverMd;

                                        if (exploreCover != null) {
                                            exploreCover.optString("lg");
                                        }
                                        if (exploreCover != null) {
                                            exploreCover.optString("xl");
                                        }


                                        // On a tablet this is cover.md, otherwise cover.sm.
                                        String exploreUrl =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? exploreCoverMd :
                                                        exploreCoverSm;


                                        // The flag is false when bookmarked is missing or the
                                        // element is not an object.
                                        boolean exploreIsBookmarked =
                                                feedItem != null ? feedItem.optBoolean("bookmarked") :
                                                        false;

                                        // FeedItem's argument order is id, name, deep link, date,
                                        // magazine logo, magazine name, description, issue id,
                                        // page number, like, image URL, bookmarked. The two other
                                        // FeedItem cases follow the same order.
                                        FeedItem exploreFeed = new FeedItem(exploreId,
                                                exploreName,
                                                exploreDeepLink,
                                                exploreDate,
                                                exploreMagazineLogo,
                                                exploreMagazineName,
                                                exploreFeedDesc,
                                                exploreIssueID,
                                                explorePageNumber,
                                                exploreFeedLike,
                                                exploreUrl,
                                                exploreIsBookmarked);

                                        feedGroupItems.add(exploreFeed);
                                    }

                                    item = new ArticleGroup(title, feedGroupItems);


                                    break;


                                }
                                // Recent searches. Each element's search string becomes a
                                // LabelItem, so an element without that key still adds an empty
                                // label.
                                case "recent-search": {

                                    ArrayList<LabelItem> recentSearch = new ArrayList<>();
                                    String recentLabel = dataJson.optString("title");
                                    recentLabel =
                                            recentLabel == null ? "" : recentLabel;

                                    JSONArray saved =
                                            dataJson.optJSONArray("items");
                                    if (saved == null) {
                                        saved = new JSONArray();
                                    }


                                    int savedLength = saved.length();

                                    for (int index = 0; index < savedLength; ++index) {
                                        JSONObject recentObjItem =
                                                saved.optJSONObject(index);
                                        if (recentObjItem != null) {
                                            recentObjItem.optInt("id");
                                        }

                                        String recentObjName =
                                                recentObjItem != null ? recentObjItem.optString("search") :
                                                        null;
                                        String keyword =
                                                recentObjName == null ? "" : recentObjName;

                                        LabelItem recentObjStr =
                                                new LabelItem(keyword);
                                        recentSearch.add(recentObjStr);
                                    }

                                    // RecentSearchSection takes the title and the labels, and the
                                    // section is added even when there are no searches.
                                    RecentSearchSection recentSection =
                                            new RecentSearchSection(recentLabel,
                                                    recentSearch);

                                    item = recentSection;

                                    break;


                                }

                                // A news list. It reads label and feeds instead of title and
                                // items, and each element must be an object or the check below
                                // ends the page. Its background and cover are plain strings, not
                                // size maps.
                                case "news-feed-listing": {

                                    ArrayList<app.feed8.FeedItem> newsFeedData = new ArrayList<>();
                                    String feedLabel =
                                            dataJson.optString(
                                                    "label",
                                                    ""
                                            );

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(feedLabel,
                                            "jsonObject.optString(LABEL, \"\")");


                                    JSONArray feedObj =
                                            dataJson.optJSONArray(
                                                    "feeds"
                                            );

                                    if (feedObj == null) {
                                        feedObj =
                                                new JSONArray();
                                    }


                                    int feedObjLength =
                                            feedObj.length();

                                    for (int index = 0; index < feedObjLength; ++index) {
                                        JSONObject feedObjItem =
                                                feedObj.optJSONObject(index);
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(feedObjItem,
                                                "jsonArray.optJSONObject(i)");

                                        String feedBg = feedObjItem.optString("background");

                                        feedBg =
                                                feedBg == null ? "" : feedBg;

                                        String feedFeedCover = feedObjItem.optString("cover");
                                        feedFeedCover =
                                                feedFeedCover == null ? "" : feedFeedCover;

                                        String feedTitle = feedObjItem.optString("title");
                                        feedTitle =
                                                feedTitle ==
                                                        null ? "" : feedTitle;

                                        String feedDeepLink =
                                                feedObjItem.optString("deep_link");
                                        feedDeepLink =
                                                feedDeepLink ==
                                                        null ? "" : feedDeepLink;

                                        String feedPublishedAt =
                                                feedObjItem.optString("published_at");


                                        feedPublishedAt =
                                                feedPublishedAt ==
                                                        null ? "" : feedPublishedAt;

                                        // This FeedItem is the one from app.feed8, taking
                                        // background, cover, title, deep link and publish time as
                                        // strings.
                                        app.feed8.FeedItem newFeed =
                                                new app.feed8.FeedItem(feedBg,
                                                        feedFeedCover,
                                                        feedTitle,
                                                        feedDeepLink,
                                                        feedPublishedAt);

                                        newsFeedData.add(newFeed);
                                    }

                                    // The section keeps the label and the list, and the list is
                                    // empty when feeds is missing.
                                    item = new FeedSection(feedLabel,
                                            newsFeedData);

                                    break;


                                }

                                // A single article read directly from data. MagazineItem gets the
                                // id, name, date, magazine logo, deep link, cover chosen by device
                                // type, and title, in that order.
                                case "featured-article-full": {

                                    String featuredArticleId =
                                            dataJson.optString("id");
                                    String featId =
                                            featuredArticleId == null ? "" : featuredArticleId;
                                    String featuredArticleName =
                                            dataJson.optString("name");
                                    String featName =
                                            featuredArticleName ==
                                                    null ? "" : featuredArticleName;
                                    String featuredArticleDate =
                                            dataJson.optString("date");
                                    String featDate =
                                            featuredArticleDate ==
                                                    null ? "" : featuredArticleDate;
                                    String featuredArticleMagazineLogo =
                                            dataJson.optString("magazine_logo");
                                    String featMagazineLogo =
                                            featuredArticleMagazineLogo ==
                                                    null ? "" : featuredArticleMagazineLogo;
                                    String featuredArticleDeepLink =
                                            dataJson.optString("deep_link");
                                    String featDeepLink =
                                            featuredArticleDeepLink ==
                                                    null ? "" : featuredArticleDeepLink;


                                    JSONObject featuredArticleCover =
                                            dataJson.optJSONObject(
                                                    "cover"
                                            );

                                    String featSm = featuredArticleCover !=
                                            null ? featuredArticleCover.optString("sm") :
                                            null;
                                    featSm =
                                            featSm == null ? "" : featSm;

                                    String featMd = featuredArticleCover !=
                                            null ? featuredArticleCover.optString("md") :
                                            null;
                                    featMd =
                                            featMd ==
                                                    null ? "" : featMd;

                                    if (featuredArticleCover != null) {
                                        featuredArticleCover.optString("lg");
                                    }

                                    if (featuredArticleCover != null) {
                                        featuredArticleCover.optString("xl");
                                    }


                                    // For example, a cover of {"sm":"s.jpg","md":"m.jpg"} gives
                                    // "m.jpg" on a tablet and "s.jpg" on a phone.
                                    String featThumb =
                                            ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? featMd : featSm;

                                    String featTitle = dataJson.optString("title");
                                    String featFinalTitle =
                                            featTitle == null ? "" : featTitle;

                                    JSONObject featuredArticleRatio =
                                            dataJson.optJSONObject(
                                                    "ratio"
                                            );

                                    if (featuredArticleRatio != null) {
                                        featuredArticleRatio.optDouble("sm");
                                    }

                                    if (featuredArticleRatio != null) {
                                        featuredArticleRatio.optDouble("md");
                                    }

                                    if (featuredArticleRatio != null) {
                                        featuredArticleRatio.optDouble("lg");
                                    }

                                    if (featuredArticleRatio != null) {
                                        featuredArticleRatio.optDouble("xl");
                                    }

                                    ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet();

                                    MagazineItem magazineItemFinal =
                                            new MagazineItem(featId,
                                                    featName,
                                                    featDate,
                                                    featMagazineLogo,
                                                    featDeepLink,
                                                    featThumb,
                                                    featFinalTitle);

                                    item = magazineItemFinal;


                                    break;

                                }

                                // Same FeedItem parsing as feed-explore, but a missing items array
                                // gives a count of 0, and the result is a FeedExploreMoreSection.
                                case "feed-explore-more": {

                                    ArrayList<FeedItem> exploreFeedData = new ArrayList<>();

                                    String moreTitle = dataJson.optString("title");

                                    String moreTitleStr = moreTitle == null ? "" : moreTitle;

                                    JSONArray itemslist =
                                            dataJson.optJSONArray("items");


                                    int listSize =
                                            itemslist != null ? itemslist.length() : 0;


                                    for (int index = 0; index < listSize; ++index) {
                                        JSONObject jsonObj =
                                                itemslist.optJSONObject(index);

                                        String feedId = jsonObj != null ?
                                                jsonObj.optString("id") : null;
                                        feedId =
                                                feedId == null ? "" : feedId;
                                        String name =
                                                jsonObj != null ?
                                                        jsonObj.optString("name") : null;
                                        name =
                                                name == null ? "" : name;

                                        String deepLink = jsonObj != null ?
                                                jsonObj.optString("deep_link") : null;

                                        deepLink =
                                                deepLink ==
                                                        null ? "" : deepLink;
                                        String date = jsonObj != null ?
                                                jsonObj.optString("date") : null;


                                        date = date == null ? "" : date;


                                        String logoNullable = jsonObj != null ?
                                                jsonObj.optString("magazine_logo") : null;

                                        logoNullable =
                                                logoNullable == null ? "" : logoNullable;


                                        String magazineNameNullable = jsonObj != null ?
                                                jsonObj.optString("magazine_name") : null;

                                        magazineNameNullable =
                                                magazineNameNullable ==
                                                        null ? "" : magazineNameNullable;

                                        String descNullable = jsonObj != null ?
                                                jsonObj.optString("feed_description") : null;

                                        descNullable =
                                                descNullable == null ? "" : descNullable;


                                        String issueIdNullable = jsonObj != null ?
                                                jsonObj.optString("issue_id") : null;

                                        issueIdNullable =
                                                issueIdNullable ==
                                                        null ? "" : issueIdNullable;

                                        int pageNumber =
                                                jsonObj != null ?
                                                        jsonObj.optInt("page_number") : 0;


                                        String likeNullable = jsonObj != null ?
                                                jsonObj.optString("feed_like") : null;

                                        likeNullable = likeNullable ==
                                                null ? "" : likeNullable;

                                        JSONObject coverObj =
                                                jsonObj != null ? jsonObj.optJSONObject("cover") :
                                                        null;

                                        String smLink =
                                                coverObj != null ? coverObj.optString("sm") :
                                                        null;
                                        smLink = smLink == null ?
                                                "" : smLink;

                                        String mdLink =
                                                coverObj != null ? coverObj.optString("md") :
                                                        null;
                                        mdLink =
                                                mdLink == null ? "" : mdLink;


                                        if (coverObj != null) {
                                            coverObj.optString("lg");
                                        }

                                        if (coverObj != null) {
                                            coverObj.optString("xl");
                                        }


                                        // On a tablet the cover's md URL, otherwise its sm URL,
                                        // and "" when there is no cover object.
                                        String chosenLink = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? mdLink :
                                                smLink;


                                        boolean isBookMarked = jsonObj != null ?
                                                jsonObj.optBoolean("bookmarked") : false;

                                        FeedItem feedMore = new FeedItem(
                                                feedId,
                                                name,
                                                deepLink,
                                                date,
                                                logoNullable,
                                                magazineNameNullable,
                                                descNullable,
                                                issueIdNullable,
                                                pageNumber,
                                                likeNullable,
                                                chosenLink,
                                                isBookMarked
                                        );

                                        exploreFeedData.add(feedMore);
                                    }

                                    item = new FeedExploreMoreSection(moreTitleStr, exploreFeedData);

                                    break;
                                }

                                // One magazine's article feed. The title, magazine_id, followed
                                // flag and icon are passed to FeedMagazineSection after the
                                // FeedItem list.
                                case "feed-magazine": {

                                    ArrayList<FeedItem> feedMagazineGroupData = new ArrayList<>();
                                    String magLabel = dataJson.optString("title");
                                    String label = magLabel == null ? "" : magLabel;

                                    String magazineIdStr = dataJson.optString("magazine_id");

                                    String magazineId =
                                            magazineIdStr == null ? "" : magazineIdStr;
                                    // A missing followed key gives false.
                                    boolean followed =
                                            dataJson.optBoolean("followed");

                                    String source = dataJson.optString("icon");
                                    String icon =
                                            source == null ? "" : source;

                                    JSONArray iconObjArr = dataJson.optJSONArray("items");

                                    // The length is boxed only to test whether items exists. A
                                    // null value means items is absent, the loop is skipped, and
                                    // the section gets an empty list.
                                    Integer iconObjArrLen =
                                            iconObjArr != null ? Integer.valueOf(iconObjArr.length()) : null;


                                    if (iconObjArrLen != null) {
                                        int iconObjArrCount = iconObjArr.length();
                                        for (int index = 0; index < iconObjArrCount; ++index) {
                                            JSONObject iconObjArrItem =
                                                    iconObjArr.optJSONObject(index);
                                            String obId = iconObjArrItem !=
                                                    null ? iconObjArrItem.optString("id") :
                                                    null;
                                            obId =
                                                    obId == null ? "" : obId;

                                            String obName = iconObjArrItem !=
                                                    null ? iconObjArrItem.optString("name") :
                                                    null;
                                            obName =
                                                    obName == null ?
                                                            "" : obName;
                                            String obDeepLink = iconObjArrItem != null ?
                                                    iconObjArrItem.optString("deep_link") : null;

                                            obDeepLink =
                                                    obDeepLink == null ? "" : obDeepLink;
                                            String obDate =
                                                    iconObjArrItem != null ?
                                                            iconObjArrItem.optString("date") : null;

                                            obDate =
                                                    obDate == null ? "" : obDate;
                                            String obLogo = iconObjArrItem != null ? iconObjArrItem.optString("magazine_logo") : null;

                                            obLogo =
                                                    obLogo == null ? "" : obLogo;
                                            String obMagName =
                                                    iconObjArrItem != null ? iconObjArrItem.optString("magazine_name") : null;
                                            String obMName =
                                                    obMagName == null ? "" : obMagName;
                                            String obFeedDesc = iconObjArrItem != null ? iconObjArrItem.optString("feed_description") : null;
                                            obFeedDesc =
                                                    obFeedDesc == null ? "" : obFeedDesc;
                                            String obIssueId =
                                                    iconObjArrItem != null ? iconObjArrItem.optString("issue_id") : null;

                                            obIssueId = obIssueId == null ? "" : obIssueId;
                                            int obPageNumber = iconObjArrItem != null ? iconObjArrItem.optInt("page_number") : 0;
                                            String obFeedLike =
                                                    iconObjArrItem != null ?
                                                            iconObjArrItem.optString("feed_like") : null;

                                            obFeedLike =
                                                    obFeedLike == null ? "" : obFeedLike;
                                            JSONObject obCover =
                                                    iconObjArrItem != null ?
                                                            iconObjArrItem.optJSONObject("cover") : null;
                                            String obCoverSm =
                                                    obCover != null ? obCover.optString("sm") :
                                                            null;
                                            obCoverSm =
                                                    obCoverSm == null ? "" : obCoverSm;

                                            String obCoverMd =
                                                    obCover != null ? obCover.optString("md") :
                                                            null;
                                            obCoverMd =
                                                    obCoverMd == null ? "" : obCoverMd;
                                            if (obCover != null) {
                                                obCover.optString("lg");
                                            }
                                            if (obCover != null) {
                                                obCover.optString("xl");
                                            }

                                            // On a tablet this is cover.md, otherwise cover.sm.
                                            String obImageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? obCoverMd : obCoverSm;

                                            boolean obBookMarked =
                                                    iconObjArrItem != null ?
                                                            iconObjArrItem.optBoolean("bookmarked") :
                                                            false;

                                            FeedItem obFeedMagazineItem = new FeedItem(obId,
                                                    obName, obDeepLink,
                                                    obDate,
                                                    obLogo,
                                                    obMName,
                                                    obFeedDesc,
                                                    obIssueId,
                                                    obPageNumber,
                                                    obFeedLike, obImageUrl, obBookMarked);

                                            feedMagazineGroupData.add(obFeedMagazineItem);
                                        }

                                    }

                                    // Constructor order is label, articles, magazine id, followed
                                    // flag, icon.
                                    FeedMagazineSection feedMagazine = new FeedMagazineSection(label, feedMagazineGroupData, magazineId, followed, icon);

                                    item = feedMagazine;


                                    break;


                                }

                                // Category tiles parsed like followed-categories, but without a
                                // title, description or minimum count. CategorySection takes the
                                // deep link, the tiles and the size object.
                                case "categories": {

                                    ArrayList groupArrayList = new ArrayList<>();

                                    new JSONObject();
                                    JSONObject catSizeOption =
                                            dataJson.optJSONObject("size");

                                    if (catSizeOption == null) {
                                        catSizeOption = new JSONObject();
                                    }

                                    String catCurrentDeepLink =
                                            dataJson.optString("deep_link");

                                    catCurrentDeepLink =
                                            catCurrentDeepLink == null ? "" : catCurrentDeepLink;
                                    JSONArray catItemsArray = dataJson.optJSONArray("items");
                                    if (catItemsArray == null) {
                                        catItemsArray = new JSONArray();
                                    }

                                    int catItemsLength =
                                            catItemsArray.length();

                                    for (int index = 0; index < catItemsLength; ++index) {

                                        JSONObject jsonObject1 = catItemsArray.optJSONObject(index);

                                        int catDataId = jsonObject1 != null ?
                                                jsonObject1.optInt("id") : 0;

                                        String catDataTitle =
                                                jsonObject1 !=
                                                        null ? jsonObject1.optString("title") :
                                                        null;

                                        String catDataTitleFinal =
                                                catDataTitle == null ? "" : catDataTitle;

                                        boolean catIsFollowed =
                                                jsonObject1 != null ?
                                                        jsonObject1.optBoolean("is_followed") :
                                                        false;


                                        String catTextColor = jsonObject1 != null ? jsonObject1.optString("light_txtcolor", null) : null;

                                        // The color gets a "#" in front: "333" becomes "#333", and
                                        // a missing key or an element that is not an object gives
                                        // "#fff".
                                        catTextColor = "#".concat(catTextColor == null ?
                                                "fff" : catTextColor);

                                        JSONObject catCover =
                                                jsonObject1 !=
                                                        null ? jsonObject1.optJSONObject(
                                                        "background"
                                                ) : null;

                                        String catCoverSm =
                                                catCover != null ? catCover.optString("sm") :
                                                        null;

                                        catCoverSm =
                                                catCoverSm == null ? "" : catCoverSm;

                                        String catCoverMd =
                                                catCover != null ? catCover.optString("md") :
                                                        null;

                                        catCoverMd =
                                                catCoverMd == null ? "" : catCoverMd;

                                        if (catCover != null) {
                                            catCover.optString("lg");
                                        }

                                        if (catCover != null) {
                                            catCover.optString("xl");
                                        }

                                        // On a tablet the background's md URL, otherwise its sm
                                        // URL.
                                        String catCoverFinal =
                                                ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? catCoverMd : catCoverSm;

                                        String catDeepLink = jsonObject1 != null ?
                                                jsonObject1.optString("deep_link") : null;

                                        catDeepLink = catDeepLink ==
                                                null ? "" : catDeepLink;

                                        BannerInfo catBannerInfo = new BannerInfo(catDataId, catDataTitleFinal,
                                                catIsFollowed,
                                                catTextColor,
                                                catCoverFinal,
                                                catDeepLink);

                                        groupArrayList.add(catBannerInfo);
                                    }

                                    // The size object is never null here, because a missing one
                                    // was replaced with an empty object above.
                                    item = new CategorySection(
                                            catCurrentDeepLink,
                                            groupArrayList,
                                            catSizeOption
                                    );

                                    break;

                                }
                                // Strict variant: getJSONArray for items and getJSONObject for
                                // size throw when either is absent, which aborts the page.
                                // Elements themselves are still parsed with null fallbacks. The
                                // result is issues.IssueGroup.
                                case "magazine-recommended": {

                                    ArrayList<IssueItem> groupArrayList = new ArrayList<>();
                                    String title = JsonUtils.optString(dataJson, "title");
                                    if (title == null) {
                                        title = "";
                                    }
                                    String mdeep = dataJson.optString("deep_link");
                                    String deepLink =
                                            mdeep == null ? "" : mdeep;
                                    JSONArray mitems = dataJson.getJSONArray("items");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mitems, "jsonObject.getJSONArray(ITEMS)");
                                    int rlength = mitems.length();


                                    for (int index = 0; index < rlength; ++index) {
                                        JSONObject issueObject =
                                                mitems.optJSONObject(index);
                                        int mid = issueObject != null ?
                                                issueObject.optInt("id") : 0;
                                        String mtitle1 = issueObject != null ?
                                                issueObject.optString("title") : null;
                                        String issueTitle =
                                                mtitle1 == null ? "" : mtitle1;
                                        String mname = issueObject != null ?
                                                issueObject.optString("name") : null;
                                        String name =
                                                mname == null ? "" : mname;
                                        String mdescription = issueObject != null ?
                                                issueObject.optString("description") : null;
                                        String description =
                                                mdescription == null ? "" : mdescription;
                                        JSONObject mcover =
                                                issueObject != null ?
                                                        issueObject.optJSONObject("cover") : null;
                                        String mcoverSm =
                                                mcover != null ? mcover.optString("sm") : null;
                                        String coverSm = mcoverSm == null ?
                                                "" : mcoverSm;
                                        String mcoverMd =
                                                mcover != null ? mcover.optString("md") : null;
                                        String coverMd = mcoverMd == null ?
                                                "" : mcoverMd;
                                        if (mcover != null) {
                                            mcover.optString("lg");
                                        }
                                        if (mcover != null) {
                                            mcover.optString("xl");
                                        }
                                        // On a tablet this is cover.md, otherwise cover.sm.
                                        String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? coverMd :
                                                coverSm;
                                        String mdeepLink = issueObject != null ?
                                                issueObject.optString("deep_link") : null;
                                        String deepLink2 =
                                                mdeepLink == null ? "" : mdeepLink;
                                        double msize =
                                                issueObject != null ? issueObject.optDouble("size") : 0.0;
                                        IssueItem issueItem = new IssueItem(mid, issueTitle,
                                                name,
                                                description,
                                                imageUrl,
                                                deepLink2,
                                                msize, 512);
                                        groupArrayList.add(issueItem);
                                    }

                                    // Size is read after the loop, so a missing size fails only
                                    // after every issue was parsed, and no row is added for this
                                    // entry.
                                    JSONObject sizeObject = dataJson.getJSONObject("size");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeObject, "jsonObject.getJSONObject(SIZE)");

                                    item = new issues.IssueGroup(title, deepLink, groupArrayList, sizeObject);

                                    break;
                                }
                                // Same strict parsing as magazine-recommended, but the result is
                                // the IssueGroup imported from app.issues2.
                                case "magazine-horizontal": {
                                    ArrayList<IssueItem> groupArrayList = new ArrayList<>();
                                    String title = JsonUtils.optString(dataJson, "title");
                                    if (title == null) {
                                        title = "";
                                    }
                                    String mdeep = dataJson.optString("deep_link");
                                    String deepLink =
                                            mdeep == null ? "" : mdeep;
                                    JSONArray mitems = dataJson.getJSONArray("items");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mitems, "jsonObject.getJSONArray(ITEMS)");
                                    int rlength = mitems.length();

                                    for (int index = 0; index < rlength; ++index) {
                                        JSONObject issueObject =
                                                mitems.optJSONObject(index);
                                        int mid = issueObject != null ?
                                                issueObject.optInt("id") : 0;
                                        String mtitle1 = issueObject != null ?
                                                issueObject.optString("title") : null;
                                        String issueTitle =
                                                mtitle1 == null ? "" : mtitle1;
                                        String mname = issueObject != null ?
                                                issueObject.optString("name") : null;
                                        String name =
                                                mname == null ? "" : mname;
                                        String mdescription = issueObject != null ?
                                                issueObject.optString("description") : null;
                                        String description =
                                                mdescription == null ? "" : mdescription;
                                        JSONObject mcover =
                                                issueObject != null ?
                                                        issueObject.optJSONObject("cover") : null;
                                        String mcoverSm =
                                                mcover != null ? mcover.optString("sm") : null;
                                        String coverSm = mcoverSm == null ?
                                                "" : mcoverSm;
                                        String mcoverMd =
                                                mcover != null ? mcover.optString("md") : null;
                                        String coverMd = mcoverMd == null ?
                                                "" : mcoverMd;
                                        if (mcover != null) {
                                            mcover.optString("lg");
                                        }
                                        if (mcover != null) {
                                            mcover.optString("xl");
                                        }
                                        String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? coverMd :
                                                coverSm;
                                        String mdeepLink = issueObject != null ?
                                                issueObject.optString("deep_link") : null;
                                        String deepLink2 =
                                                mdeepLink == null ? "" : mdeepLink;
                                        double msize =
                                                issueObject != null ? issueObject.optDouble("size") : 0.0;
                                        IssueItem issueItem = new IssueItem(mid, issueTitle,
                                                name,
                                                description,
                                                imageUrl,
                                                deepLink2,
                                                msize,
                                                512
                                        );
                                        groupArrayList.add(issueItem);
                                    }

                                    // Required like items: a missing size throws here and ends the
                                    // page before the group is added.
                                    JSONObject sizeObject = dataJson.getJSONObject("size");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeObject, "jsonObject.getJSONObject(SIZE)");

                                    item = new IssueGroup(title, deepLink, groupArrayList, sizeObject);


                                    break;
                                }
                                // Bookmarks. Each element becomes a Bookmark of issue id, image,
                                // title, subtitle, deep link and page number.
                                case "bookmark": {

                                    ArrayList<Bookmark> bookMarkGroupItems = new ArrayList<>();
                                    String bookMarkLabel =
                                            dataJson.optString("title");
                                    bookMarkLabel = bookMarkLabel ==
                                            null ? "" : bookMarkLabel;

                                    JSONArray bookMarkObjArray = dataJson.optJSONArray("items");

                                    if (bookMarkObjArray == null) {
                                        bookMarkObjArray =
                                                new JSONArray();
                                    }

                                    int bookMarkObjArrayLength =
                                            bookMarkObjArray.length();

                                    for (int index = 0; index < bookMarkObjArrayLength; ++index) {
                                        JSONObject bookMarkItem =
                                                bookMarkObjArray.optJSONObject(index);
                                        // The issue id is read from issue_id, not id, and is 0
                                        // when missing.
                                        int bookMarkIssueId =
                                                bookMarkItem != null ? bookMarkItem.optInt("issue_id") :
                                                        0;

                                        if (bookMarkItem != null) {
                                            bookMarkItem.optInt("page_number");
                                        }

                                        String bookMarkImage =
                                                bookMarkItem != null ?
                                                        bookMarkItem.optString("image") : null;
                                        String bookMarkImageFinal =
                                                bookMarkImage == null ? "" : bookMarkImage;

                                        String bookMarkTitle =
                                                bookMarkItem != null ?
                                                        bookMarkItem.optString("title") : null;
                                        String bookMarkTitleFinal =
                                                bookMarkTitle == null ? "" : bookMarkTitle;
                                        String bookMarkSubTitle = bookMarkItem !=
                                                null ? bookMarkItem.optString("sub_title") :
                                                null;
                                        String bookMarkSubTitleFinal = bookMarkSubTitle ==
                                                null ? "" : bookMarkSubTitle;

                                        String bookMarkDeepLink = bookMarkItem != null ?
                                                bookMarkItem.optString("deep_link") : null;
                                        String bookMarkDeepLinkFinal =
                                                bookMarkDeepLink == null ? "" : bookMarkDeepLink;
                                        // The last argument is the element's page_number, which is
                                        // 0 when the key is missing and 1 only when the element is
                                        // not an object.
                                        Bookmark bookmarkObj =
                                                new Bookmark(bookMarkIssueId,
                                                        bookMarkImageFinal,
                                                        bookMarkTitleFinal,
                                                        bookMarkSubTitleFinal,
                                                        bookMarkDeepLinkFinal, bookMarkItem != null ? bookMarkItem.optInt("page_number") : 1);


                                        bookMarkGroupItems.add(bookmarkObj);
                                    }

                                    // BookmarkGroup takes the section title and the bookmarks, and
                                    // is added even when there are none.
                                    BookmarkGroup groupObj =
                                            new BookmarkGroup(bookMarkLabel,
                                                    bookMarkGroupItems);


                                    item = groupObj;

                                    break;


                                }

                                // Same strict parsing as the other magazine groups, producing a
                                // CategoryInfo of title, deep link, issues and size.
                                case "magazine-explore": {

                                    ArrayList<IssueItem> groupArrayList = new ArrayList<>();
                                    String title = JsonUtils.optString(
                                            dataJson,
                                            "title"
                                    );
                                    if (title == null) {
                                        title = "";
                                    }
                                    String mdeep = dataJson.optString("deep_link");
                                    String deepLink =
                                            mdeep == null ? "" : mdeep;
                                    JSONArray mitems = dataJson.getJSONArray("items");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mitems, "jsonObject.getJSONArray(ITEMS)");
                                    int rlength = mitems.length();

                                    for (int index = 0; index < rlength; ++index) {
                                        JSONObject issueObject =
                                                mitems.optJSONObject(index);
                                        int mid = issueObject != null ?
                                                issueObject.optInt("id") : 0;
                                        String mtitle1 = issueObject != null ?
                                                issueObject.optString("title") : null;
                                        String issueTitle =
                                                mtitle1 == null ? "" : mtitle1;
                                        String mname = issueObject != null ?
                                                issueObject.optString("name") : null;
                                        String name =
                                                mname == null ? "" : mname;
                                        String mdescription = issueObject != null ?
                                                issueObject.optString("description") : null;
                                        String description =
                                                mdescription == null ? "" : mdescription;
                                        JSONObject mcover =
                                                issueObject != null ?
                                                        issueObject.optJSONObject("cover") : null;
                                        String mcoverSm =
                                                mcover != null ? mcover.optString("sm") : null;
                                        String coverSm = mcoverSm == null ?
                                                "" : mcoverSm;
                                        String mcoverMd =
                                                mcover != null ? mcover.optString("md") : null;
                                        String coverMd = mcoverMd == null ?
                                                "" : mcoverMd;
                                        if (mcover != null) {
                                            mcover.optString("lg");
                                        }
                                        if (mcover != null) {
                                            mcover.optString("xl");
                                        }
                                        // On a tablet this is cover.md, otherwise cover.sm.
                                        String imageUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.a()).isTablet() ? coverMd :
                                                coverSm;
                                        String mdeepLink = issueObject != null ?
                                                issueObject.optString("deep_link") : null;
                                        String deepLink2 =
                                                mdeepLink == null ? "" : mdeepLink;
                                        double msize =
                                                issueObject != null ? issueObject.optDouble("size") : 0.0;
                                        IssueItem issueItem = new IssueItem(mid, issueTitle,
                                                name,
                                                description,
                                                imageUrl,
                                                deepLink2,
                                                msize, 512);
                                        groupArrayList.add(issueItem);
                                    }

                                    JSONObject sizeObject = dataJson.getJSONObject("size");

                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sizeObject, "jsonObject.getJSONObject(SIZE)");

                                    item = new CategoryInfo(title, deepLink,
                                            groupArrayList, sizeObject);

                                    break;

                                }


                                // An unknown component name replaces the starting EmptyItem with a
                                // new one, so the row count still matches the array.
                                default:
                                    item = new EmptyItem();

                            }
                        }

                        // One add per entry, whichever case ran.
                        items.add(item);
                    }

                    // Every entry of the data array adds exactly one item above, since unknown
                    // components and entries whose case fails to match still end as EmptyItem. So
                    // insertedCount equals the number of items this page appended. itemsSize is
                    // read after the appends: with 10 items before and 5 entries, the call
                    // receives 10 and 5.
                    RecyclerView.Adapter adapter = mAdapter;
                    if (adapter != null) {
                        int itemsSize = items.size();
                        int insertedCount = jsonArray.length();
                        adapter.notifyItemRangeInserted(itemsSize - insertedCount, insertedCount);
                    }

                    // Set true once the page is in, so a view recreated later does not start a new
                    // load from onViewCreated.
                    loading = true;
                    refreshing = false;

                    // The meta object falls back to an empty one, which gives lastPage 0 when meta
                    // is missing from the response.
                    String metaKey = getString(R.string.meta_key);
                    JSONObject meta = response.optJSONObject(metaKey);

                    if (meta == null) {
                        meta = new JSONObject();
                    }

                    String lastPageKey = getString(R.string.last_page_key);
                    lastPage = meta.optInt(lastPageKey);

                    // The dialog path runs only when the response has a wifi object and the
                    // ssid_required flag stored in WifiPreferences is false, which is also the
                    // value when nothing was stored.
                    if (response.optJSONObject(getString(R.string.wifi_key)) != null
                            && !((WifiPreferences) WifiPreferences.factory.a()).preferences.getBoolean("ssid_required", false)) {

                        String wifiKey = getString(R.string.wifi_key);
                        JSONObject wifiObj = response.optJSONObject(wifiKey);

                        if (wifiObj == null) {
                            wifiObj = new JSONObject();
                        }

                        // Missing name and button_text become "", because optString never returns
                        // null here.
                        String nameStr = wifiObj.optString("name");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameStr, "jsonObject.optString(NAME)");

                        String descriptionStr = wifiObj.optString("description");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionStr, "jsonObject.optString(DESCRIPTION)");

                        String buttonStr = wifiObj.optString("button_text");
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonStr, "jsonObject.optString(BUTTON_TEXT)");

                        // Within this path, the dialog opens only when the server's wifi object
                        // sets ssid_required to true, and the default is false.
                        if (wifiObj.optBoolean("ssid_required")) {

                            // requireActivity throws when there is no activity. The isAdded check
                            // at the start of onResponse comes before this call.
                            WifiPermissionDialog wifiDialog = new WifiPermissionDialog(requireActivity());
                            wifiDialog.cancelable = false;

                            // The dialog's views are read through accessor objects, and the wifi
                            // name is shown in the name text view.
                            Object nameObj = wifiDialog.mTextViewWifiName.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameObj, "<get-mTextViewWifiName>(...)");

                            ((TextView) nameObj).setText(nameStr);

                            // The confirm button accessor is read twice: first to set its text,
                            // then to attach its click handler.
                            tj.f_2 lazyButton = wifiDialog.mButtonConfirm;
                            Object buttonObj = lazyButton.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonObj, "<get-mButtonConfirm>(...)");
                            ((Button) buttonObj).setText(buttonStr);

                            // Confirm is wired to a NotifyRefreshAction holding this fragment, and
                            // cancel to the shared EnableFlagAction. Both go through a
                            // ClickDispatcher built with 12, the action and the dialog.
                            NotifyRefreshAction confirmAction = new NotifyRefreshAction(HomeFragment.this);

                            Object confirmButton = lazyButton.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(confirmButton, "<get-mButtonConfirm>(...)");
                            ((Button) confirmButton).setOnClickListener(new ClickDispatcher(12, confirmAction, wifiDialog));

                            Object cancelButton = wifiDialog.mButtonCancel.a();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "<get-mButtonCancel>(...)");
                            ((ImageButton) cancelButton).setOnClickListener(new ClickDispatcher(12, EnableFlagAction.INSTANCE, wifiDialog));

                            // The dialog is built and shown at the end of the callback, after the
                            // rows and lastPage have already been updated.
                            wifiDialog.create().show();
                        }
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }

            }

            // Resets only the loader and the flags. items, page and lastPage keep their values, so
            // the list still shows whatever it showed before.
            @Override
            public final void onError(ANError error) {
                hideLoading();
                // The flags are reset only while attached, the same check onResponse makes before
                // touching fragment state.
                if (isAdded()) {
                    loading = false;
                    refreshing = false;
                }
            }

            // Rethrows checked JSON exceptions unchanged from a method that cannot declare them.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        };

        // The "h" tag here is the one onDetach uses to cancel pending work.
        ApiClient.createGetWithParams(baseUrl, "h", queryParams).getAsJSONObject(responseCallback);

    }

    /**
     * Registers that this fragment adds to the options menu before any view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Inflates fragment_page and looks up the recycler view and the swipe layout. Both must exist,
     * otherwise the method throws with the name of the missing id.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_page, viewGroup, false);

        // The root is cast to CoordinatorLayout, so a layout with a different root type fails with
        // a ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;

        // id always holds the id currently being looked up, so the error message names the one
        // that failed. For example, if the recycler view is found but the swipe layout is not, the
        // message ends with the resource name of mSwipeRefreshLayoutHome.
        int id = R.id.mRecyclerViewContainer;

        RecyclerView recyclerViewContainer = (RecyclerView) views.ViewFinder.z(id, view);

        if (recyclerViewContainer != null) {
            id = R.id.mSwipeRefreshLayoutHome;

            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) views.ViewFinder.z(id, view);

            if (swipeRefreshLayout != null) {

                // The binding exists only from here until onDestroyView, which is the window in
                // which onViewCreated may read it.
                this._binding = new SwipeListBinding(root, recyclerViewContainer, swipeRefreshLayout);

                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }


        // getResourceName turns the int id back into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The binding is released together with the view, while items stays in the fragment for the
     * next view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }

    /**
     * Empties the bundle it receives and calls nothing else, so no state from this fragment is put
     * into it. Page, flags and rows live only in the fragment instance.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.clear();
    }

    /**
     * The host context must implement OnListener. Otherwise attaching fails with a
     * ClassCastException whose message names the context.
     */
    @Override
    public final void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (!(context instanceof OnListener)) {
            throw new ClassCastException(context + " must implement OnListener.");
        }
        this.listener = (OnListener) context;
    }

    /**
     * Implemented by the host activity and captured in onAttach. It has a single callback with no
     * arguments.
     */
    public interface OnListener {
        void onAction();
    }
}

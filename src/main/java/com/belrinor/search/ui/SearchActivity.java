/*
 * Runs a search screen that first shows a home list of sections fetched from a search-home
 * endpoint and, once a query is submitted, a result fragment for that query. onCreate builds the
 * views, wires both image buttons and the text field, attaches a ComponentAdapter over the results
 * list and calls loadHome. The response callback in loadHome turns each JSON component into one
 * typed section chosen by its "component" string. The click handler, the text listener,
 * performSearch and the EventBus handlers share query, loaded and searchFragment. Emptying the
 * field removes the fragment and reloads the home list.
 */
package com.belrinor.search.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import app.feed.adapter.ComponentAdapter;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.model2.ContentItem;
import app.banner.Banner;
import app.banners.BannerItem;
import app.banners.BannerList;
import ui.banner.BannerData;
import bookmarks.Bookmark;
import bookmarks.BookmarkGroup;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.campaign3.Campaign;
import app.campaign3.CampaignList;
import app.catalog.IssueItem;
import app.model.feed.CategorySection;
import app.banner.model.BannerInfo;
import databinding.ActivitySearchBinding;
import empty.EmptyItem;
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
import util.JsonUtils;
import listener.EditorActionListener;
import app.issues.ui2.CategoryInfo;
import app.covers.CoverImages;
import app.feed8.FeedSection;
import app.model.payment.PaymentGroup;
import app.model.payment.PaymentOption;
import app.prefs.DeviceInfoPreferences;
import promo.PromoItem;
import promo.PromoList;
import publisher.PublisherInfo;
import app.link.TransitionCover;
import app.feed.model.LabelItem;
import recentsearch.RecentSearchSection;
import app.issues.IssueSection;
import com.androidnetworking.error.ANError;
import search.SearchResultFragment;
import app.search.SearchQuery;
import views.ViewFinder;
import app.ui.util.TextChangedListener;

public final class SearchActivity extends BaseActivity implements View.OnClickListener {
    public static final int COMPANION;
    /**
     * Holds the views found in onCreate. It is assigned only after every required view lookup
     * succeeds, so the click handler, the text listener, performSearch and onSearch all rely on
     * onCreate having finished before they run.
     */
    public ActivitySearchBinding binding;
    /**
     * Result fragment most recently created by performSearch. The reference is kept after the
     * fragment is removed, so both performSearch and the empty-text branch test isAdded before
     * using it. A reference to a removed fragment leads performSearch to build a fresh one.
     */
    public SearchResultFragment searchFragment;
    /**
     * Adapter built in onCreate over results. The loadHome response callback calls
     * notifyDataSetChanged on it after clearing and refilling that list, both after a full parse
     * and after a parse that stopped partway.
     */
    public ComponentAdapter resultsAdapter;
    /**
     * Set true when loadHome starts a request and again after a parsed response, and set back to
     * false by onError. The shown code reads it only in onCreate, where a newly created instance
     * still holds the default false.
     */
    public boolean loaded;
    /**
     * Sections shown on the home list, one per entry of the response's data array and in response
     * order. loadHome clears and refills this same instance, the one handed to the adapter, and
     * then notifies the adapter.
     */
    public final ArrayList<Object> results = new ArrayList<>();
    /**
     * Text of the last submitted search. It starts empty, is set by the search button and
     * onSearch, and is reset to empty when the field is cleared. The search button compares it
     * with the field, so resubmitting unchanged text does nothing.
     */
    public String query = "";

    static {
        COMPANION = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The superclass runs first so that the activity is initialised before views are inflated
        // and the support action bar is set.
        super.onCreate(bundle);
        // The layout is inflated without a parent and without attaching, then handed to
        // setContentView below. Its root is cast to CoordinatorLayout, so a layout whose root is
        // another type fails here with a ClassCastException.
        View inflate = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
        // i holds the ID of the view currently being looked up. When a lookup returns null, the
        // nested ifs fall through to the throw at the end of the method, which uses i to name the
        // missing view in the exception message.
        int i = R.id.mEditTextSearch;
        EditText editText = (EditText) ViewFinder.findChildViewById(R.id.mEditTextSearch, inflate);
        if (editText != null) {
            i = R.id.mFrameLayout;
            // The frame layout must exist for the screen to open, but it is only checked here and
            // is not kept in the binding.
            if (((FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayout, inflate)) != null) {
                i = R.id.mImageButton;
                ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButton, inflate);
                if (imageButton != null) {
                    i = R.id.mImageButtonClose;
                    ImageButton imageButton2 = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButtonClose, inflate);
                    if (imageButton2 != null) {
                        i = R.id.mRecyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, inflate);
                        if (recyclerView != null) {
                            i = R.id.mToolbar;
                            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.mToolbar, inflate);
                            if (toolbar != null) {
                                // Reached only when all six lookups succeeded. The inflated root
                                // is passed twice. onIssueClicked later reads the coordinator
                                // layout back through the binding and passes it to openIssue.
                                this.binding = new ActivitySearchBinding(coordinatorLayout, coordinatorLayout, editText, imageButton, imageButton2, recyclerView, toolbar);
                                // Content is set only after the binding exists. The toolbar from
                                // the binding then becomes the support action bar, which is what
                                // getSupportActionBar returns just below.
                                setContentView(coordinatorLayout);
                                setSupportActionBar(this.binding.mToolbar);
                                ActionBar supportActionBar = getSupportActionBar();
                                // getSupportActionBar may return null. Enabling the up arrow makes
                                // a tap on the toolbar's home item reach onOptionsItemSelected as
                                // android.R.id.home.
                                if (supportActionBar != null) {
                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                }
                                // The search button and the clear button share the activity as
                                // their listener. onClick acts only on their two IDs and ignores
                                // any other view.
                                this.binding.mImageButton.setOnClickListener(this);
                                this.binding.mImageButtonClose.setOnClickListener(this);
                                // 6 is the platform value of EditorInfo.IME_ACTION_DONE, so the
                                // keyboard offers a done action for this field.
                                this.binding.mEditTextSearch.setImeOptions(6);
                                TextView editText2 = this.binding.mEditTextSearch;
                                // Runs each time the field's text changes, including changes made
                                // from code through setText in onClick and onSearch. The lambda
                                // receives the current text and returns Unit because the listener
                                // takes a Kotlin function.
                                editText2.addTextChangedListener(new TextChangedListener((String str) -> {
                                    SearchActivity searchActivity = null;
                                    // searchActivity stays null for non-empty text, which selects
                                    // the else branch below. Only an empty field takes the reset
                                    // path that clears the query, drops the fragment and reloads
                                    // home.
                                    if (str.length() == 0) {
                                        searchActivity = SearchActivity.this;
                                    }
                                    if (searchActivity != null) {
                                        // Clearing query matters for onClick. After a reset, a tap
                                        // on the search button with an empty field finds query and
                                        // field text both empty and starts no search.
                                        searchActivity.query = "";
                                        // 8 and 0 are View.GONE and View.VISIBLE. The clear button
                                        // is hidden and the search button shown, the opposite of
                                        // what performSearch sets.
                                        searchActivity.binding.mImageButtonClose.setVisibility(8);
                                        searchActivity.binding.mImageButton.setVisibility(0);
                                        SearchResultFragment searchResultFragment = searchActivity.searchFragment;
                                        if (searchResultFragment != null) {
                                            // The fragment reference can outlive the fragment
                                            // itself, so only a fragment still attached is
                                            // removed. An already removed fragment is skipped, and
                                            // the reference stays in searchFragment.
                                            if (!searchResultFragment.isAdded()) {
                                                searchResultFragment = null;
                                            }
                                            if (searchResultFragment != null) {
                                                ViewFinder.removeFragment(searchActivity, searchResultFragment, false, true);
                                            }
                                        }
                                        // Reloading starts a new request, and its response
                                        // rebuilds results from scratch. The result fragment was
                                        // removed first, so the reset leaves only the home list
                                        // from this activity.
                                        searchActivity.loadHome();
                                    } else {
                                        // Any non-empty edit brings back the search button and
                                        // hides the clear button, so text typed after a search
                                        // must be submitted again. performSearch swaps them back
                                        // when it runs.
                                        SearchActivity searchActivity2 = SearchActivity.this;
                                        searchActivity2.binding.mImageButtonClose.setVisibility(8);
                                        searchActivity2.binding.mImageButton.setVisibility(0);
                                    }
                                    return Unit.INSTANCE;
                                }));
                                // Editor actions on the field are handled by EditorActionListener,
                                // built with this activity as its first argument.
                                this.binding.mEditTextSearch.setOnEditorActionListener(new EditorActionListener(this, 3));
                                // The adapter is created over the same results list that loadHome
                                // later clears and refills. It is attached before loadHome is
                                // called, so the response callback finds resultsAdapter set when
                                // it notifies.
                                this.resultsAdapter = new ComponentAdapter(this.results);
                                // Vertical and not reversed: sections appear top to bottom in the
                                // order of the response's data array.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                this.binding.mRecyclerView.setLayoutManager(linearLayoutManager);
                                this.binding.mRecyclerView.setAdapter(this.resultsAdapter);
                                // loaded is still false here on a newly created instance, because
                                // nothing before this point calls loadHome, so the home request is
                                // started during every onCreate.
                                if (!this.loaded) {
                                    loadHome();
                                }
                                // A search deep link (DeepLinkRouter) hands its query over under
                                // query_key; it runs as a searched query does.
                                String linkedQuery = getIntent().getStringExtra(getString(R.string.query_key));
                                // The deep-link search starts after loadHome has issued the home
                                // request, so both are in progress together. onSearch also writes
                                // the query into the field before searching.
                                if (linkedQuery != null && !linkedQuery.isEmpty()) {
                                    onSearch(new SearchQuery(linkedQuery));
                                }
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the layout lacks the recycler
        // view, i holds R.id.mRecyclerView and the message ends with that view's full resource
        // name. The activity then fails to open.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows results for query. An attached result fragment is asked to search again in place;
     * otherwise a new fragment is created with the query in its arguments and added, and the
     * reference is stored for the next call. Callers set query first: onClick from the field text
     * and onSearch from the event.
     */
    public final void performSearch() {
        // Swaps the buttons: the search button is hidden and the clear button shown, so the
        // visible button now clears the field. Any later edit swaps them back through the text
        // listener.
        this.binding.mImageButton.setVisibility(8);
        this.binding.mImageButtonClose.setVisibility(0);
        SearchResultFragment searchResultFragment = this.searchFragment;
        if (searchResultFragment != null) {
            // A fragment that was removed when the field was emptied is no longer added, so it is
            // treated as absent and replaced by a new one.
            if (!searchResultFragment.isAdded()) {
                searchResultFragment = null;
            }
            if (searchResultFragment != null) {
                // Reuse keeps the existing fragment and passes it the new query with the literal
                // second argument "en". The method returns here, so no second fragment is created.
                searchResultFragment.search(this.query, "en");
                return;
            }
        }
        int companion = SearchResultFragment.INITIAL_VALUE;
        // The query travels in the arguments under the query_key string, the same key that
        // onCreate reads from a launching intent.
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.query_key), this.query);
        Unit unit = Unit.INSTANCE;
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        // The fragment is added through ViewFinder with the flags and value shown. The reference
        // is stored only after adding, so the next performSearch can find it and reuse it while it
        // is attached.
        ViewFinder.addFragment(this, fragment, false, true, 8);
        this.searchFragment = fragment;
    }

    /**
     * Requests the search home content and rebuilds results from it. The request asks for the
     * small or medium size by screen type. The response callback turns each entry of the data
     * array into one section object and notifies the adapter. An error only clears the loaded flag
     * and hides the indicator. Callers are onCreate and the empty-text branch of the text
     * listener.
     */
    public final void loadHome() {
        String str;
        // loaded becomes true as soon as a request is started, before any response. onError sets
        // it back to false, and a completed parse sets it true again.
        this.loaded = true;
        // showLoading is paired with hideLoading in both callbacks, so the indicator is dismissed
        // on success, on a response without data and on error.
        showLoading();
        // The size parameter comes from the isTablet boolean resource. A device whose resources
        // set it true requests "md"; others request "sm". The parsing below picks image sizes by
        // DeviceInfoPreferences.isTablet instead, which is a separate source.
        if (getResources().getBoolean(R.bool.isTablet)) {
            str = "md";
        } else {
            str = "sm";
        }
        // Single-entry query map, for example size=sm on a phone resource configuration.
        Map<String, String> params = MapsKt.mapOf(new Pair<>("size", str));
        // The shared ApiClient is created on first use. The request below is made only when an
        // instance exists.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // The request is tagged "SearchActivity" and its body is parsed as a JSON object. The
            // anonymous listener keeps a reference to this activity and writes to its fields when
            // the response or the error arrives.
            ApiClient.createGetWithParams("https://service.example/api/mnsp/v1/search/home", "SearchActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject jSONObject) {
                    try {
                        SearchActivity searchActivity = SearchActivity.this;
                        // Hiding the indicator comes first, so it is dismissed even when the data
                        // array is missing or the parse throws partway.
                        searchActivity.hideLoading();
                        JSONArray dataArray;
                        if (jSONObject != null) {
                            // The array key comes from the data_key string resource. A null
                            // response or a missing or non-array value yields null.
                            dataArray = jSONObject.optJSONArray(searchActivity.getString(R.string.data_key));
                        } else {
                            dataArray = null;
                        }
                        // Without a data array the callback returns before clearing. results keeps
                        // its previous sections, the adapter is not notified, and loaded keeps the
                        // true set when the request started.
                        if (dataArray == null) {
                            return;
                        }
                        ArrayList<Object> list = searchActivity.results;
                        // Each response replaces the list instead of appending. Example: a data
                        // array with a "promo" entry and an entry of unknown component leaves
                        // results as a PromoList followed by an EmptyItem.
                        list.clear();
                        // One section is added per array entry, in order. Until a parse error, the
                        // index of a section in results equals the index of its entry in the data
                        // array.
                        int length = dataArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject componentObject = dataArray.optJSONObject(i);
                            new EmptyItem();
                            // A missing or non-object "data" becomes an empty object, so every
                            // case below reads its defaults instead of failing on a null object.
                            JSONObject data = componentObject.optJSONObject("data");
                            if (data == null) {
                                data = new JSONObject();
                            }
                            // getString throws JSONException when "component" is absent. That
                            // exception ends the whole parse through the catch below.
                            String component = componentObject.getString("component");
                            // The "component" value selects the section type; unknown types become an empty item.
                            Object section;
                            // Each case reads only the keys its section needs. Across the cases,
                            // image URLs are mostly chosen with DeviceInfoPreferences.isTablet:
                            // the "md" variant when it returns true, the "sm" variant otherwise.
                            if (component != null) {
                                switch (component) {
                                    // Recent-view: a titled IssueSection of IssueItem entries plus
                                    // the raw size object, which is empty when absent. Each item
                                    // keeps id, title, name, description, one cover URL, deep link
                                    // and numeric size.
                                    case "recent-view": {
                                        new JSONObject();
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONObject size = data.optJSONObject("size");
                                        if (size == null) {
                                            size = new JSONObject();
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            // A non-object item still produces an IssueItem, with
                                            // id 0, empty strings and size 0.0.
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            // Example: cover {"sm":"a.jpg","md":"b.jpg"} gives
                                            // "b.jpg" when isTablet returns true and "a.jpg"
                                            // otherwise. A missing cover object gives an empty
                                            // string on either device.
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            // With an item object present but no "size" key,
                                            // optDouble returns NaN; 0.0 is used only when the
                                            // item is not an object.
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        // The section keeps the size JSON as received, and
                                        // IssueSection decides how to use it.
                                        section = new IssueSection(title, issueItems, size);
                                        break;
                                    }
                                    // Full-width banner: id and deep link as strings, with one
                                    // media URL and one aspect ratio, each picked by isTablet.
                                    case "banner-full": {
                                        String id = data.optString("id");
                                        if (id == null) {
                                            id = "";
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        JSONObject media = data.optJSONObject("media");
                                        String mediaSm = media != null ? media.optString("sm") : null;
                                        if (mediaSm == null) {
                                            mediaSm = "";
                                        }
                                        String mediaMd = media != null ? media.optString("md") : null;
                                        if (mediaMd == null) {
                                            mediaMd = "";
                                        }
                                        if (media != null) {
                                            media.optString("lg");
                                        }
                                        if (media != null) {
                                            media.optString("xl");
                                        }
                                        // Media follows the same md-or-sm choice as covers, and is
                                        // empty when the media object or the chosen key is
                                        // missing.
                                        String mediaUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? mediaMd : mediaSm;
                                        JSONObject ratio = data.optJSONObject("ratio");
                                        double ratioMd = 1.0;
                                        // The 1.0 defaults hold only when the ratio object is
                                        // absent. With a ratio object present but lacking a key,
                                        // optDouble returns NaN for that key.
                                        double ratioSm = ratio != null ? ratio.optDouble("sm") : 1.0;
                                        if (ratio != null) {
                                            ratioMd = ratio.optDouble("md");
                                        }
                                        if (ratio != null) {
                                            ratio.optDouble("lg");
                                        }
                                        if (ratio != null) {
                                            ratio.optDouble("xl");
                                        }
                                        // Example: ratio {"sm":0.5,"md":0.75} gives 0.75 when
                                        // isTablet returns true and 0.5 otherwise. Banner receives
                                        // the ratio first, then id, deep link and media URL.
                                        double aspectRatio = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? ratioMd : ratioSm;
                                        section = new Banner(aspectRatio, id, deepLink, mediaUrl);
                                        break;
                                    }
                                    // Magazine grid: an app.issue.list.IssueSection with title,
                                    // deep link, IssueItem list and size object. Items are read
                                    // exactly as in recent-view, while the title comes through
                                    // JsonUtils.optString instead of JSONObject.optString.
                                    case "magazine-grid": {
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        String title = JsonUtils.optString(data, "title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        JSONObject size = data.optJSONObject("size");
                                        if (size == null) {
                                            size = new JSONObject();
                                        }
                                        // The constructor takes title, deep link, items and size
                                        // in that order; a missing size becomes an empty object.
                                        section = new app.issue.list.IssueSection(title, deepLink, issueItems, size);
                                        break;
                                    }
                                    // Payment gateway group: the group's title and icon plus one
                                    // PaymentOption per gateway entry, each holding title, image,
                                    // gateway and option strings. A missing gateways array gives
                                    // an empty option list.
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
                                        JSONArray gateways = data.optJSONArray("gateways");
                                        if (gateways == null) {
                                            gateways = new JSONArray();
                                        }
                                        int gatewayCount = gateways.length();
                                        for (int i2 = 0; i2 < gatewayCount; i2++) {
                                            JSONObject gatewayObject = gateways.optJSONObject(i2);
                                            String gatewayTitle = gatewayObject != null ? gatewayObject.optString("title") : null;
                                            if (gatewayTitle == null) {
                                                gatewayTitle = "";
                                            }
                                            String image = gatewayObject != null ? gatewayObject.optString("image") : null;
                                            if (image == null) {
                                                image = "";
                                            }
                                            String gateway = gatewayObject != null ? gatewayObject.optString("gateway") : null;
                                            if (gateway == null) {
                                                gateway = "";
                                            }
                                            String option = gatewayObject != null ? gatewayObject.optString("option") : null;
                                            if (option == null) {
                                                option = "";
                                            }
                                            options.add(new PaymentOption(gatewayTitle, image, gateway, option));
                                        }
                                        // PaymentGroup receives title, icon and the option list in
                                        // that order.
                                        section = new PaymentGroup(title, icon, options);
                                        break;
                                    }
                                    // Followed magazines: a titled FollowedMagazinesSection of
                                    // FollowedMagazineItem entries built from id, name and logo.
                                    // The id falls back to 0 for a non-object entry.
                                    case "followed-magazines": {
                                        ArrayList<FollowedMagazineItem> magazines = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String logo = itemObject != null ? itemObject.optString("logo") : null;
                                            if (logo == null) {
                                                logo = "";
                                            }
                                            magazines.add(new FollowedMagazineItem(itemId, itemName, logo));
                                        }
                                        section = new FollowedMagazinesSection(title, magazines);
                                        break;
                                    }
                                    // Magazine row with publisher: two issue lists are built. The
                                    // top-level items become the row's issues, and magazine.items
                                    // become the publisher's own issues inside PublisherInfo,
                                    // parsed the same way.
                                    case "magazine-horizontal-with-publisher": {
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        // The magazine object is optional. When it is absent the
                                        // publisher gets id 0, empty strings, followed false and
                                        // an empty issue list.
                                        JSONObject magazine = data.optJSONObject("magazine");
                                        ArrayList<IssueItem> publisherIssues = new ArrayList<>();
                                        // Unlike the other fields, id is read with getInt. A
                                        // magazine object without an id that converts to int
                                        // throws JSONException, which ends the whole parse through
                                        // the catch below.
                                        int magazineId = magazine != null ? magazine.getInt("id") : 0;
                                        String magazineName = magazine != null ? magazine.optString("name") : null;
                                        if (magazineName == null) {
                                            magazineName = "";
                                        }
                                        String publisherName = magazine != null ? magazine.optString("publisher_name") : null;
                                        if (publisherName == null) {
                                            publisherName = "";
                                        }
                                        String description = magazine != null ? magazine.optString("description") : null;
                                        if (description == null) {
                                            description = "";
                                        }
                                        // optBoolean returns false when is_followed is missing, so
                                        // an absent flag reads as not followed.
                                        boolean followed = magazine != null ? magazine.optBoolean("is_followed") : false;
                                        String logo = magazine != null ? magazine.optString("logo") : null;
                                        if (logo == null) {
                                            logo = "";
                                        }
                                        JSONArray magazineItems = magazine != null ? magazine.optJSONArray("items") : null;
                                        if (magazineItems == null) {
                                            magazineItems = new JSONArray();
                                        }
                                        int magazineItemCount = magazineItems.length();
                                        for (int i3 = 0; i3 < magazineItemCount; i3++) {
                                            JSONObject itemObject = magazineItems.optJSONObject(i3);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            // Publisher issues use the same md-or-sm cover choice
                                            // as the row's own issues.
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            publisherIssues.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        // PublisherInfo takes id, name, publisher name,
                                        // description, follow flag, logo and issue list in that
                                        // order. The section pairs it with the row's deep link and
                                        // top-level issues.
                                        PublisherInfo publisherInfo = new PublisherInfo(magazineId, magazineName, publisherName, description, followed, logo, publisherIssues);
                                        section = new ui.issues.IssueGroup(publisherInfo, deepLink, issueItems);
                                        break;
                                    }
                                    // Feed slider: a FeedSliderList with one FeedSlider per item.
                                    // Each slide has a string id, name, deep link and a cover URL
                                    // picked by isTablet.
                                    case "feed-slider": {
                                        ArrayList<FeedSlider> slides = new ArrayList<>();
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            // Here id is read as a string, so a numeric id in the
                                            // JSON arrives in its string form.
                                            String itemId = itemObject != null ? itemObject.optString("id") : null;
                                            if (itemId == null) {
                                                itemId = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            JSONObject ratio = itemObject != null ? itemObject.optJSONObject("ratio") : null;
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
                                            ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet();
                                            slides.add(new FeedSlider(itemId, itemName, itemDeepLink, coverUrl));
                                        }
                                        section = new FeedSliderList(slides);
                                        break;
                                    }
                                    // Centered banner: numeric id, name, link and content type,
                                    // with "" passed as an explicit fallback. All four media sizes
                                    // are kept in CoverImages, and no single one is chosen by
                                    // device.
                                    case "banner-center": {
                                        int id = data.optInt("id");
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
                                        JSONObject media = data.optJSONObject("media");
                                        String mediaSm = media != null ? media.optString("sm") : null;
                                        if (mediaSm == null) {
                                            mediaSm = "";
                                        }
                                        String mediaMd = media != null ? media.optString("md") : null;
                                        if (mediaMd == null) {
                                            mediaMd = "";
                                        }
                                        String mediaLg = media != null ? media.optString("lg") : null;
                                        if (mediaLg == null) {
                                            mediaLg = "";
                                        }
                                        String mediaXl = media != null ? media.optString("xl") : null;
                                        if (mediaXl == null) {
                                            mediaXl = "";
                                        }
                                        // CoverImages takes sm, md, lg and xl in that order, each
                                        // empty when missing.
                                        CoverImages coverImages = new CoverImages(mediaSm, mediaMd, mediaLg, mediaXl);
                                        // ContentItem receives id, name, link, content type and
                                        // the cover images.
                                        section = new ContentItem(id, name, link, contentType, coverImages);
                                        break;
                                    }
                                    // Followed categories: title, description, minimum selection
                                    // count, size object and deep link, plus one BannerInfo per
                                    // item holding id, title, follow flag, text color, background
                                    // URL and deep link.
                                    case "followed-categories": {
                                        ArrayList<BannerInfo> categories = new ArrayList<>();
                                        String title = JsonUtils.optString(data, "title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String description = data.optString("description");
                                        if (description == null) {
                                            description = "";
                                        }
                                        // optInt returns 0 when min_selection_count is missing.
                                        int minSelectionCount = data.optInt("min_selection_count");
                                        JSONObject size = data.optJSONObject("size");
                                        if (size == null) {
                                            size = new JSONObject();
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            boolean followed = itemObject != null ? itemObject.optBoolean("is_followed") : false;
                                            // Text color is the item's light_txtcolor with a
                                            // leading #. "000000" gives "#000000", a missing key
                                            // gives "#ffffff", and a non-object item gives "#fff".
                                            String lightTextColor = itemObject != null ? itemObject.optString("light_txtcolor", "ffffff") : null;
                                            String textColor = "#".concat(lightTextColor == null ? "fff" : lightTextColor);
                                            JSONObject background = itemObject != null ? itemObject.optJSONObject("background") : null;
                                            String backgroundSm = background != null ? background.optString("sm") : null;
                                            if (backgroundSm == null) {
                                                backgroundSm = "";
                                            }
                                            String backgroundMd = background != null ? background.optString("md") : null;
                                            if (backgroundMd == null) {
                                                backgroundMd = "";
                                            }
                                            if (background != null) {
                                                background.optString("lg");
                                            }
                                            if (background != null) {
                                                background.optString("xl");
                                            }
                                            // Backgrounds follow the same md-or-sm choice as
                                            // covers, and are empty when the background object or
                                            // the chosen key is missing.
                                            String backgroundUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? backgroundMd : backgroundSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            categories.add(new BannerInfo(itemId, itemTitle, followed, textColor, backgroundUrl, itemDeepLink));
                                        }
                                        // CategoryResult receives title, description, minimum
                                        // count, size, deep link and categories in that order.
                                        section = new CategoryResult(title, description, minSelectionCount, size, deepLink, categories);
                                        break;
                                    }
                                    // Campaign: one Campaign per item with id, name, old price,
                                    // new price, cover URL and plan id. Prices are taken with
                                    // optString, so numeric JSON values arrive in their string
                                    // form.
                                    case "campaign": {
                                        ArrayList<Campaign> campaigns = new ArrayList<>();
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            String itemId = itemObject != null ? itemObject.optString("id") : null;
                                            if (itemId == null) {
                                                itemId = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String oldPrice = itemObject != null ? itemObject.optString("old_price") : null;
                                            if (oldPrice == null) {
                                                oldPrice = "";
                                            }
                                            String newPrice = itemObject != null ? itemObject.optString("new_price") : null;
                                            if (newPrice == null) {
                                                newPrice = "";
                                            }
                                            String coverUrl = itemObject != null ? itemObject.optString("cover_url") : null;
                                            if (coverUrl == null) {
                                                coverUrl = "";
                                            }
                                            String planId = itemObject != null ? itemObject.optString("plan_id") : null;
                                            if (planId == null) {
                                                planId = "";
                                            }
                                            campaigns.add(new Campaign(itemId, itemName, oldPrice, newPrice, coverUrl, planId));
                                        }
                                        section = new CampaignList(campaigns);
                                        break;
                                    }
                                    // Full-width banner slider, where items is required.
                                    // getJSONArray throws JSONException when it is missing or not
                                    // an array, which ends the whole parse through the catch
                                    // below. Each entry yields a BannerItem of deep link and one
                                    // media URL.
                                    case "banner-slider-full": {
                                        JSONArray items = data.getJSONArray("items");
                                        ArrayList<BannerItem> banners = new ArrayList<>();
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            itemObject.optInt("id", 0);
                                            String itemDeepLink = itemObject.optString("deep_link");
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            JSONObject media = itemObject.optJSONObject("media");
                                            String mediaUrl;
                                            // The device check happens per item before media is
                                            // read. It chooses "md" when isTablet returns true and
                                            // "sm" otherwise, with an empty string when media or
                                            // the key is absent.
                                            if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet()) {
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
                                            banners.add(new BannerItem(itemDeepLink, mediaUrl));
                                        }
                                        // Same parsing as banner-slider; the two components differ
                                        // only in the section class, BannerData here and
                                        // BannerList there.
                                        section = new BannerData(banners);
                                        break;
                                    }
                                    // Banner slider: identical to banner-slider-full, including
                                    // the required items array, but wrapped in BannerList.
                                    case "banner-slider": {
                                        JSONArray items = data.getJSONArray("items");
                                        ArrayList<BannerItem> banners = new ArrayList<>();
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            itemObject.optInt("id", 0);
                                            String itemDeepLink = itemObject.optString("deep_link");
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            JSONObject media = itemObject.optJSONObject("media");
                                            String mediaUrl;
                                            if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet()) {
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
                                            banners.add(new BannerItem(itemDeepLink, mediaUrl));
                                        }
                                        section = new BannerList(banners);
                                        break;
                                    }
                                    // Promo: one PromoItem per item with id, image URL and redeem
                                    // URL taken straight from optString, with no separate fallback
                                    // step.
                                    case "promo": {
                                        ArrayList<PromoItem> promos = new ArrayList<>();
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            String itemId = itemObject.optString("id");
                                            String imageUrl = itemObject.optString("image_url");
                                            String redeemUrl = itemObject.optString("redeem_url");
                                            promos.add(new PromoItem(itemId, imageUrl, redeemUrl));
                                        }
                                        section = new PromoList(promos);
                                        break;
                                    }
                                    // Explore feed: a titled ArticleGroup of FeedItem entries.
                                    // Each entry carries ids, names, date, magazine details, page
                                    // number, like value, one cover URL and the bookmarked flag.
                                    case "feed-explore": {
                                        ArrayList<FeedItem> feedItems = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        // The boxed length only tests for null. The loop runs
                                        // whenever items is an array, including an empty one,
                                        // which adds nothing; a missing array leaves the group
                                        // empty.
                                        if ((items != null ? Integer.valueOf(items.length()) : null) != null) {
                                            int itemCount = items.length();
                                            for (int i2 = 0; i2 < itemCount; i2++) {
                                                JSONObject itemObject = items.optJSONObject(i2);
                                                String itemId = itemObject != null ? itemObject.optString("id") : null;
                                                if (itemId == null) {
                                                    itemId = "";
                                                }
                                                String itemName = itemObject != null ? itemObject.optString("name") : null;
                                                if (itemName == null) {
                                                    itemName = "";
                                                }
                                                String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                                if (itemDeepLink == null) {
                                                    itemDeepLink = "";
                                                }
                                                String date = itemObject != null ? itemObject.optString("date") : null;
                                                if (date == null) {
                                                    date = "";
                                                }
                                                String magazineLogo = itemObject != null ? itemObject.optString("magazine_logo") : null;
                                                if (magazineLogo == null) {
                                                    magazineLogo = "";
                                                }
                                                String magazineName = itemObject != null ? itemObject.optString("magazine_name") : null;
                                                if (magazineName == null) {
                                                    magazineName = "";
                                                }
                                                String feedDescription = itemObject != null ? itemObject.optString("feed_description") : null;
                                                if (feedDescription == null) {
                                                    feedDescription = "";
                                                }
                                                String issueId = itemObject != null ? itemObject.optString("issue_id") : null;
                                                if (issueId == null) {
                                                    issueId = "";
                                                }
                                                // Page number falls back to 0 both for a non-object
                                                // item and for a missing key, since optInt returns
                                                // 0.
                                                int pageNumber = itemObject != null ? itemObject.optInt("page_number") : 0;
                                                String feedLike = itemObject != null ? itemObject.optString("feed_like") : null;
                                                if (feedLike == null) {
                                                    feedLike = "";
                                                }
                                                JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                                String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                                boolean bookmarked = itemObject != null ? itemObject.optBoolean("bookmarked") : false;
                                                // FeedItem takes twelve values in this order: id,
                                                // name, deep link, date, magazine logo, magazine
                                                // name, description, issue id, page number, like
                                                // value, cover URL and bookmarked.
                                                feedItems.add(new FeedItem(itemId, itemName, itemDeepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                            }
                                        }
                                        section = new ArticleGroup(title, feedItems);
                                        break;
                                    }
                                    // Recent searches: a titled RecentSearchSection of LabelItem
                                    // entries, each holding only the search text. A non-object
                                    // entry becomes a label with empty text.
                                    case "recent-search": {
                                        ArrayList<LabelItem> searches = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            if (itemObject != null) {
                                                itemObject.optInt("id");
                                            }
                                            String searchText = itemObject != null ? itemObject.optString("search") : null;
                                            if (searchText == null) {
                                                searchText = "";
                                            }
                                            searches.add(new LabelItem(searchText));
                                        }
                                        section = new RecentSearchSection(title, searches);
                                        break;
                                    }
                                    // News feed listing: label defaults to "" and feeds to an
                                    // empty array. Each feed becomes an app.feed8.FeedItem of
                                    // background, cover, title, deep link and publication time,
                                    // all taken as strings with no size choice.
                                    case "news-feed-listing": {
                                        ArrayList<app.feed8.FeedItem> newsItems = new ArrayList<>();
                                        String label = data.optString("label", "");
                                        JSONArray feeds = data.optJSONArray("feeds");
                                        if (feeds == null) {
                                            feeds = new JSONArray();
                                        }
                                        int feedCount = feeds.length();
                                        for (int i2 = 0; i2 < feedCount; i2++) {
                                            JSONObject feedObject = feeds.optJSONObject(i2);
                                            String background = feedObject.optString("background");
                                            if (background == null) {
                                                background = "";
                                            }
                                            String cover = feedObject.optString("cover");
                                            if (cover == null) {
                                                cover = "";
                                            }
                                            String feedTitle = feedObject.optString("title");
                                            if (feedTitle == null) {
                                                feedTitle = "";
                                            }
                                            String feedDeepLink = feedObject.optString("deep_link");
                                            if (feedDeepLink == null) {
                                                feedDeepLink = "";
                                            }
                                            String publishedAt = feedObject.optString("published_at");
                                            if (publishedAt == null) {
                                                publishedAt = "";
                                            }
                                            newsItems.add(new app.feed8.FeedItem(background, cover, feedTitle, feedDeepLink, publishedAt));
                                        }
                                        // FeedSection receives the label and the news items in
                                        // that order.
                                        section = new FeedSection(label, newsItems);
                                        break;
                                    }
                                    // Featured article: a single MagazineItem from id, name, date,
                                    // magazine logo, deep link, a cover URL chosen by isTablet,
                                    // and title.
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
                                        String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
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
                                        ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet();
                                        // MagazineItem takes id, name, date, logo, deep link,
                                        // cover URL and title in that order.
                                        section = new MagazineItem(id, name, date, magazineLogo, deepLink, coverUrl, title);
                                        break;
                                    }
                                    // Explore-more feed: parsed exactly like feed-explore, item by
                                    // item, but wrapped in FeedExploreMoreSection with its title.
                                    case "feed-explore-more": {
                                        ArrayList<FeedItem> feedItems = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if ((items != null ? Integer.valueOf(items.length()) : null) != null) {
                                            int itemCount = items.length();
                                            for (int i2 = 0; i2 < itemCount; i2++) {
                                                JSONObject itemObject = items.optJSONObject(i2);
                                                String itemId = itemObject != null ? itemObject.optString("id") : null;
                                                if (itemId == null) {
                                                    itemId = "";
                                                }
                                                String itemName = itemObject != null ? itemObject.optString("name") : null;
                                                if (itemName == null) {
                                                    itemName = "";
                                                }
                                                String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                                if (itemDeepLink == null) {
                                                    itemDeepLink = "";
                                                }
                                                String date = itemObject != null ? itemObject.optString("date") : null;
                                                if (date == null) {
                                                    date = "";
                                                }
                                                String magazineLogo = itemObject != null ? itemObject.optString("magazine_logo") : null;
                                                if (magazineLogo == null) {
                                                    magazineLogo = "";
                                                }
                                                String magazineName = itemObject != null ? itemObject.optString("magazine_name") : null;
                                                if (magazineName == null) {
                                                    magazineName = "";
                                                }
                                                String feedDescription = itemObject != null ? itemObject.optString("feed_description") : null;
                                                if (feedDescription == null) {
                                                    feedDescription = "";
                                                }
                                                String issueId = itemObject != null ? itemObject.optString("issue_id") : null;
                                                if (issueId == null) {
                                                    issueId = "";
                                                }
                                                int pageNumber = itemObject != null ? itemObject.optInt("page_number") : 0;
                                                String feedLike = itemObject != null ? itemObject.optString("feed_like") : null;
                                                if (feedLike == null) {
                                                    feedLike = "";
                                                }
                                                JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                                String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                                boolean bookmarked = itemObject != null ? itemObject.optBoolean("bookmarked") : false;
                                                feedItems.add(new FeedItem(itemId, itemName, itemDeepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                            }
                                        }
                                        section = new FeedExploreMoreSection(title, feedItems);
                                        break;
                                    }
                                    // Magazine feed: the same FeedItem parsing as feed-explore,
                                    // plus the magazine id, followed flag and icon of the section
                                    // itself.
                                    case "feed-magazine": {
                                        ArrayList<FeedItem> feedItems = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String magazineId = data.optString("magazine_id");
                                        if (magazineId == null) {
                                            magazineId = "";
                                        }
                                        // optBoolean returns false when followed is missing.
                                        boolean followed = data.optBoolean("followed");
                                        String icon = data.optString("icon");
                                        if (icon == null) {
                                            icon = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if ((items != null ? Integer.valueOf(items.length()) : null) != null) {
                                            int itemCount = items.length();
                                            for (int i2 = 0; i2 < itemCount; i2++) {
                                                JSONObject itemObject = items.optJSONObject(i2);
                                                String itemId = itemObject != null ? itemObject.optString("id") : null;
                                                if (itemId == null) {
                                                    itemId = "";
                                                }
                                                String itemName = itemObject != null ? itemObject.optString("name") : null;
                                                if (itemName == null) {
                                                    itemName = "";
                                                }
                                                String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                                if (itemDeepLink == null) {
                                                    itemDeepLink = "";
                                                }
                                                String date = itemObject != null ? itemObject.optString("date") : null;
                                                if (date == null) {
                                                    date = "";
                                                }
                                                String magazineLogo = itemObject != null ? itemObject.optString("magazine_logo") : null;
                                                if (magazineLogo == null) {
                                                    magazineLogo = "";
                                                }
                                                String magazineName = itemObject != null ? itemObject.optString("magazine_name") : null;
                                                if (magazineName == null) {
                                                    magazineName = "";
                                                }
                                                String feedDescription = itemObject != null ? itemObject.optString("feed_description") : null;
                                                if (feedDescription == null) {
                                                    feedDescription = "";
                                                }
                                                String issueId = itemObject != null ? itemObject.optString("issue_id") : null;
                                                if (issueId == null) {
                                                    issueId = "";
                                                }
                                                int pageNumber = itemObject != null ? itemObject.optInt("page_number") : 0;
                                                String feedLike = itemObject != null ? itemObject.optString("feed_like") : null;
                                                if (feedLike == null) {
                                                    feedLike = "";
                                                }
                                                JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                                String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                                boolean bookmarked = itemObject != null ? itemObject.optBoolean("bookmarked") : false;
                                                feedItems.add(new FeedItem(itemId, itemName, itemDeepLink, date, magazineLogo, magazineName, feedDescription, issueId, pageNumber, feedLike, coverUrl, bookmarked));
                                            }
                                        }
                                        // The constructor takes title, items, magazine id,
                                        // followed flag and icon in that order.
                                        section = new FeedMagazineSection(title, feedItems, magazineId, followed, icon);
                                        break;
                                    }
                                    // Categories: like followed-categories but without title,
                                    // description or minimum count. CategorySection receives deep
                                    // link, the BannerInfo list and size in that order.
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
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            boolean followed = itemObject != null ? itemObject.optBoolean("is_followed") : false;
                                            String lightTextColor = itemObject != null ? itemObject.optString("light_txtcolor", "ffffff") : null;
                                            // Same color rule as followed-categories, for example
                                            // "ff0000" becomes "#ff0000" and a missing key becomes
                                            // "#ffffff".
                                            String textColor = "#".concat(lightTextColor == null ? "fff" : lightTextColor);
                                            JSONObject background = itemObject != null ? itemObject.optJSONObject("background") : null;
                                            String backgroundSm = background != null ? background.optString("sm") : null;
                                            if (backgroundSm == null) {
                                                backgroundSm = "";
                                            }
                                            String backgroundMd = background != null ? background.optString("md") : null;
                                            if (backgroundMd == null) {
                                                backgroundMd = "";
                                            }
                                            if (background != null) {
                                                background.optString("lg");
                                            }
                                            if (background != null) {
                                                background.optString("xl");
                                            }
                                            String backgroundUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? backgroundMd : backgroundSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            categories.add(new BannerInfo(itemId, itemTitle, followed, textColor, backgroundUrl, itemDeepLink));
                                        }
                                        section = new CategorySection(deepLink, categories, size);
                                        break;
                                    }
                                    // Recommended magazines: title via JsonUtils.optString, deep
                                    // link, IssueItem list and size, wrapped in issues.IssueGroup.
                                    // Both items and size are required in this case.
                                    case "magazine-recommended": {
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        String title = JsonUtils.optString(data, "title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        // getJSONArray throws JSONException when items is missing,
                                        // and getJSONObject does the same for size below. Either
                                        // one ends the whole parse through the catch.
                                        JSONArray items = data.getJSONArray("items");
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        JSONObject size = data.getJSONObject("size");
                                        // The section keeps the required size object as received,
                                        // next to title, deep link and items.
                                        section = new issues.IssueGroup(title, deepLink, issueItems, size);
                                        break;
                                    }
                                    // Horizontal magazine row: same parsing and required keys as
                                    // magazine-recommended, wrapped in app.issues2.IssueGroup
                                    // instead.
                                    case "magazine-horizontal": {
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        String title = JsonUtils.optString(data, "title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        JSONArray items = data.getJSONArray("items");
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        // A missing size throws here after the items are built, so
                                        // the items parsed for this entry are not added either.
                                        JSONObject size = data.getJSONObject("size");
                                        section = new app.issues2.IssueGroup(title, deepLink, issueItems, size);
                                        break;
                                    }
                                    // Bookmarks: a titled BookmarkGroup of Bookmark entries
                                    // holding numeric issue id, image, title, subtitle and deep
                                    // link.
                                    case "bookmark": {
                                        ArrayList<Bookmark> bookmarks = new ArrayList<>();
                                        String title = data.optString("title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        JSONArray items = data.optJSONArray("items");
                                        if (items == null) {
                                            items = new JSONArray();
                                        }
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            // The issue id falls back to 0 for a non-object entry
                                            // or a missing key.
                                            int issueId = itemObject != null ? itemObject.optInt("issue_id") : 0;
                                            if (itemObject != null) {
                                                itemObject.optInt("page_number");
                                            }
                                            String image = itemObject != null ? itemObject.optString("image") : null;
                                            if (image == null) {
                                                image = "";
                                            }
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String subTitle = itemObject != null ? itemObject.optString("sub_title") : null;
                                            if (subTitle == null) {
                                                subTitle = "";
                                            }
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            bookmarks.add(new Bookmark(issueId, image, itemTitle, subTitle, itemDeepLink));
                                        }
                                        section = new BookmarkGroup(title, bookmarks);
                                        break;
                                    }
                                    // Magazine explore: same parsing and required items and size
                                    // keys as magazine-recommended, wrapped in CategoryInfo.
                                    case "magazine-explore": {
                                        ArrayList<IssueItem> issueItems = new ArrayList<>();
                                        String title = JsonUtils.optString(data, "title");
                                        if (title == null) {
                                            title = "";
                                        }
                                        String deepLink = data.optString("deep_link");
                                        if (deepLink == null) {
                                            deepLink = "";
                                        }
                                        JSONArray items = data.getJSONArray("items");
                                        int itemCount = items.length();
                                        for (int i2 = 0; i2 < itemCount; i2++) {
                                            JSONObject itemObject = items.optJSONObject(i2);
                                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                                            String itemTitle = itemObject != null ? itemObject.optString("title") : null;
                                            if (itemTitle == null) {
                                                itemTitle = "";
                                            }
                                            String itemName = itemObject != null ? itemObject.optString("name") : null;
                                            if (itemName == null) {
                                                itemName = "";
                                            }
                                            String itemDescription = itemObject != null ? itemObject.optString("description") : null;
                                            if (itemDescription == null) {
                                                itemDescription = "";
                                            }
                                            JSONObject cover = itemObject != null ? itemObject.optJSONObject("cover") : null;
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
                                            String coverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.get()).isTablet() ? coverMd : coverSm;
                                            String itemDeepLink = itemObject != null ? itemObject.optString("deep_link") : null;
                                            if (itemDeepLink == null) {
                                                itemDeepLink = "";
                                            }
                                            double itemSize = itemObject != null ? itemObject.optDouble("size") : 0.0;
                                            issueItems.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, coverUrl, itemDeepLink, itemSize, 512));
                                        }
                                        JSONObject size = data.getJSONObject("size");
                                        section = new CategoryInfo(title, deepLink, issueItems, size);
                                        break;
                                    }
                                    // Component strings not listed above map to EmptyItem. An
                                    // unknown type still takes one slot, so the list length still
                                    // matches the data array.
                                    default:
                                        section = new EmptyItem();
                                        break;
                                }
                            } else {
                                section = new EmptyItem();
                            }
                            // Added once per entry whichever branch was taken.
                            list.add(section);
                        }
                        // After the loop the adapter is told that the whole data set changed,
                        // since results was cleared and rebuilt rather than edited item by item.
                        RecyclerView.Adapter adapter = searchActivity.resultsAdapter;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Marks a completed parse. The flag was already true from loadHome and
                        // stays true.
                        searchActivity.loaded = true;
                    } catch (Throwable throwable) {
                        // This runs for any exception thrown while parsing, including
                        // JSONException from getString, getJSONArray and getJSONObject. The
                        // exception stays inside the callback. At that point results holds only
                        // the sections built before the failure, the adapter is notified of them,
                        // and loaded keeps the true set by loadHome.
                        RecyclerView.Adapter failedAdapter = SearchActivity.this.resultsAdapter;
                        if (failedAdapter != null) {
                            failedAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Network or server failure: loaded goes back to false and the indicator is
                // hidden. results and the adapter are left as they were, so sections from an
                // earlier response stay in the list.
                @Override
                public final void onError(ANError apiResponse) {
                    SearchActivity searchActivity = SearchActivity.this;
                    searchActivity.loaded = false;
                    searchActivity.hideLoading();
                }

                // Rethrows checked JSON errors without declaring them.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }
    }

    /**
     * Handles the two image buttons. The search button submits the field text only when it differs
     * from query. The clear button empties the field, and the text listener then resets query,
     * removes the result fragment and reloads home.
     */
    @Override
    public void onClick(View view) {
        // A null view gives a null ID, which matches neither button, so the method returns without
        // action.
        Integer valueOf = view != null ? Integer.valueOf(view.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.mImageButton) {
            if (valueOf != null && valueOf.intValue() == R.id.mImageButtonClose) {
                hideKeyboard();
                // Setting empty text is what triggers the reset: the text listener sees an empty
                // string and runs its empty branch.
                this.binding.mEditTextSearch.setText("");
            }
            return;
        }
        hideKeyboard();
        String str = this.query;
        // Example: with query "cats" and field "cats", nothing happens beyond hiding the keyboard.
        // With field "dogs", query becomes "dogs" and performSearch runs. An empty field right
        // after a reset also does nothing, since query is empty too.
        if (!Intrinsics.areEqual(str, this.binding.mEditTextSearch.getText().toString())) {
            this.query = this.binding.mEditTextSearch.getText().toString();
            performSearch();
        }
    }

    /**
     * EventBus delivers a TransitionCover while the activity is registered. Its cover and index
     * are passed to openIssue together with the coordinator layout from the binding.
     */
    @Subscribe
    public final void onIssueClicked(TransitionCover transitionCover) {
        CoordinatorLayout coordinatorLayout = this.binding.mCoordinatorLayout;
        openIssue(coordinatorLayout, transitionCover.cover, transitionCover.index);
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and triggers back navigation.
     * Every item, home included, is still passed to the superclass, and its result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Runs a search for a query received through EventBus, and is also called directly from
     * onCreate for a query that came with the launching intent.
     */
    @Subscribe
    public final void onSearch(SearchQuery searchQuery) {
        hideKeyboard();
        // query is assigned and the same value is written into the field.
        String str = this.query = searchQuery.query;
        // Filling the field fires the text listener. For a non-empty query its else branch shows
        // the search button, and performSearch right after switches back to the clear button. With
        // an empty query the listener's reset runs first, and performSearch still follows with the
        // empty query.
        this.binding.mEditTextSearch.setText(str);
        performSearch();
    }

    /**
     * Registration happens in onStart and is checked first, because EventBus rejects registering
     * the same subscriber twice.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop stops onSearch and onIssueClicked from receiving
        // events while the activity is stopped. The check mirrors the one in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}

/*
 * Shows one issue's pages in a horizontally swiped pager and tracks how they are read. onCreate
 * binds the layout, reads the issue id and starting page, then calls loadIssue. loadIssue builds
 * the chapter list and issue details from a stored copy when one exists, or leaves that to
 * fetchIssue, which builds them from the server response. Both paths call fetchEvents, which loads
 * reading-event thresholds and inserts extra pages, and setupPager, which jumps to the starting
 * page. A page-change callback, the lifecycle methods and EventBus messages then share the fields
 * for current position, page timing and inactivity, which feed the page-view log and server
 * reading events.
 */
package com.belrinor.v2.lockedPublication.ui;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import views.ViewFinder;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.banner.ui.PopUpBannerActivity;
import com.belrinor.log.SendLog;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.move_floating_action_button.MovableFloatingActionButton;
import com.belrinor.payment.fragment.PurchaseLockedFragment;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import fenneria.FenneRiaAdapter;
import app.api.ApiClient;
import app.model2.ContentItem;
import app.model2.BannerData;
import app.base.BaseActivity;
import views.PdfEventListener;
import tasks.BackgroundTask;
import databinding.ActivityLockedPublicationBinding;
import app.ui.binding.RetryBinding;
import app.dialog.ClickDispatcher;
import app.dialog.DialogClickListener;
import app.dialog.PromoDialog;
import app.dialog.LotteryDialog;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.events.EventMessage;
import com.belrinor.v2.publication.ui.LogCallback;
import images.ImageLoader;
import listeners.PageLoadListener;
import app.publication.NoOpAction;
import lottery.LotteryImageAction;
import lottery.LotteryResultAction;
import lottery.ParticipateAction;
import publisher.PublisherInfo;
import app.covers.CoverImages;
import app.catalog.Issue;
import app.catalog.IssueItem;
import app.catalog.ContentStatus;
import app.detail.PagesFragment;
import pdf.PdfCallbacks;
import app.prefs.DeviceInfoPreferences;
import app.prefs.AppSettingsPreferences;
import app.prefs.PurchasePreferences;
import app.prefs.ReadPagesPreferences;
import app.prefs.UserPreferences;
import app.reader2.ChapterLink;
import app.reader2.Chapter;
import app.reader2.ReaderConfig;
import app.reader2.Cookie;
import app.reader2.ProgressMarks;
import app.reader2.BookContent;
import app.article.SwitchListener;
import app.core.FileStorage;
import analytics.DeletePdfFilesTask;
import analytics.WriteEventLogTask;
import config.WebConfig;

/**
 * Serves as its own click listener, as the listener for the purchase fragment's subscribe and
 * cancel callbacks, and as the page-load listener that pager pages call back when a PDF or web
 * view finishes loading.
 */
public final class LockedPublicationActivity extends BaseActivity implements View.OnClickListener,
        PurchaseLockedFragment.PurchaseListener, PageLoadListener {
    /**
     * Static copy of the open issue's id, set in onCreate to the same value as issueId so that
     * code outside this instance can read it.
     */
    public static int currentIssueId;
    /**
     * Id of the issue being read, taken from the launching intent; 0 makes onCreate finish at
     * once. It keys stored prefs (last page, read pages, offline copy) and every server request
     * below.
     */
    public int issueId;
    public ActivityLockedPublicationBinding binding;
    public RetryBinding noInternetBinding;
    /**
     * Chapter list and cookies for the pager; null until loadIssue or the fetchIssue response
     * fills it, which is why most readers of it null-check first. fetchEvents inserts extra
     * chapters into its list in place.
     */
    public BookContent publication;
    /**
     * Issue metadata (names, magazine, purchase and subscription status) built by loadIssue or
     * fetchIssue; read by setupPager for the language and by logPageView for the log values.
     */
    public Issue issueDetails;
    /**
     * Page number the reader is on, not the pager index: it comes from the intent or the saved
     * last page, and on page change becomes the additional page's number when the chapter has one,
     * else the chapter's own number.
     */
    public int currentPage;
    /**
     * Pager index of the page on screen; onPageSelected updates it and it selects the chapter for
     * bookmark, lock and logging checks.
     */
    public int currentPosition;
    /**
     * Wall-clock time in milliseconds when the current page was selected or the activity last
     * resumed; logPageView writes nothing while it is 0 or less.
     */
    public long pageStartTime;
    public FenneRiaAdapter pagerAdapter;
    /**
     * Thresholds for on-page and on-percent reading events, filled by fetchEvents and consumed by
     * the page-change callback; null until that response arrives.
     */
    public ProgressMarks pageEvents;
    /**
     * Lottery id sent by participateLottery; nothing in this class assigns it, so it stays 0
     * unless set from outside.
     */
    public int lotteryId;
    /**
     * Seconds counted as inactive for the current page, computed in onResume and reset to 0
     * whenever a different page is selected.
     */
    public int inactiveSeconds;
    /**
     * Page start time in seconds captured by onPause, consumed and cleared by the next onResume.
     */
    public int pausedSeconds;
    /**
     * False until the first onResume, so the first resume after creation does not compute an
     * inactive time.
     */
    public boolean hasResumed;
    /**
     * Starts as an empty config; loadIssue replaces it with one read from the issue's local
     * directory, whose chapters array drives the offline chapter list.
     */
    public ReaderConfig configParser = new ReaderConfig();
    /**
     * Email and phone start empty so participateLottery rejects them until they are set from
     * outside this class.
     */
    public String email = "";
    public String phone = "";
    /**
     * Lottery dialogs keyed by lottery id; sendPageEvent clears it before adding a new one, so it
     * holds at most one dialog at a time.
     */
    public final HashMap<Integer, Dialog> lotteryDialogs = new HashMap<>();
    /**
     * One launcher for the sign-in and payment screens; its results are handled by the
     * SwitchListener given in the constructor.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    /**
     * registerForActivityResult must run before the activity is started, so the launcher is
     * registered here in the constructor rather than in onCreate.
     */
    public LockedPublicationActivity() {
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SwitchListener(this, 6));
    }

    // Opens a downloaded issue from local storage when available, otherwise fetches it from the server.
    public final void loadIssue() {
        // The whole body runs in one try so any JSONException from the stored JSON or the config
        // parse is rethrown unchecked at the bottom.
        try {
            // An entry in PurchasePreferences under this issue id marks a locally stored copy;
            // only then is the issue built from storage here, otherwise the method falls through
            // to fetchIssue.
            if (((PurchasePreferences) PurchasePreferences.holder.getInstance()).hasEntry(issueId)) {
                showLoading();
                PurchasePreferences offlinePreferences = (PurchasePreferences) PurchasePreferences.holder
                        .getInstance();
                String key = String.valueOf(issueId);
                // The stored value is the issue's JSON text keyed by the issue id as a string;
                // text that is not a valid JSON object makes the constructor below throw
                // JSONException.
                String stored = offlinePreferences.preferences.getString(key, "");
                String json = stored != null ? stored : "";
                JSONObject object = new JSONObject(json);
                int id = object.optInt("id");
                String nameValue = object.optString("name");
                String name = nameValue == null ? "" : nameValue;
                String descriptionValue = object.optString("description");
                String description = descriptionValue == null ? "" : descriptionValue;
                String updatedAtValue = object.optString("updated_at");
                String updatedAt = updatedAtValue == null ? "" : updatedAtValue;
                String webLink = object.optString("web_link");
                if (webLink == null) {
                    webLink = "";
                }
                String deepLink = object.optString("deep_link");
                if (deepLink == null) {
                    deepLink = "";
                }
                String subscribe = object.optString("subscribe");
                if (subscribe == null) {
                    subscribe = "";
                }
                String price = object.optString("price");
                if (price == null) {
                    price = "";
                }
                String issuesValue = object.optString("issues");
                String issues = issuesValue == null ? "" : issuesValue;
                String regionValue = object.optString("region");
                String region = regionValue == null ? "" : regionValue;
                String languageValue = object.optString("language");
                String language = languageValue == null ? "" : languageValue;
                int likesCount = object.optInt("likes_count");
                object.optInt("reviews_count");
                JSONObject cover = object.optJSONObject("cover");
                String coverSmall;
                if (cover != null) {
                    coverSmall = cover.optString("sm");
                } else {
                    coverSmall = null;
                }
                if (coverSmall == null) {
                    coverSmall = "";
                }
                String coverMedium;
                if (cover != null) {
                    coverMedium = cover.optString("md");
                } else {
                    coverMedium = null;
                }
                if (coverMedium == null) {
                    coverMedium = "";
                }
                if (cover != null) {
                    cover.optString("lg");
                }
                if (cover != null) {
                    cover.optString("xl");
                }
                // On tablets the medium cover replaces the small one, so coverSmall ends up
                // holding whichever size fits the device.
                if (((DeviceInfoPreferences) DeviceInfoPreferences.holder.getInstance()).isTablet()) {
                    coverSmall = coverMedium;
                }
                // A missing status object leaves every status flag false, so the issue counts as
                // neither purchased nor subscribed.
                JSONObject statusObject = object.optJSONObject("status");
                boolean purchased;
                if (statusObject != null) {
                    purchased = statusObject.optBoolean("purchased");
                } else {
                    purchased = false;
                }
                boolean subscribed = statusObject != null ? statusObject.optBoolean("subscribed") : false;
                boolean canComment = statusObject != null ? statusObject.optBoolean("can_comment") : false;
                boolean hasPreview = statusObject != null ? statusObject.optBoolean("has_preview") : false;
                boolean liked = statusObject != null ? statusObject.optBoolean("liked") : false;
                boolean isBookmarked = statusObject != null ? statusObject.optBoolean("is_bookmarked") : false;
                ContentStatus status = new ContentStatus(purchased, subscribed, canComment, hasPreview, liked, isBookmarked);
                JSONObject magazineObject = object.optJSONObject("magazine");
                ArrayList<IssueItem> items = new ArrayList<>();
                // Unlike the opt reads around it, getInt throws JSONException when the magazine
                // object has no numeric id, and that ends the whole load.
                int magazineId = magazineObject != null ? magazineObject.getInt("id") : 0;
                String magazineNameValue;
                if (magazineObject != null) {
                    magazineNameValue = magazineObject.optString("name");
                } else {
                    magazineNameValue = null;
                }
                String magazineName = magazineNameValue == null ? "" : magazineNameValue;
                String publisherNameValue;
                if (magazineObject != null) {
                    publisherNameValue = magazineObject.optString("publisher_name");
                } else {
                    publisherNameValue = null;
                }
                String publisherName = publisherNameValue == null ? "" : publisherNameValue;
                String magazineDescriptionValue;
                if (magazineObject != null) {
                    magazineDescriptionValue = magazineObject.optString("description");
                } else {
                    magazineDescriptionValue = null;
                }
                String magazineDescription = magazineDescriptionValue == null ? "" : magazineDescriptionValue;
                boolean isFollowed = magazineObject != null ? magazineObject.optBoolean("is_followed") : false;
                String logoValue;
                if (magazineObject != null) {
                    logoValue = magazineObject.optString("logo");
                } else {
                    logoValue = null;
                }
                String logo = logoValue == null ? "" : logoValue;
                JSONArray itemsArray;
                if (magazineObject != null) {
                    itemsArray = magazineObject.optJSONArray("items");
                } else {
                    itemsArray = null;
                }
                if (itemsArray == null) {
                    itemsArray = new JSONArray();
                }
                // Builds one IssueItem per entry of the magazine's items array; a non-object entry
                // still yields an item with id 0, empty strings and size 0.0.
                int itemCount = itemsArray.length();
                int itemIndex = 0;
                while (true) {
                    double itemSize = 0.0;
                    if (itemIndex >= itemCount) {
                        break;
                    }
                    JSONObject itemObject = itemsArray.optJSONObject(itemIndex);
                    int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                    String itemTitleValue;
                    if (itemObject != null) {
                        itemTitleValue = itemObject.optString("title");
                    } else {
                        itemTitleValue = null;
                    }
                    String itemTitle = itemTitleValue == null ? "" : itemTitleValue;
                    String itemNameValue;
                    if (itemObject != null) {
                        itemNameValue = itemObject.optString("name");
                    } else {
                        itemNameValue = null;
                    }
                    String itemName = itemNameValue == null ? "" : itemNameValue;
                    String itemDescriptionValue;
                    if (itemObject != null) {
                        itemDescriptionValue = itemObject.optString("description");
                    } else {
                        itemDescriptionValue = null;
                    }
                    String itemDescription = itemDescriptionValue == null ? "" : itemDescriptionValue;
                    JSONObject itemCover;
                    if (itemObject != null) {
                        itemCover = itemObject.optJSONObject("cover");
                    } else {
                        itemCover = null;
                    }
                    String itemCoverSmall;
                    if (itemCover != null) {
                        itemCoverSmall = itemCover.optString("sm");
                    } else {
                        itemCoverSmall = null;
                    }
                    if (itemCoverSmall == null) {
                        itemCoverSmall = "";
                    }
                    String itemCoverMedium;
                    if (itemCover != null) {
                        itemCoverMedium = itemCover.optString("md");
                    } else {
                        itemCoverMedium = null;
                    }
                    if (itemCoverMedium == null) {
                        itemCoverMedium = "";
                    }
                    if (itemCover != null) {
                        itemCover.optString("lg");
                    }
                    if (itemCover != null) {
                        itemCover.optString("xl");
                    }
                    // Items use the same rule as the issue cover: medium cover on a tablet, small
                    // otherwise.
                    String itemCoverUrl = ((DeviceInfoPreferences) DeviceInfoPreferences.holder.getInstance()).isTablet()
                            ? itemCoverMedium : itemCoverSmall;
                    String itemDeepLinkValue;
                    if (itemObject != null) {
                        itemDeepLinkValue = itemObject.optString("deep_link");
                    } else {
                        itemDeepLinkValue = null;
                    }
                    String itemDeepLink = itemDeepLinkValue == null ? "" : itemDeepLinkValue;
                    if (itemObject != null) {
                        // optDouble returns NaN when an item has no numeric size; item sizes are
                        // passed on as read, unlike the issue size below.
                        itemSize = itemObject.optDouble("size");
                    }
                    items.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, itemCoverUrl, itemDeepLink,
                            itemSize, 512));
                    itemIndex++;
                }
                PublisherInfo magazine = new PublisherInfo(magazineId, magazineName, publisherName, magazineDescription, isFollowed,
                        logo, items);
                object.optLong("downloaded_at");
                // A missing or non-numeric size reads as NaN and is stored as 0.0.
                double size = Double.isNaN(object.optDouble("size")) ? 0.0 : object.optDouble("size");
                issueDetails = new Issue(id, name, description, updatedAt, webLink, deepLink, subscribe, price,
                        issues, region, language, likesCount, coverSmall, status, magazine, "", "", size);
                FileStorage fileStore = FileStorage.getInstance();
                int issue = issueId;
                String directory = fileStore.getIssueDirectory(issue) + "/";
                String configPath = directory + "config.json";
                // Without config.json in the issue directory the stored copy cannot be shown, so
                // an event is posted and the activity finishes; returning here keeps the rest of
                // the method from running after finish.
                if (!new File(configPath).exists()) {
                    EventBus eventBus = EventBus.getDefault();
                    Integer position = 0;
                    eventBus.post(new EventMessage(5, position, false));
                    finish();
                    return;
                }
                // Parses the issue's local config; its chapters array is the source of the page
                // list built below.
                configParser = new ReaderConfig(directory);
                BookContent.BookContentBuilder builder = new BookContent.BookContentBuilder();
                String pageUrl = "file://" + directory;
                builder.pageUrl = pageUrl;
                builder.thumbUrl = directory;
                JSONArray chaptersArray = configParser.chapters;
                int chapterCount = chaptersArray.length();
                int chapterIndex = 0;
                ArrayList<Chapter> chapters;
                while (true) {
                    chapters = builder.chapters;
                    if (chapterIndex >= chapterCount) {
                        break;
                    }
                    Chapter.ChapterBuilder chapterBuilder = new Chapter.ChapterBuilder();
                    chapterBuilder.baseUrl = builder.pageUrl;
                    // Local chapters get empty bookmark and like arrays, so none is marked
                    // bookmarked or liked until the server data is loaded.
                    chapterBuilder.populate(chaptersArray.optJSONObject(chapterIndex), new JSONArray(), new JSONArray());
                    chapters.add(chapterBuilder.build());
                    chapterIndex++;
                }
                // No cookies are added on this path, so the stored publication carries the
                // builder's cookie list as it is.
                ArrayList<Cookie> cookies = builder.cookies;
                publication = new BookContent(cookies, chapters);
                // fetchEvents only sends its request here; its response later inserts extra pages
                // and refreshes the adapter that setupPager creates next.
                fetchEvents();
                setupPager();
                // When the network is up the server copy is also requested; its response replaces
                // publication and issueDetails and calls setupPager again.
                if (isNetworkAvailable(false)) {
                    fetchIssue();
                }
                hideLoading();
                return;
            }
            // Reached only when there is no stored entry, so the issue comes from the server
            // alone.
            fetchIssue();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a new FenneRiaAdapter for the current publication, jumps to the chapter matching
     * currentPage and sets the lock state for currentPosition; fetchIssue's response calls it
     * again, replacing the adapter.
     */
    public final void setupPager() {
        Issue details = issueDetails;
        View noInternetView = null;
        String language;
        if (details != null) {
            language = details.language;
        } else {
            language = null;
        }
        if (Objects.equals(language, getString(R.string.zh_cn))) {
            Locale locale = Locale.SIMPLIFIED_CHINESE;
        } else if (Objects.equals(language, getString(R.string.zh_tw))) {
            Locale locale = Locale.TRADITIONAL_CHINESE;
        } else {
            Issue details1 = issueDetails;
            String languageTag;
            if (details1 == null || (languageTag = details1.language) == null) {
                languageTag = getString(R.string.en);
            }
            new Locale(languageTag);
        }
        // The adapter receives the publication, issue id and lifecycle; each call replaces
        // pagerAdapter, so later code always reaches the newest adapter.
        FragmentManager fragmentManager = getSupportFragmentManager();
        BookContent publication0 = publication;
        int issue = issueId;
        FenneRiaAdapter adapter = pagerAdapter = new FenneRiaAdapter(this, fragmentManager, publication0, issue,
                getLifecycle());
        binding.mWebViewPager.setAdapter(adapter);
        BookContent publication1 = publication;
        if (publication1 != null) {
            ArrayList<Chapter> chapters = publication1.chapters;
            if (chapters != null) {
                int index = 0;
                // Finds the chapter whose page number equals currentPage, using the additional
                // page's number when there is one. Example: currentPage 5 and chapter index 4 with
                // page number 5 moves the pager to index 4 without animation and marks that
                // chapter selected; when several match, each is marked and the last one is shown.
                for (Chapter chapter : chapters) {
                    int next = index + 1;
                    ChapterLink additionalPage = chapter.additionalPage;
                    if ((additionalPage != null ? additionalPage.pageNumber : chapter.pageNumber) == currentPage) {
                        binding.mWebViewPager.setCurrentItem(index, false);
                        BookContent publication2 = publication;
                        ArrayList<Chapter> chapters1;
                        Chapter selected;
                        if (publication2 != null && (chapters1 = publication2.chapters) != null) {
                            selected = chapters1.get(index);
                        } else {
                            selected = null;
                        }
                        if (selected != null) {
                            selected.isSelected = true;
                        }
                    }
                    index = next;
                }
            }
        }
        BookContent publication3 = publication;
        ArrayList<Chapter> chapters;
        Chapter current;
        boolean locked;
        // A chapter at currentPosition that is not available counts as locked; an empty chapter
        // list makes get throw, since there is no size check here.
        if (publication3 != null && (chapters = publication3.chapters) != null
                && (current = chapters.get(currentPosition)) != null && !current.isAvailable) {
            locked = true;
        } else {
            locked = false;
        }
        // When locked, the adapter is told so and the transparent overlay is hidden; when
        // unlocked, the overlay is shown. The page-change callback in onCreate repeats this rule
        // for each newly selected page.
        if (locked) {
            FenneRiaAdapter pagerAdapter1 = pagerAdapter;
            if (pagerAdapter1 != null) {
                pagerAdapter1.setLocked(true);
            }
            binding.mFrameLayoutLockedTransparent.setVisibility(View.GONE);
        } else {
            FenneRiaAdapter pagerAdapter1 = pagerAdapter;
            if (pagerAdapter1 != null) {
                pagerAdapter1.setLocked(false);
            }
            binding.mFrameLayoutLockedTransparent.setVisibility(View.VISIBLE);
        }
        // Once a pager is built the no-internet layout is hidden, undoing onLoadFailed from an
        // earlier failed attempt.
        RetryBinding noInternet = noInternetBinding;
        if (noInternet != null) {
            noInternetView = noInternet.mLayoutNoInternet;
        }
        if (noInternetView != null) {
            noInternetView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a lottery entry with the stored email and phone; a user who is not logged in is sent
     * to sign-in instead, with its result going through resultLauncher.
     */
    public final void participateLottery() {
        if (!((UserPreferences) UserPreferences.holder.getInstance()).isLogged()) {
            Intent intent = new Intent(this, SignInActivity.class);
            intent.putExtra(getString(R.string.activity_result_code), 401);
            resultLauncher.launch(intent);
            return;
        }
        int messageId;
        // Email must match Android's email pattern and the phone must be at least 8 characters.
        // Example: a valid email with phone "1234567" (7 characters) shows the invalid phone toast
        // and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            messageId = R.string.invalid_email;
        } else {
            if (phone.length() >= 8) {
                showLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("email", email);
                map.put("phone", phone);
                // ApiClient is a lazily created shared instance; every request here is tagged with
                // this class's name so onDestroy can cancel them together.
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                ApiClient apiService = ApiClient.instance;
                if (apiService != null) {
                    // On success the response's code is shown in a result dialog; the button gets
                    // a ClickDispatcher wired to LotteryResultAction and the dialog.
                    apiService.participateLottery(lotteryId, map, "LockedPublicationActivity").getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public final void onResponse(JSONObject response) {
                            LockedPublicationActivity activity = LockedPublicationActivity.this;
                            activity.hideLoading();
                            String code = response.optString(activity.getString(R.string.code_key));
                            LotteryDialog resultDialog = new LotteryDialog(activity);
                            Object lotteryNumberView = resultDialog.lotteryNumberView.getValue();
                            ((TextView) lotteryNumberView).setText(code);
                            LotteryResultAction action = new LotteryResultAction(activity);
                            Object button = resultDialog.lotteryButton.getValue();
                            ((Button) button).setOnClickListener(new ClickDispatcher(6, action, resultDialog));
                            resultDialog.create().show();
                        }

                        // Error handling first hides the loader, then builds an ApiError from the
                        // status code and the message in the error body.
                        @Override
                        public final void onError(ANError error) {
                                LockedPublicationActivity.this.hideLoading();
                                String description = null;
                                ValidationErrors validationErrors = null;
                                Integer errorCode;
                                if (error != null) {
                                    errorCode = error.getErrorCode();
                                } else {
                                    errorCode = null;
                                }
                                String errorBody;
                                if (error != null) {
                                    errorBody = error.getErrorBody();
                                } else {
                                    errorBody = null;
                                }
                                JSONObject object = new JSONObject();
                                String message;
                                if (errorBody != null) {
                                    // A body that is not JSON leaves the object empty.
                                    try {
                                        object = new JSONObject(errorBody);
                                    } catch (JSONException e) {
                                        object = new JSONObject();
                                    }
                                    message = object.optString("message");
                                } else {
                                    message = "";
                                }
                                // Only a 422 response has its errors object read: the first
                                // message for each of name, email, password, type and description
                                // becomes a ValidationErrors entry, with "" for fields that are
                                // absent.
                                if (errorCode != null && errorCode.intValue() == 422) {
                                    JSONObject errors = object.optJSONObject("errors");
                                    JSONArray nameErrors;
                                    String nameError;
                                    if (errors != null && (nameErrors = errors.optJSONArray("name")) != null) {
                                        nameError = nameErrors.optString(0);
                                    } else {
                                        nameError = null;
                                    }
                                    String name = nameError == null ? "" : nameError;
                                    JSONArray emailErrors;
                                    String emailError;
                                    if (errors != null && (emailErrors = errors.optJSONArray("email")) != null) {
                                        emailError = emailErrors.optString(0);
                                    } else {
                                        emailError = null;
                                    }
                                    String emailMessage = emailError == null ? "" : emailError;
                                    JSONArray passwordErrors;
                                    String passwordError;
                                    if (errors != null && (passwordErrors = errors.optJSONArray("password")) != null) {
                                        passwordError = passwordErrors.optString(0);
                                    } else {
                                        passwordError = null;
                                    }
                                    String password = passwordError == null ? "" : passwordError;
                                    JSONArray typeErrors;
                                    String typeError;
                                    if (errors != null && (typeErrors = errors.optJSONArray("type")) != null) {
                                        typeError = typeErrors.optString(0);
                                    } else {
                                        typeError = null;
                                    }
                                    String type = typeError == null ? "" : typeError;
                                    if (errors != null) {
                                        JSONArray descriptionErrors = errors.optJSONArray("description");
                                        if (descriptionErrors != null) {
                                            description = descriptionErrors.optString(0);
                                        }
                                    }
                                    String descriptionMessage = description == null ? "" : description;
                                    validationErrors = new ValidationErrors(name, emailMessage, password, type,
                                            descriptionMessage);
                                    message = object.optString("message");
                                }
                                new ApiError(errorCode, message, validationErrors);
                        }
                    });
                }
                return;
            }
            messageId = R.string.invalid_phone_number;
        }
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    /**
     * Writes one select_item log for the page at the given pager position, covering the time since
     * pageStartTime. It is called with the previous position on page change and with the current
     * one in onDestroy.
     */
    public final void logPageView(int position) {
        if (pageStartTime <= 0L) {
            return;
        }
        BookContent publication0 = publication;
        if (publication0 != null) {
            Integer noPromotion = null;
            // Any negative position is handled as if no publication were loaded, so nothing is
            // logged.
            if (position <= -1) {
                publication0 = null;
            }
            if (publication0 != null) {
                // Each value is written as "key:value"; a null value appends the text "null", so a
                // missing issueDetails gives entries such as the publisher name followed by
                // ":null".
                Chapter chapter = publication0.chapters.get(position);
                BackgroundTask<String, Integer, String> task = new WriteEventLogTask(this, "select_item");
                String[] params = new String[15];
                StringBuilder builder = new StringBuilder().append(getString(R.string.publisher_name_key))
                        .append(':');
                Issue details = issueDetails;
                PublisherInfo magazine;
                String publisherName;
                if (details != null && (magazine = details.magazine) != null) {
                    publisherName = magazine.name;
                } else {
                    publisherName = null;
                }
                params[0] = builder.append(publisherName).toString();
                StringBuilder builder1 = new StringBuilder().append(getString(R.string.publisher_id_key))
                        .append(':');
                Issue details1 = issueDetails;
                PublisherInfo magazine1;
                Integer publisherId;
                if (details1 != null && (magazine1 = details1.magazine) != null) {
                    publisherId = magazine1.id;
                } else {
                    publisherId = null;
                }
                params[1] = builder1.append(publisherId).toString();
                StringBuilder builder2 = new StringBuilder().append(getString(R.string.magazine_name_key))
                        .append(':');
                Issue details2 = issueDetails;
                PublisherInfo magazine2;
                String magazineName;
                if (details2 != null && (magazine2 = details2.magazine) != null) {
                    magazineName = magazine2.name;
                } else {
                    magazineName = null;
                }
                params[2] = builder2.append(magazineName).toString();
                StringBuilder builder3 = new StringBuilder().append(getString(R.string.magazine_id_key))
                        .append(':');
                Issue details3 = issueDetails;
                PublisherInfo magazine3;
                Integer magazineId;
                if (details3 != null && (magazine3 = details3.magazine) != null) {
                    magazineId = magazine3.id;
                } else {
                    magazineId = null;
                }
                params[3] = builder3.append(magazineId).toString();
                StringBuilder builder4 = new StringBuilder().append(getString(R.string.issue_name_key))
                        .append(':');
                Issue details4 = issueDetails;
                params[4] = builder4.append(details4 != null ? details4.title : null).toString();
                params[5] = getString(R.string.issue_id_key) + ":" + issueId;
                params[6] = "page_number:" + chapter.pageName();
                StringBuilder builder5 = new StringBuilder("promotion_id:");
                ChapterLink additionalPage = chapter.additionalPage;
                // promotion_id is the additional page's id for a promoted page, otherwise the text
                // "null".
                params[7] = builder5.append(additionalPage != null ? Integer.valueOf(additionalPage.id) : noPromotion)
                        .toString();
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // Times are logged in whole seconds, truncating the milliseconds. Example: a
                // pageStartTime of 90500 becomes started_at:90.
                params[8] = "started_at:" + unit.toSeconds(pageStartTime);
                params[9] = "ended_at:" + unit.toSeconds(System.currentTimeMillis());
                params[10] = "inactive_time:" + inactiveSeconds;
                // Pages whose type is "preview" are logged as preview reading; every other type,
                // null included, logs as issue.
                params[11] = "reading:".concat(!Objects.equals(chapter.type, "preview") ? "issue" : "preview");
                params[12] = "ssid: " + MainActivity.ssid;
                // Scroll ratios are always 0/0 here, which reports 100 percent.
                StringBuilder builder6 = new StringBuilder("scroll_x: ");
                double scrollX = 100 * 0.0 / 0.0;
                params[13] = builder6.append((int) (scrollX == 0.0 || Double.isNaN(scrollX) ? 100.0 : scrollX))
                        .toString();
                StringBuilder builder7 = new StringBuilder("scroll_y: ");
                double scrollY = 0.0 / 0.0;
                params[14] = builder7.append((int) (scrollY == 0.0 || Double.isNaN(scrollY) ? 100.0 : scrollY))
                        .toString();
                // The fifteen entries are handed to the background log task in this fixed order.
                task.execute(params);
            }
        }
    }

    /**
     * Called when a page's PDF is downloaded: finds that page's view in the pager by tag and loads
     * the file into its PDFView. Only pages 0 and 1 are loaded, swiped horizontally with auto
     * spacing and no antialiasing, fitted to height when fitHeight is set and to width otherwise.
     */
    @Override
    public final void onPdfDownloaded(int position, String filepath, boolean fitHeight) {
        ViewGroup pager = binding.mWebViewPager;
        View childAt = pager.findViewWithTag(position);
        // The page's frame carries its position as tag; a position without a page is reported as an
        // index error.
        if (childAt == null) {
            throw new IndexOutOfBoundsException("Index: " + position + ", Size: " + pager.getChildCount());
        }
        PDFView pdfView = (PDFView) childAt.findViewById(R.id.mPDFView);
        Uri uri = Uri.parse(filepath);
        PDFView.Configurator configurator = pdfView.fromUri(uri);
        configurator.autoSpacing(true);
        configurator.pages(0, 1);
        configurator.swipeHorizontal(true);
        configurator.enableAntialiasing(false);
        // The load callback receives the pager position so it can report back for this page; load
        // errors go to PdfEventListener.
        configurator.onLoad(new PdfCallbacks(this, position));
        configurator.onError(new PdfEventListener());
        configurator.pageFitPolicy(fitHeight ? FitPolicy.HEIGHT : FitPolicy.WIDTH);
        configurator.load();
    }

    /**
     * Opens the payment list for the chosen plan and product; the issue id is passed as a string,
     * and the result returns through resultLauncher.
     */
    @Override
    public final void onSubscribe(String planId, String productId) {
        Intent intent = new Intent(this, PaymentListActivity.class);
        intent.putExtra(getString(R.string.plan_id_key), planId);
        intent.putExtra(getString(R.string.product_id_key), productId);
        intent.putExtra(getString(R.string.issue_id_key), String.valueOf(issueId));
        resultLauncher.launch(intent);
    }

    /**
     * Dispatches clicks from the retry button, lock frame, close button, bookmark button and add
     * button; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int visibility = View.VISIBLE;
        switch (id) {
            case R.id.mButtonRetry:
                reload();
                break;
            // Each tap toggles the lock frame's selected state, and the subscription container is
            // shown while selected and hidden otherwise.
            case R.id.mFrameLayoutLock:
                {
                    View frameLayoutLock = binding.mFrameLayoutLock;
                    frameLayoutLock.setSelected(!frameLayoutLock.isSelected());
                    View subscription;
                    if (binding.mFrameLayoutLock.isSelected()) {
                        subscription = binding.mFrameLayoutSubscription;
                    } else {
                        subscription = binding.mFrameLayoutSubscription;
                        visibility = View.GONE;
                    }
                    subscription.setVisibility(visibility);
                    break;
                }
            // Sets the notify result code before finishing so the calling screen receives it; back
            // navigation and onDestroy set the same code.
            case R.id.mImageButton:
                setResult(getResources().getInteger(R.integer.ISSUE_NOTIFY));
                finish();
                break;
            // The current chapter's bookmark flag decides the request: a bookmarked page is
            // removed with a POST, otherwise added with a PUT. The page number sent is
            // currentPosition, the pager index. The chapter's flag is not changed here;
            // onMessageEvent updates it when a bookmark event arrives.
            case R.id.mImageButtonBookmark:
                {
                    BookContent publication0 = publication;
                    ArrayList<Chapter> chapters;
                    Chapter chapter;
                    boolean bookmarked;
                    if (publication0 != null && (chapters = publication0.chapters) != null
                            && (chapter = chapters.get(currentPosition)) != null && chapter.isBookmarked) {
                        bookmarked = true;
                    } else {
                        bookmarked = false;
                    }
                    if (bookmarked) {
                        binding.mImageButtonBookmark.setSelected(false);
                        int position = currentPosition;
                        HashMap<String, String> map = MapsKt.hashMapOf(
                                new Pair<>(getString(R.string.issue_id_key), String.valueOf(issueId)),
                                new Pair<>(getString(R.string.page_number_key), String.valueOf(position)));
                        if (ApiClient.instance == null) {
                            ApiClient.instance = new ApiClient();
                        }
                        ApiClient apiService = ApiClient.instance;
                        if (apiService != null) {
                            apiService.postToServer("PagesFragment", map).getAsJSONObject(new LogCallback());
                        }
                        break;
                    }
                    binding.mImageButtonBookmark.setSelected(true);
                    int position = currentPosition;
                    HashMap<String, String> map = MapsKt.hashMapOf(
                            new Pair<>(getString(R.string.issue_id_key), String.valueOf(issueId)),
                            new Pair<>(getString(R.string.page_number_key), String.valueOf(position)));
                    if (ApiClient.instance == null) {
                        ApiClient.instance = new ApiClient();
                    }
                    ApiClient apiService = ApiClient.instance;
                    if (apiService != null) {
                        apiService.putToServer("PagesFragment", map).getAsJSONObject(new LogCallback());
                    }
                    break;
                }
            // Opens the page list sheet with the whole publication, the issue id and the current
            // pager position.
            case R.id.mImageViewAdd:
                {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(getString(R.string.publication_key), publication);
                    bundle.putInt(getString(R.string.issue_id_key), issueId);
                    bundle.putInt(getString(R.string.position_key), currentPosition);
                    PagesFragment pagesFragment = new PagesFragment();
                    pagesFragment.setArguments(bundle);
                    pagesFragment.show(getSupportFragmentManager(), "PageFragment");
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Builds the screen, reads the issue id and starting page, starts loading, and then registers
     * the page-change callback that drives tracking for the rest of the activity's life.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE keeps the window's content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = getLayoutInflater().inflate(R.layout.activity_locked_publication, null, false);
        int missingId;
        // Each required child view is looked up in turn with missingId holding the id being
        // checked; the first one missing breaks out of the block to the NullPointerException at
        // the end naming that id.
        bind:
        {
            missingId = R.id.dialogNoInternet;
            View dialogNoInternet = ViewFinder.findChildViewById(view, missingId);
            if (dialogNoInternet == null) {
                break bind;
            }
            RetryBinding noInternet = RetryBinding.bind(dialogNoInternet);
            missingId = R.id.frameLayout;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break bind;
            }
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            missingId = R.id.mFrameLayoutLock;
            FrameLayout frameLayoutLock = ViewFinder.findChildViewById(view, missingId);
            if (frameLayoutLock == null) {
                break bind;
            }
            missingId = R.id.mFrameLayoutLockedTransparent;
            FrameLayout frameLayoutLockedTransparent = ViewFinder.findChildViewById(view, missingId);
            if (frameLayoutLockedTransparent == null) {
                break bind;
            }
            missingId = R.id.mFrameLayoutSubscription;
            FragmentContainerView frameLayoutSubscription = ViewFinder.findChildViewById(view, missingId);
            if (frameLayoutSubscription == null) {
                break bind;
            }
            missingId = R.id.mImageButtonBookmark;
            ImageButton imageButtonBookmark = ViewFinder.findChildViewById(view, missingId);
            if (imageButtonBookmark == null) {
                break bind;
            }
            missingId = R.id.mImageViewAdd;
            MovableFloatingActionButton imageViewAdd = ViewFinder.findChildViewById(view, missingId);
            if (imageViewAdd == null) {
                break bind;
            }
            missingId = R.id.mImageViewLogo;
            ImageView imageViewLogo = ViewFinder.findChildViewById(view, missingId);
            if (imageViewLogo == null) {
                break bind;
            }
            missingId = R.id.mImageViewMoveUp;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break bind;
            }
            missingId = R.id.mLinearLayout;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break bind;
            }
            missingId = R.id.mTextViewDescription;
            TextView textViewDescription = ViewFinder.findChildViewById(view, missingId);
            if (textViewDescription == null) {
                break bind;
            }
            missingId = R.id.mTextViewTitle;
            if (ViewFinder.findChildViewById(view, missingId) == null) {
                break bind;
            }
            missingId = R.id.mToolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(view, missingId);
            if (toolbar == null) {
                break bind;
            }
            missingId = R.id.mWebViewPager;
            ViewPager2 webViewPager = ViewFinder.findChildViewById(view, missingId);
            if (webViewPager == null) {
                break bind;
            }
            // The binding holds the root coordinator layout twice, as root and as the layout slot,
            // along with every view found above.
            binding = new ActivityLockedPublicationBinding(coordinatorLayout, noInternet, coordinatorLayout,
                    frameLayoutLock, frameLayoutLockedTransparent, frameLayoutSubscription, imageButtonBookmark,
                    imageViewAdd, imageViewLogo, textViewDescription, toolbar, webViewPager);
            noInternetBinding = noInternet;
            setContentView(coordinatorLayout);
            Intent intent = getIntent();
            int intExtra;
            if (intent != null) {
                intExtra = intent.getIntExtra(getString(R.string.issue_id_key), 0);
            } else {
                intExtra = 0;
            }
            issueId = intExtra;
            currentIssueId = intExtra;
            // An issue id of 0, whether absent from the intent or explicit, posts an event and
            // finishes before any loading.
            if (intExtra == 0) {
                EventBus.getDefault().post(new EventMessage(5, 0, false));
                finish();
                return;
            }
            int color = ContextCompat.getColor(this, R.color.color_30);
            binding.mToolbar.setBackgroundColor(color);
            setSupportActionBar(binding.mToolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ActionBar actionBar1 = getSupportActionBar();
            if (actionBar1 != null) {
                actionBar1.setHomeAsUpIndicator(R.drawable.ic_back_arrow_white);
            }
            // The base host is cleared here and set again from the page URL when fetchIssue's
            // response arrives, so a stored copy starts with no host.
            WebConfig.baseUrl = null;
            // Keeps one page on each side of the current one alive so neighbours are ready when
            // swiped to.
            binding.mWebViewPager.setOffscreenPageLimit(1);
            ScalePageTransformer transformer = new ScalePageTransformer();
            binding.mWebViewPager.setPageTransformer(transformer);
            binding.mImageViewAdd.setOnClickListener(this);
            RetryBinding noInternet1 = noInternetBinding;
            if (noInternet1 != null) {
                View retryButton = noInternet1.mButtonRetry;
                if (retryButton != null) {
                    retryButton.setOnClickListener(this);
                }
            }
            binding.mFrameLayoutLock.setOnClickListener(this);
            binding.mImageButtonBookmark.setOnClickListener(this);
            int page;
            // A page extra in the intent wins; otherwise the last page saved for this issue is
            // used, or 0 when none was saved.
            if (getIntent().hasExtra(getString(R.string.page_key))) {
                page = getIntent().getIntExtra(getString(R.string.page_key), 0);
            } else {
                AppSettingsPreferences lastPagePreferences = (AppSettingsPreferences) AppSettingsPreferences.holder
                        .getInstance();
                String key = String.valueOf(issueId);
                page = lastPagePreferences.preferences.getInt(key, 0);
            }
            currentPage = page;
            String stringExtra = getIntent().getStringExtra(getString(R.string.title_key));
            binding.mTextViewDescription.setText(stringExtra);
            // loadIssue runs before the callback below is registered, so pager moves made during
            // an offline load happen before the callback exists.
            loadIssue();
            ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public final void onPageSelected(int position) {
                    LockedPublicationActivity activity = LockedPublicationActivity.this;
                    BookContent publication0 = activity.publication;
                    if (publication0 != null) {
                        Chapter chapter = publication0.chapters.get(position);
                        int previousPosition = activity.currentPosition;
                        int pageNumber = chapter.pageNumber;
                        ChapterLink additionalPage = chapter.additionalPage;
                        // Only a real change of page logs the previous page and resets inactivity;
                        // selecting the same index again just restarts the timer below.
                        if (previousPosition != position) {
                            activity.currentPosition = position;
                            activity.logPageView(previousPosition);
                            activity.inactiveSeconds = 0;
                            activity.currentPage = additionalPage != null ? additionalPage.pageNumber : pageNumber;
                        }
                        // Restarted on every selection, so each page's logged time begins when it
                        // was selected.
                        activity.pageStartTime = System.currentTimeMillis();
                        AppSettingsPreferences lastPagePreferences = (AppSettingsPreferences) AppSettingsPreferences.holder
                                .getInstance();
                        int issue = activity.issueId;
                        // The saved last page uses the same number rule as currentPage, so
                        // reopening the issue lands on this page through setupPager.
                        int savedPage = additionalPage != null ? additionalPage.pageNumber : pageNumber;
                        SharedPreferences.Editor editor = lastPagePreferences.preferences.edit();
                        editor.putInt(String.valueOf(issue), savedPage);
                        editor.apply();
                        BookContent publication1 = activity.publication;
                        if (publication1 != null) {
                            ArrayList<Chapter> chapters = publication1.chapters;
                            if (chapters != null) {
                                int index = 0;
                                // Exactly the chapter at the selected index is marked selected and
                                // every other chapter is cleared.
                                for (Chapter item : chapters) {
                                    int next = index + 1;
                                    item.isSelected = index == position;
                                    index = next;
                                }
                            }
                        }
                        ProgressMarks events = activity.pageEvents;
                        if (events != null) {
                            // Each on-page threshold equal to the selected index sends one event;
                            // a value listed twice sends twice, and on-page thresholds are never
                            // removed, so returning to the page sends again.
                            if (events.onPages.size() > 0) {
                                Iterator<Integer> iterator = activity.pageEvents.onPages.iterator();
                                while (iterator.hasNext()) {
                                    int page = iterator.next().intValue();
                                    if (page == position) {
                                        activity.sendPageEvent(position, "on-page:" + page);
                                    }
                                }
                            }
                            if (activity.pageEvents.onPercents.size() > 0) {
                                BookContent publication2 = activity.publication;
                                if (publication2 != null) {
                                    int size = publication2.chapters.size();
                                    ReadPagesPreferences readPagesPreferences = (ReadPagesPreferences) ReadPagesPreferences.holder
                                            .getInstance();
                                    String key = String.valueOf(activity.issueId);
                                    String readPages = readPagesPreferences.preferences.getString(key, null);
                                    // The read percentage is the count of "--"-separated entries
                                    // in the read-pages string over the chapter count, times 100.
                                    // Example: three entries and 12 chapters give 25.0, rounded to
                                    // 25.
                                    float percent = (float) StringsKt.split(readPages == null ? "" : readPages,
                                            new String[]{"--"}, false, 0).size() / size * 100;
                                    if (Float.isNaN(percent)) {
                                        throw new IllegalArgumentException("Cannot round NaN value.");
                                    }
                                    int readPercent = Math.round(percent);
                                    Iterator<Integer> iterator = activity.pageEvents.onPercents.iterator();
                                    int index = 0;
                                    while (iterator.hasNext()) {
                                        Integer next = iterator.next();
                                        int nextIndex = index + 1;
                                        int threshold = next.intValue();
                                        // Every threshold at or below the read percentage fires.
                                        // Example: thresholds [25, 50] with readPercent 25 send
                                        // "on-percent:25" and leave the list as [101, 50].
                                        if (threshold <= readPercent) {
                                            activity.sendPageEvent(position, "on-percent:" + threshold);
                                            // 101 can never be reached again, so the event fires only once
                                            Integer sent = 101;
                                            activity.pageEvents.onPercents.set(index, sent);
                                        }
                                        index = nextIndex;
                                    }
                                }
                            }
                        }
                        BookContent publication3 = activity.publication;
                        ArrayList<Chapter> chapters1;
                        Chapter current;
                        boolean bookmarked;
                        // The bookmark button mirrors the current chapter's flag, so it stays
                        // right after events or bookmark clicks on other pages.
                        if (publication3 != null && (chapters1 = publication3.chapters) != null
                                && (current = chapters1.get(activity.currentPosition)) != null) {
                            bookmarked = current.isBookmarked;
                        } else {
                            bookmarked = false;
                        }
                        activity.binding.mImageButtonBookmark.setSelected(bookmarked);
                        BookContent publication4 = activity.publication;
                        ArrayList<Chapter> chapters2;
                        Chapter current1;
                        boolean locked;
                        // Same lock rule as setupPager, applied to the newly selected page.
                        if (publication4 != null && (chapters2 = publication4.chapters) != null
                                && (current1 = chapters2.get(activity.currentPosition)) != null
                                && !current1.isAvailable) {
                            locked = true;
                        } else {
                            locked = false;
                        }
                        if (locked) {
                            FenneRiaAdapter adapter = activity.pagerAdapter;
                            if (adapter != null) {
                                adapter.setLocked(true);
                            }
                            activity.binding.mFrameLayoutLockedTransparent.setVisibility(View.GONE);
                        } else {
                            FenneRiaAdapter adapter = activity.pagerAdapter;
                            if (adapter != null) {
                                adapter.setLocked(false);
                            }
                            activity.binding.mFrameLayoutLockedTransparent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };
            binding.mWebViewPager.registerOnPageChangeCallback(pageChangeCallback);
            return;
        }
        // Reached only when a required view was missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs final bookkeeping before the activity goes away: sets the notify result, logs the page
     * on screen, deletes the issue's PDF files, queues the log upload and cancels this screen's
     * requests.
     */
    @Override
    public final void onDestroy() {
        setResult(getResources().getInteger(R.integer.ISSUE_NOTIFY));
        logPageView(currentPosition);
        new DeletePdfFilesTask().execute(new Integer[]{issueId});
        WorkManager workManager = WorkManager.getInstance(getApplicationContext());
        // The worker gets the app's files directory path as input; empty constraints let
        // WorkManager run it without waiting for network or charging.
        Data inputData = new Data.Builder().putString("filesDir", getFilesDir().getPath()).build();
        Constraints constraints = new Constraints.Builder().build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendLog.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();
        workManager.enqueue(request);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // Cancels every request tagged with this class's name, so no response reaches a
            // destroyed activity.
            ApiClient.cancel("LockedPublicationActivity");
        }
        super.onDestroy();
    }

    /**
     * Delivered on the posting thread, as no thread mode is given. The type is the event code
     * minus one: 1 moves the pager, 2 sets a chapter's bookmark flag, 3 sets its like flag, 9
     * finishes with the notify result, and other values are ignored.
     */
    @Subscribe
    public final void onMessageEvent(EventMessage event) {
        int type = event.event - 1;
        Chapter chapter = null;
        Integer position = event.id;
        if (type != 1) {
            int defaultPosition = 0;
            boolean value = event.enabled;
            if (type != 2) {
                if (type != 3) {
                    if (type == 9) {
                        setResult(getResources().getInteger(R.integer.ISSUE_NOTIFY));
                        finish();
                    }
                } else {
                    BookContent publication0 = publication;
                    if (publication0 != null) {
                        ArrayList<Chapter> chapters = publication0.chapters;
                        if (chapters != null) {
                            // A null id falls back to chapter 0; an id outside the list makes get
                            // throw.
                            chapter = chapters.get(position != null ? position.intValue() : defaultPosition);
                        }
                    }
                    if (chapter != null) {
                        chapter.isLiked = value;
                    }
                }
            } else {
                BookContent publication0 = publication;
                if (publication0 != null) {
                    ArrayList<Chapter> chapters = publication0.chapters;
                    if (chapters != null) {
                        chapter = chapters.get(position != null ? position.intValue() : defaultPosition);
                    }
                }
                if (chapter != null) {
                    chapter.isBookmarked = value;
                }
            }
        } else if (position != null) {
            // Moves the pager with animation, which in turn fires onPageSelected and its tracking.
            int item = position;
            binding.mWebViewPager.setCurrentItem(item, true);
        }
    }

    /**
     * Calls the page script's woovoo_reset, when the page defines it, in every fragment's web
     * view, then records the page start time in seconds for the next onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        FenneRiaAdapter adapter = pagerAdapter;
        if (adapter != null) {
            FragmentManager fragmentManager = adapter.fragmentManager;
            int size = fragmentManager.getFragments().size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragmentManager.getFragments().get(i);
                View view = fragment.getView();
                WebView webView;
                if (view != null) {
                    // Fragments with no view or no web view of that id are skipped.
                    webView = (ExtendedWebView) view.findViewById(R.id.mExtendedWebView);
                } else {
                    webView = null;
                }
                if (webView != null) {
                    webView.evaluateJavascript("javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}",
                            null);
                }
            }
        }
        // pausedSeconds holds the page start time, not the pause time, so the next onResume
        // measures from when the page started.
        pausedSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(pageStartTime);
    }

    /**
     * Called when a page's web view finishes loading. For the page on screen it records the page
     * as read and calls the page's woovoo function; for an off-screen page it calls woovoo_reset
     * and removes each video's element with id mep_ followed by its index.
     */
    @Override
    public final void onWebViewLoaded(int position, ExtendedWebView view) {
        String script;
        if (currentPosition == position) {
            BookContent publication0 = publication;
            ArrayList<Chapter> chapters;
            Chapter chapter;
            String pageName;
            if (publication0 == null || (chapters = publication0.chapters) == null
                    || (chapter = chapters.get(position)) == null || (pageName = chapter.pageName()) == null) {
                pageName = "";
            }
            ((ReadPagesPreferences) ReadPagesPreferences.holder.getInstance()).markPageRead(issueId, pageName);
            if (view == null) {
                return;
            }
            script = "javascript:if (typeof woovoo === \"function\") { woovoo();}";
        } else {
            if (view != null) {
                view.evaluateJavascript("javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}", null);
            }
            if (view == null) {
                return;
            }
            script = "$('video').each(function (i) {\n    $(\"#mep_\" + i).remove();\n})";
        }
        view.evaluateJavascript(script, null);
    }

    /**
     * Reports a reading event for a pager position; the response can ask for a lottery dialog or a
     * popup banner, and request errors are ignored.
     */
    public final void sendPageEvent(int position, String eventName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("current_page", String.valueOf(position));
        map.put("event_name", eventName);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiService = ApiClient.instance;
        if (apiService != null) {
            apiService.logOnlineReading(issueId, map, "LockedPublicationActivity").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject object) {
                    try {
                        LockedPublicationActivity activity = LockedPublicationActivity.this;
                        String extraLarge = null;
                        JSONObject data;
                        if (object != null) {
                            data = object.optJSONObject(activity.getString(R.string.data_key));
                        } else {
                            data = null;
                        }
                        // A response without a data object does nothing.
                        if (data == null) {
                            return;
                        }
                        String type = object.optString(activity.getString(R.string.type_key));
                        // Lottery responses build a dialog that cannot be dismissed by back press
                        // or outside touch, show the lottery image, title and the user's stored
                        // email, and wire the participate, image and close buttons. The id, image
                        // URL and title are read with get methods, so a missing one throws
                        // JSONException, rethrown unchecked.
                        if (Objects.equals(type, activity.getString(R.string.lottery_key))) {
                            HashMap<Integer, Dialog> dialogs = activity.lotteryDialogs;
                            dialogs.clear();
                            Integer lotteryKey = data.getInt(activity.getString(R.string.id_key));
                            PromoDialog lotteryDialog = new PromoDialog(activity);
                            lotteryDialog.cancelable = false;
                            String imageUrl = data.getString(activity.getString(R.string.image_url_key));
                            Lazy imageViewLazy = lotteryDialog.mImageViewDelegate;
                            Object imageView = imageViewLazy.getValue();
                            ImageLoader.loadPlaceholderImage((ImageView) imageView, imageUrl,
                                    R.drawable.placeholder_lottery, false, 28);
                            String title = data.getString(activity.getString(R.string.title_2_key));
                            Object titleView = lotteryDialog.mTextViewTitleDelegate.getValue();
                            ((TextView) titleView).setText(title);
                            SpannableStringBuilder builder = new SpannableStringBuilder(
                                    ((UserPreferences) UserPreferences.holder.getInstance()).getEmail());
                            Object emailView = lotteryDialog.mEditTextEmailDelegate.getValue();
                            ((EditText) emailView).setText(builder);
                            ParticipateAction participateAction = new ParticipateAction(activity, data, lotteryDialog);
                            Object participateButton = lotteryDialog.mButtonParticipateDelegate.getValue();
                            ((Button) participateButton).setOnClickListener(new DialogClickListener(participateAction, 0));
                            LotteryImageAction imageAction = new LotteryImageAction(activity, data);
                            Object imageView1 = imageViewLazy.getValue();
                            ((ImageView) imageView1).setOnClickListener(new DialogClickListener(imageAction, 0));
                            Object closeButton = lotteryDialog.mImageButtonCloseDelegate.getValue();
                            ((ImageButton) closeButton).setOnClickListener(
                                    new ClickDispatcher(5, NoOpAction.INSTANCE, lotteryDialog));
                            // The dialog is stored under its lottery id and then looked up by the
                            // same id to show it, so it is always the one just created.
                            dialogs.put(lotteryKey, lotteryDialog.create());
                            Dialog dialog = dialogs.get(data.getInt(activity.getString(R.string.id_key)));
                            if (dialog != null) {
                                dialog.show();
                            }
                        } else if (Objects.equals(type, activity.getString(R.string.popup_key))) {
                            Intent intent = new Intent(activity, PopUpBannerActivity.class);
                            String extraKey = activity.getString(R.string.popup_key);
                            int mustViewSeconds = data.optInt("must_view_seconds", 0);
                            data.optInt("duration", 0);
                            data.optInt("page", 0);
                            boolean closeOnEnd = data.optBoolean("close_on_end", false);
                            data.optBoolean("full", false);
                            JSONObject bannerObject = data.optJSONObject("banner");
                            int bannerId = bannerObject != null ? bannerObject.optInt("id") : 0;
                            String empty = "";
                            String nameValue;
                            if (bannerObject != null) {
                                nameValue = bannerObject.optString("name", "");
                            } else {
                                nameValue = null;
                            }
                            String name = nameValue == null ? "" : nameValue;
                            String linkValue;
                            if (bannerObject != null) {
                                linkValue = bannerObject.optString("link", "");
                            } else {
                                linkValue = null;
                            }
                            String link = linkValue == null ? "" : linkValue;
                            String contentTypeValue;
                            if (bannerObject != null) {
                                contentTypeValue = bannerObject.optString("content_type", "");
                            } else {
                                contentTypeValue = null;
                            }
                            String contentType = contentTypeValue == null ? "" : contentTypeValue;
                            JSONObject mediaObject;
                            if (bannerObject != null) {
                                mediaObject = bannerObject.optJSONObject("media");
                            } else {
                                mediaObject = null;
                            }
                            String small;
                            if (mediaObject != null) {
                                small = mediaObject.optString("sm");
                            } else {
                                small = null;
                            }
                            if (small == null) {
                                small = "";
                            }
                            String medium;
                            if (mediaObject != null) {
                                medium = mediaObject.optString("md");
                            } else {
                                medium = null;
                            }
                            if (medium == null) {
                                medium = "";
                            }
                            String large;
                            if (mediaObject != null) {
                                large = mediaObject.optString("lg");
                            } else {
                                large = null;
                            }
                            if (large == null) {
                                large = "";
                            }
                            if (mediaObject != null) {
                                extraLarge = mediaObject.optString("xl");
                            }
                            String xl = extraLarge != null ? extraLarge : empty;
                            CoverImages media = new CoverImages(small, medium, large, xl);
                            ContentItem banner = new ContentItem(bannerId, name, link, contentType, media);
                            intent.putExtra(extraKey, new BannerData(mustViewSeconds, closeOnEnd, banner));
                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public final void onError(ANError error) {}
            });
        }
    }

    /**
     * Loads the issue from the server: builds cookies and chapters, sets the base host, builds the
     * issue metadata, loads the magazine logo, calls fetchEvents for purchased or subscribed
     * issues and then setupPager.
     */
    public final void fetchIssue() {
        showLoading();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiService = ApiClient.instance;
        if (apiService != null) {
            apiService.getOnlineView(issueId, "LockedPublicationActivity").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject object) {
                    try {
                        LockedPublicationActivity activity = LockedPublicationActivity.this;
                        activity.hideLoading();
                        JSONObject data;
                        if (object != null) {
                            data = object.optJSONObject(activity.getString(R.string.data_key));
                        } else {
                            data = null;
                        }
                        // A response without data shows a retry-later dialog and leaves
                        // publication and the pager as they were.
                        if (data == null) {
                            String message = activity.getString(R.string.oops_something_went_wrong_please_try_again);
                            String close = activity.getString(R.string.close);
                            activity.showDescriptionDialog(message, close, true);
                            return;
                        }
                        JSONArray bookmarkedPages = object.optJSONArray(activity.getString(R.string.bookmarked_pages_key));
                        if (bookmarkedPages == null) {
                            bookmarkedPages = new JSONArray();
                        }
                        // bookmarkedPages1 holds the liked pages array despite its name; both
                        // arrays go to each chapter so the chapter can set its own flags.
                        JSONArray bookmarkedPages1 = object.optJSONArray(activity.getString(R.string.liked_pages_key));
                        if (bookmarkedPages1 == null) {
                            bookmarkedPages1 = new JSONArray();
                        }
                        BookContent.BookContentBuilder builder = new BookContent.BookContentBuilder();
                        builder.pageUrl = data.optString("page_url");
                        builder.thumbUrl = data.optString("thumb_url");
                        // getJSONArray throws JSONException when the data has no cookie array,
                        // which ends the handler through the rethrow below.
                        JSONArray cookieArray = data.getJSONArray("cookie");
                        if (cookieArray == null) {
                            cookieArray = new JSONArray();
                        }
                        int cookieCount = cookieArray.length();
                        int cookieIndex = 0;
                        ArrayList<Cookie> cookies;
                        while (true) {
                            cookies = builder.cookies;
                            if (cookieIndex >= cookieCount) {
                                break;
                            }
                            Cookie.CookieBuilder cookieBuilder = new Cookie.CookieBuilder();
                            JSONObject cookieObject = cookieArray.optJSONObject(cookieIndex);
                            String key;
                            if (cookieObject != null) {
                                key = cookieObject.optString("key");
                            } else {
                                key = null;
                            }
                            String domain = "";
                            if (key == null) {
                                key = "";
                            }
                            cookieBuilder.name = key;
                            String value;
                            if (cookieObject != null) {
                                value = cookieObject.optString("value");
                            } else {
                                value = null;
                            }
                            if (value == null) {
                                value = "";
                            }
                            cookieBuilder.value = value;
                            String domainValue;
                            if (cookieObject != null) {
                                domainValue = cookieObject.optString("domain");
                            } else {
                                domainValue = null;
                            }
                            if (domainValue != null) {
                                domain = domainValue;
                            }
                            // Each cookie keeps the key, value and domain from the response, with
                            // "" for any that are absent.
                            cookies.add(new Cookie(cookieBuilder.name, cookieBuilder.value, domain));
                            cookieIndex++;
                        }
                        // The page URL's host becomes the shared base host; a URL that does not
                        // parse raises URISyntaxException, rethrown unchecked.
                        WebConfig.baseUrl = new URI(builder.pageUrl).getHost();
                        JSONArray chaptersArray = data.optJSONArray("chapters");
                        if (chaptersArray == null) {
                            chaptersArray = new JSONArray();
                        }
                        int chapterCount = chaptersArray.length();
                        int chapterIndex = 0;
                        boolean firstMarked = false;
                        ArrayList<Chapter> chapters;
                        while (true) {
                            chapters = builder.chapters;
                            if (chapterIndex >= chapterCount) {
                                break;
                            }
                            Chapter.ChapterBuilder chapterBuilder = new Chapter.ChapterBuilder();
                            chapterBuilder.baseUrl = builder.pageUrl;
                            chapterBuilder.populate(chaptersArray.optJSONObject(chapterIndex), bookmarkedPages,
                                    bookmarkedPages1);
                            Chapter chapter = chapterBuilder.build();
                            // Only the first chapter is marked selected here; setupPager then
                            // marks the chapter matching currentPage.
                            if (!firstMarked) {
                                chapter.isSelected = true;
                                firstMarked = true;
                            }
                            chapters.add(chapter);
                            chapterIndex++;
                        }
                        // Replaces any publication from a stored copy, including chapters
                        // fetchEvents had inserted into it.
                        activity.publication = new BookContent(cookies, chapters);
                        JSONObject issueObject = object.optJSONObject(activity.getString(R.string.issue_key));
                        int id = issueObject != null ? issueObject.optInt("id") : 0;
                        String name;
                        if (issueObject != null) {
                            name = issueObject.optString("name");
                        } else {
                            name = null;
                        }
                        if (name == null) {
                            name = "";
                        }
                        String description;
                        if (issueObject != null) {
                            description = issueObject.optString("description");
                        } else {
                            description = null;
                        }
                        if (description == null) {
                            description = "";
                        }
                        String updatedAt;
                        if (issueObject != null) {
                            updatedAt = issueObject.optString("updated_at");
                        } else {
                            updatedAt = null;
                        }
                        if (updatedAt == null) {
                            updatedAt = "";
                        }
                        String webLink;
                        if (issueObject != null) {
                            webLink = issueObject.optString("web_link");
                        } else {
                            webLink = null;
                        }
                        if (webLink == null) {
                            webLink = "";
                        }
                        String deepLink;
                        if (issueObject != null) {
                            deepLink = issueObject.optString("deep_link");
                        } else {
                            deepLink = null;
                        }
                        if (deepLink == null) {
                            deepLink = "";
                        }
                        String subscribe;
                        if (issueObject != null) {
                            subscribe = issueObject.optString("subscribe");
                        } else {
                            subscribe = null;
                        }
                        if (subscribe == null) {
                            subscribe = "";
                        }
                        String price;
                        if (issueObject != null) {
                            price = issueObject.optString("price");
                        } else {
                            price = null;
                        }
                        if (price == null) {
                            price = "";
                        }
                        String issues;
                        if (issueObject != null) {
                            issues = issueObject.optString("issues");
                        } else {
                            issues = null;
                        }
                        if (issues == null) {
                            issues = "";
                        }
                        String region;
                        if (issueObject != null) {
                            region = issueObject.optString("region");
                        } else {
                            region = null;
                        }
                        if (region == null) {
                            region = "";
                        }
                        String languageValue;
                        if (issueObject != null) {
                            languageValue = issueObject.optString("language");
                        } else {
                            languageValue = null;
                        }
                        String language = languageValue == null ? "" : languageValue;
                        int likesCount = issueObject != null ? issueObject.optInt("likes_count") : 0;
                        if (issueObject != null) {
                            issueObject.optInt("reviews_count");
                        }
                        JSONObject cover = issueObject != null ? issueObject.optJSONObject("cover") : null;
                        String coverSmall;
                        if (cover != null) {
                            coverSmall = cover.optString("sm");
                        } else {
                            coverSmall = null;
                        }
                        if (coverSmall == null) {
                            coverSmall = "";
                        }
                        String coverMedium;
                        if (cover != null) {
                            coverMedium = cover.optString("md");
                        } else {
                            coverMedium = null;
                        }
                        if (coverMedium == null) {
                            coverMedium = "";
                        }
                        if (cover != null) {
                            cover.optString("lg");
                        }
                        if (cover != null) {
                            cover.optString("xl");
                        }
                        // Same cover rule as loadIssue: the medium image on tablets, the small one
                        // otherwise.
                        if (((DeviceInfoPreferences) DeviceInfoPreferences.holder.getInstance()).isTablet()) {
                            coverSmall = coverMedium;
                        }
                        JSONObject statusObject;
                        if (issueObject != null) {
                            statusObject = issueObject.optJSONObject("status");
                        } else {
                            statusObject = null;
                        }
                        boolean purchased;
                        if (statusObject != null) {
                            purchased = statusObject.optBoolean("purchased");
                        } else {
                            purchased = false;
                        }
                        boolean subscribed = statusObject != null ? statusObject.optBoolean("subscribed") : false;
                        boolean canComment = statusObject != null ? statusObject.optBoolean("can_comment") : false;
                        boolean hasPreview = statusObject != null ? statusObject.optBoolean("has_preview") : false;
                        boolean liked = statusObject != null ? statusObject.optBoolean("liked") : false;
                        boolean isBookmarked = statusObject != null ? statusObject.optBoolean("is_bookmarked") : false;
                        ContentStatus status = new ContentStatus(purchased, subscribed, canComment, hasPreview, liked,
                                isBookmarked);
                        JSONObject magazineObject;
                        if (issueObject != null) {
                            magazineObject = issueObject.optJSONObject("magazine");
                        } else {
                            magazineObject = null;
                        }
                        ArrayList<IssueItem> items = new ArrayList<>();
                        int magazineId = magazineObject != null ? magazineObject.getInt("id") : 0;
                        String magazineNameValue;
                        if (magazineObject != null) {
                            magazineNameValue = magazineObject.optString("name");
                        } else {
                            magazineNameValue = null;
                        }
                        String magazineName = magazineNameValue == null ? "" : magazineNameValue;
                        String publisherNameValue;
                        if (magazineObject != null) {
                            publisherNameValue = magazineObject.optString("publisher_name");
                        } else {
                            publisherNameValue = null;
                        }
                        String publisherName = publisherNameValue == null ? "" : publisherNameValue;
                        String magazineDescriptionValue;
                        if (magazineObject != null) {
                            magazineDescriptionValue = magazineObject.optString("description");
                        } else {
                            magazineDescriptionValue = null;
                        }
                        String magazineDescription = magazineDescriptionValue == null ? "" : magazineDescriptionValue;
                        boolean isFollowed = magazineObject != null ? magazineObject.optBoolean("is_followed") : false;
                        String logoValue;
                        if (magazineObject != null) {
                            logoValue = magazineObject.optString("logo");
                        } else {
                            logoValue = null;
                        }
                        String logo = logoValue == null ? "" : logoValue;
                        JSONArray itemsArray;
                        if (magazineObject != null) {
                            itemsArray = magazineObject.optJSONArray("items");
                        } else {
                            itemsArray = null;
                        }
                        if (itemsArray == null) {
                            itemsArray = new JSONArray();
                        }
                        int itemCount = itemsArray.length();
                        int itemIndex = 0;
                        while (true) {
                            double itemSize = 0.0;
                            if (itemIndex >= itemCount) {
                                break;
                            }
                            JSONObject itemObject = itemsArray.optJSONObject(itemIndex);
                            int itemId = itemObject != null ? itemObject.optInt("id") : 0;
                            String itemTitleValue;
                            if (itemObject != null) {
                                itemTitleValue = itemObject.optString("title");
                            } else {
                                itemTitleValue = null;
                            }
                            String itemTitle = itemTitleValue == null ? "" : itemTitleValue;
                            String itemNameValue;
                            if (itemObject != null) {
                                itemNameValue = itemObject.optString("name");
                            } else {
                                itemNameValue = null;
                            }
                            String itemName = itemNameValue == null ? "" : itemNameValue;
                            String itemDescriptionValue;
                            if (itemObject != null) {
                                itemDescriptionValue = itemObject.optString("description");
                            } else {
                                itemDescriptionValue = null;
                            }
                            String itemDescription = itemDescriptionValue == null ? "" : itemDescriptionValue;
                            JSONObject itemCover;
                            if (itemObject != null) {
                                itemCover = itemObject.optJSONObject("cover");
                            } else {
                                itemCover = null;
                            }
                            String itemCoverSmall;
                            if (itemCover != null) {
                                itemCoverSmall = itemCover.optString("sm");
                            } else {
                                itemCoverSmall = null;
                            }
                            if (itemCoverSmall == null) {
                                itemCoverSmall = "";
                            }
                            String itemCoverMedium;
                            if (itemCover != null) {
                                itemCoverMedium = itemCover.optString("md");
                            } else {
                                itemCoverMedium = null;
                            }
                            if (itemCoverMedium == null) {
                                itemCoverMedium = "";
                            }
                            if (itemCover != null) {
                                itemCover.optString("lg");
                            }
                            if (itemCover != null) {
                                itemCover.optString("xl");
                            }
                            // Written the other way round from loadIssue but with the same result:
                            // items get the medium cover on tablets and the small one otherwise.
                            if (!((DeviceInfoPreferences) DeviceInfoPreferences.holder.getInstance()).isTablet()) {
                                itemCoverMedium = itemCoverSmall;
                            }
                            String itemDeepLinkValue;
                            if (itemObject != null) {
                                itemDeepLinkValue = itemObject.optString("deep_link");
                            } else {
                                itemDeepLinkValue = null;
                            }
                            String itemDeepLink = itemDeepLinkValue == null ? "" : itemDeepLinkValue;
                            if (itemObject != null) {
                                itemSize = itemObject.optDouble("size");
                            }
                            items.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, itemCoverMedium,
                                    itemDeepLink, itemSize, 512));
                            itemIndex++;
                        }
                        PublisherInfo magazine = new PublisherInfo(magazineId, magazineName, publisherName, magazineDescription,
                                isFollowed, logo, items);
                        if (issueObject != null) {
                            issueObject.optLong("downloaded_at");
                        }
                        // The size is 0.0 when the issue object is absent or its size is not
                        // numeric, otherwise the value read.
                        double size = (issueObject != null && Double.isNaN(issueObject.optDouble("size")))
                                || issueObject == null ? 0.0 : issueObject.optDouble("size");
                        activity.issueDetails = new Issue(id, name, description, updatedAt, webLink, deepLink,
                                subscribe, price, issues, region, language, likesCount, coverSmall, status, magazine,
                                "", "", size);
                        ImageView logoView = activity.binding.mImageViewLogo;
                        Issue details = activity.issueDetails;
                        PublisherInfo magazine1;
                        String logoUrl;
                        if (details != null && (magazine1 = details.magazine) != null) {
                            logoUrl = magazine1.pictureUrl;
                        } else {
                            logoUrl = null;
                        }
                        boolean purchasedIssue = false;
                        // The magazine's picture URL is loaded into the toolbar logo; a null URL
                        // is passed on as null.
                        ImageLoader.loadImage(logoView, logoUrl, 0, 30);
                        Issue details1 = activity.issueDetails;
                        ContentStatus status1;
                        boolean subscribedIssue;
                        // Reading events are fetched only for issues that are subscribed or
                        // purchased; other issues get a pager without event thresholds or inserted
                        // pages.
                        if (details1 != null && (status1 = details1.status) != null && status1.subscribed) {
                            subscribedIssue = true;
                        } else {
                            subscribedIssue = false;
                        }
                        if (!subscribedIssue) {
                            if (details1 != null) {
                                ContentStatus status2 = details1.status;
                                if (status2 != null && status2.purchased) {
                                    purchasedIssue = true;
                                }
                            }
                            if (purchasedIssue) {
                                activity.fetchEvents();
                            }
                        } else {
                            activity.fetchEvents();
                        }
                        activity.setupPager();
                    } catch (JSONException | URISyntaxException e) {
                        throw sneakyThrow(e);
                    }
                }

                // Any request failure hides the loader and shows the no-internet layout, whose
                // retry button calls reload.
                @Override
                public final void onError(ANError error) {
                    LockedPublicationActivity activity = LockedPublicationActivity.this;
                    activity.hideLoading();
                    activity.onLoadFailed();
                }
            });
        }
    }

    /**
     * Tells the server the issue was opened at currentPage and receives event thresholds and extra
     * pages to insert; request errors are ignored.
     */
    public final void fetchEvents() {
        HashMap<String, Integer> map = MapsKt.hashMapOf(new Pair<>(getString(R.string.page_key), currentPage));
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiService = ApiClient.instance;
        if (apiService != null) {
            apiService.openIssue(issueId, map, "LockedPublicationActivity").getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public final void onResponse(JSONObject object) {
                    try {
                        LockedPublicationActivity activity = LockedPublicationActivity.this;
                        JSONArray eventsArray;
                        if (object != null) {
                            // getJSONArray throws when the events key is absent, so a response
                            // without it stops the whole handler through the rethrow.
                            eventsArray = object.getJSONArray(activity.getString(R.string.events_key));
                        } else {
                            eventsArray = null;
                        }
                        if (eventsArray != null) {
                            ArrayList<Integer> onPage = new ArrayList<>();
                            ArrayList<Integer> onPercent = new ArrayList<>();
                            int length = eventsArray.length();
                            for (int i = 0; i < length; i++) {
                                String event = eventsArray.getString(i);
                                // Events are "type:value" strings. Example: "on-page:3" adds 3 to
                                // the page list and "on-percent:50" adds 50 to the percent list;
                                // on-every and unknown types are skipped, and a value that is not
                                // an integer makes parseInt throw NumberFormatException, which is
                                // not caught.
                                List<String> parts = StringsKt.split(event, new String[]{":"}, false, 0);
                                int value = Integer.parseInt(parts.get(1));
                                String type = parts.get(0);
                                switch (type) {
                                    case "on-page":
                                        onPage.add(Integer.valueOf(value));
                                        break;
                                    case "on-percent":
                                        onPercent.add(Integer.valueOf(value));
                                        break;
                                    case "on-every":
                                    default:
                                        break;
                                }
                            }
                            // Replaces any earlier thresholds, including percent entries already
                            // set to 101.
                            activity.pageEvents = new ProgressMarks(onPage, onPercent);
                        }
                        JSONArray additionalPages;
                        if (object != null) {
                            additionalPages = object.getJSONArray(activity.getString(R.string.additional_pages_key));
                        } else {
                            additionalPages = null;
                        }
                        if (additionalPages != null) {
                            int length = additionalPages.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject pageObject = additionalPages.getJSONObject(i);
                                int id = pageObject != null ? pageObject.optInt("id") : 0;
                                String nameValue;
                                if (pageObject != null) {
                                    nameValue = pageObject.optString("name");
                                } else {
                                    nameValue = null;
                                }
                                String name = nameValue == null ? "" : nameValue;
                                String titleValue;
                                if (pageObject != null) {
                                    titleValue = pageObject.optString("title");
                                } else {
                                    titleValue = null;
                                }
                                String title = titleValue == null ? "" : titleValue;
                                String typeValue;
                                if (pageObject != null) {
                                    typeValue = pageObject.optString("type");
                                } else {
                                    typeValue = null;
                                }
                                String type = typeValue == null ? "" : typeValue;
                                String urlValue;
                                if (pageObject != null) {
                                    urlValue = pageObject.optString("url");
                                } else {
                                    urlValue = null;
                                }
                                String url = urlValue == null ? "" : urlValue;
                                String screenshotValue;
                                if (pageObject != null) {
                                    screenshotValue = pageObject.optString("screenshot");
                                } else {
                                    screenshotValue = null;
                                }
                                String screenshot = screenshotValue == null ? "" : screenshotValue;
                                String fitValue;
                                if (pageObject != null) {
                                    fitValue = pageObject.optString("fit");
                                } else {
                                    fitValue = null;
                                }
                                String fit = fitValue == null ? "" : fitValue;
                                int pageNumber = pageObject != null ? pageObject.optInt("page_number") : 0;
                                ChapterLink additionalPage = new ChapterLink(id, name, title, type, url,
                                        screenshot, fit, pageNumber);
                                BookContent publication0 = activity.publication;
                                if (publication0 != null) {
                                    ArrayList<Chapter> chapters = publication0.chapters;
                                    if (chapters != null) {
                                        Chapter.ChapterBuilder chapterBuilder = new Chapter.ChapterBuilder();
                                        chapterBuilder.link = additionalPage;
                                        chapterBuilder.isAdditional = true;
                                        Chapter chapter = chapterBuilder.build();
                                        // Each extra page is inserted into the chapter list at its
                                        // page number, in array order, shifting later chapters.
                                        // Example: [p1, p2, p3] with an extra page numbered 1
                                        // becomes [p1, A, p2, p3]; a number larger than the list
                                        // size makes add throw IndexOutOfBoundsException.
                                        chapters.add(additionalPage.pageNumber, chapter);
                                    }
                                }
                            }
                        }
                        BookContent publication0 = activity.publication;
                        if (publication0 != null) {
                            ArrayList<Chapter> chapters = publication0.chapters;
                            if (chapters != null) {
                                // Selection is recomputed for every chapter after insertion, using
                                // the additional page's number for extra pages.
                                for (Chapter chapter : chapters) {
                                    int page = activity.currentPage;
                                    ChapterLink additionalPage = chapter.additionalPage;
                                    chapter.isSelected = page == (additionalPage != null ? additionalPage.pageNumber
                                            : chapter.pageNumber);
                                }
                            }
                        }
                        RecyclerView.Adapter<?> adapter = activity.pagerAdapter;
                        if (adapter != null) {
                            // The adapter is refreshed for all items because insertions shift
                            // positions; when setupPager has not run yet there is no adapter to
                            // refresh.
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        throw sneakyThrow(e);
                    }
                }

                @Override
                public final void onError(ANError error) {}
            });
        }
    }

    /**
     * Marks the activity's own intent for reload and starts it again; when that intent reaches
     * this instance through onNewIntent, the flag makes it call loadIssue.
     */
    public final void reload() {
        getIntent().putExtra("reload", true);
        startActivity(getIntent());
    }

    /**
     * Shows the no-internet layout so the retry button is visible; setupPager hides it again on
     * the next successful build.
     */
    @Override
    public final void onLoadFailed() {
        RetryBinding noInternet = noInternetBinding;
        View noInternetView;
        if (noInternet != null) {
            noInternetView = noInternet.mLayoutNoInternet;
        } else {
            noInternetView = null;
        }
        if (noInternetView != null) {
            noInternetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling from the purchase fragment closes the reader.
     */
    @Override
    public final void onCancel() {
        finish();
    }

    /**
     * Runs on the main thread and shows any posted API error as "status: message", for example
     * "404: Not found", in a dialog with a close button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAnErrorHandler(ApiError mAnErrorHandler) {
        String message = mAnErrorHandler.statusCode + ": " + mAnErrorHandler.message;
        String close = getString(R.string.close);
        showDescriptionDialog(message, close, true);
    }

    @Override
    public final void onBackPressed() {
        // Sets the notify result before super, since super finishes the activity.
        setResult(getResources().getInteger(R.integer.ISSUE_NOTIFY));
        super.onBackPressed();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an intent flagged by reload triggers a fresh loadIssue; any other new intent is
        // ignored here.
        if (intent != null ? intent.getBooleanExtra("reload", false) : false) {
            loadIssue();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the back path so the notify result is set the same way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page timer restarts on every resume. On later resumes the inactive time is the
        // resume time in seconds minus the page start time saved at pause. Example: page started
        // at 1000 s, resumed at 1090 s gives inactiveSeconds 90.
        long now = pageStartTime = System.currentTimeMillis();
        if (hasResumed) {
            inactiveSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(now) - pausedSeconds;
        }
        hasResumed = true;
        pausedSeconds = 0;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering in onStop pairs with onStart, so no EventBus message reaches a stopped
        // screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * A successful purchase reloads the issue so the newly available pages are built again.
     */
    public final void onPurchaseSuccess() {
        reload();
    }

    /**
     * A successful subscription reloads the issue in the same way; the subscription type is not
     * used.
     */
    public final void onSubscriptionSuccess(String mSubscriptionType) {
        reload();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the declared return type only lets callers write throw
        // sneakyThrow(e) so the compiler sees the branch end.
        throw (T) thrown;
    }

    // Shrinks neighbouring pages while the pager is swiped.
    public static final class ScalePageTransformer implements ViewPager2.PageTransformer {
        /**
         * Lower bound for the scale of pages to the right of centre: 1 − |0.85 − 1| × 5 = 0.25,
         * within float rounding.
         */
        public final float threshold;

        public ScalePageTransformer() {
            float one = 1;
            threshold = one - Math.abs(0.85F - one) * 5;
        }

        @Override
        public final void transformPage(View view, float position) {
            if (!(position <= -1.0F)) {
                if (position <= 0.0F) {
                    // Left of centre the scale shrinks linearly but not below 0.85. Example:
                    // position −0.5 gives 1 − 0.1 = 0.9, and −0.75 reaches 0.85.
                    float max = Math.max(0.85F, 1 - Math.abs(position / 5));
                    view.setScaleX(max);
                    view.setScaleY(max);
                    return;
                }
                if (position <= 1.0F) {
                    float limit = threshold;
                    // Right of centre the page stays full size up to 0.25 and then shrinks.
                    // Example: position 0.5 gives 1 − 0.25 / 5 = 0.95, and position 1 gives 1 −
                    // 0.75 / 5 = 0.85, meeting the outer value.
                    float scale = 1 - Math.abs(Math.max(limit, position) - limit) / 5;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    return;
                }
            }
            view.setScaleX(0.85F);
            view.setScaleY(0.85F);
        }
    }
}

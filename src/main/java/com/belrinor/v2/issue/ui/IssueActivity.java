/*
 * Shows one magazine issue and drives the reading, purchase, bookmark and download flows from it.
 * onCreate binds the views by hand, reads the issue id into purchaseState, and then loadIssue
 * fetches the issue JSON. The response is parsed into the issue field, and the cover, titles,
 * description and primary button are filled from it. The primary button leads to
 * onDownloadButtonClicked, which opens the publication, aborts a running download, or goes through
 * sign-in and showPurchaseOptions to a bottom sheet or a paywall dialog. Screens opened for a
 * result return through resultLauncher, and EventBus events received between onStart and onStop
 * update the UI for the matching issue id. Download state comes from the static
 * DownloadServiceV2.startIds, and local purchase records come from PurchasePreferences.
 */
package com.belrinor.v2.issue.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.issue.BookmarkResponseCallback;
import app.issue.DeleteResponseCallback;
import app.collection.NoOpCallback;
import actions.CancelLambda;
import app.collection.EmptyAction;
import app.issue.IssueUiUpdateTask;
import app.issue.PrivacyPolicyLambda;
import app.issue.ReportLambda;
import app.issue.ReportWithoutDetailsLambda;
import app.issue.TermsOfServiceLambda;

import app.api.ApiClient;

import app.base.SubscriptionActivity2;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.catalog.ContentStatus;
import app.catalog.Issue;
import app.catalog.IssueItem;
import app.catalog.PaywallScreen;
import app.catalog.PlanInfo;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.download.receiver.AbortDownloadingReceiver;
import com.belrinor.download.service.DownloadServiceV2;
import com.belrinor.magazine.ui.MagazineActivity;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import config.ApiConfig;

import issue.InThisIssueFragment;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import databinding.ActivityIssueBinding;
import app.ui.binding.ButtonFrameImageButtonsBinding;

import app.counter.IntHolderA;
import app.counter.IntHolderB;
import app.counter.IntHolderC;

import app.dialog.LotteryDialog2;

import app.pair.IntBox;
import app.pair.IntPair;

import app.error.ApiError;

import images.ImageLoader;

import app.issues2.IssueListFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.link.DeepLink;
import app.link.TransitionCover;

import app.article.SwitchListener;

import publisher.PublisherInfo;

import app.events.EventMessage;

import com.androidnetworking.error.ANError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.subscription4.SubscriptionBottomSheetFragment;

import app.prefs.AppSettingsPreferences;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.prefs.PurchasePreferences;
import app.prefs.UserPreferences;

import app.subscription2.PurchaseIds;

import sheet.MoreBottomSheetFragment;

import snackbar.SnackbarHelper;
import snackbar.SnackbarHelper;

import app.tasks.DispatchRunnable;

import androidx.core.app.ActivityCompat;

import views.ViewFinder;

public final class IssueActivity extends SubscriptionActivity2 implements View.OnClickListener, MoreBottomSheetFragment.Listener {
    /**
     * Used as the fallback when the issue id extra is absent, and also as the visibility value 0
     * (View.VISIBLE) for the unlimited plan row. An issue id equal to this value makes onCreate
     * finish the screen instead of building it.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built by hand in onCreate after every required view has been found, so later code reads its
     * views without null checks. The exception is scrollView, which is never checked.
     */
    public ActivityIssueBinding binding;
    /**
     * Null when the layout has no included button row, which is why every access to the primary,
     * bookmark and more buttons goes through a null check.
     */
    public ButtonFrameImageButtonsBinding actionButtons;
    /**
     * Null until the first successful loadIssue response, and replaced as a whole on each reload.
     * Every reader null-checks it, and a missing status sends startDownload and
     * onDownloadButtonClicked down different paths (see there).
     */
    public Issue issue;
    public boolean isResumed;
    public IssueListFragment latestFragment;
    public IssueListFragment recommendedFragment;
    public InThisIssueFragment inThisIssueFragment;
    /**
     * Measured once in onCreate and handed to each of the three child fragments under width_key;
     * it is not updated on rotation or resize.
     */
    public int screenWidth;
    /**
     * Built from the first paywall response and reused. Later calls to showPurchaseOptions show
     * this same dialog, so its text always comes from the first response.
     */
    public AlertDialog subscribeDialog;
    /**
     * Set by onShareClicked when the share chooser opens and consumed in the next onResume, so
     * each share is reported to the server once.
     */
    public boolean pendingShare;
    /**
     * Copy of the description now shown. It is set again when the text is expanded or collapsed
     * and is sent as the title extra to the locked preview.
     */
    public String description = "";
    /**
     * Shared by every screen opened for a result: sign-in, payment, publication and locked
     * preview. Each of them returns to the same SwitchListener.
     */
    public final ActivityResultLauncher resultLauncher;

    public IssueActivity() {
        StartActivityForResult contract = new StartActivityForResult();
        // registerForActivityResult must be called before the activity reaches STARTED, and
        // registering in the constructor meets that rule. Moving this into a click handler or a
        // later lifecycle method would throw.
        resultLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new SwitchListener(this, 5));
    }

    /**
     * Bit 0 of flags forces openPurchase to false. With flags 3, 3 & 1 = 1, so loadIssue receives
     * false. With flags 0 the argument passes through unchanged. Both call sites pass 3. The
     * second loadIssue argument is always false here, so this path never starts a download on its
     * own.
     */
    public static void refreshIssue(IssueActivity activity, boolean openPurchase, int flags) {
        openPurchase = (flags & 1) == 0 ? openPurchase : false;
        activity.loadIssue(openPurchase, false);
    }

    /**
     * The extra names are the title_key and link_key string resources, so WebViewActivity must
     * read them with the same resources.
     */
    public static final void openWebView(IssueActivity issueActivity, String title, String link) {
        Intent intent = new Intent(issueActivity, WebViewActivity.class);
        intent.putExtra(issueActivity.getString(R.string.title_key), title);
        intent.putExtra(issueActivity.getString(R.string.link_key), link);
        issueActivity.startActivity(intent);
    }

    // Flips the bookmark flag of the loaded issue and mirrors it on the bookmark button.
    public static final void toggleSelection(IssueActivity activity) {
        Issue current = activity.issue;
        ContentStatus currentStatus = current != null ? current.status : null;
        boolean bookmarked = currentStatus != null ? currentStatus.isBookmarked : false;
        boolean selected = !bookmarked;
        ContentStatus status = current != null ? current.status : null;
        // With no issue or no status loaded, the new state counts as selected and only the button
        // changes, because there is no status to write it to.
        if (status != null) {
            status.isBookmarked = selected;
        }
        ButtonFrameImageButtonsBinding buttons = activity.actionButtons;
        View bookmarkButton = buttons != null ? buttons.firstImageButton : null;
        if (bookmarkButton != null) {
            bookmarkButton.setSelected(selected);
        }
    }

    /**
     * Shows the loading indicator, then GETs issuesUrl/<id> with id taken from purchaseState, so
     * purchaseState must hold the issue id before this call. The request carries the IssueActivity
     * tag, which onDestroy cancels. On success autoMarkRead runs onDownloadButtonClicked, and
     * otherwise clickDownloadButton runs startDownload; when both are true, only the first runs.
     * Any failure shows a retry prompt on the root layout.
     */
    public final void loadIssue(boolean autoMarkRead, boolean clickDownloadButton) {
        showLoading();
        // The shared client is created on first use. The same check comes before every request in
        // this activity, so no caller depends on another having run first.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiConfig apiConfig = ApiClient.instance;
        if (apiConfig != null) {
            int mIssueId = purchaseState;
            ApiClient.createGet(apiConfig.issuesUrl + "/" + mIssueId, "IssueActivity").getAsJSONObject(new JSONObjectRequestListener() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        hideLoading();
                        // Each field falls back to a default. org.json opt methods return an empty
                        // string, 0 or false for missing keys, and the null checks cover a missing
                        // response or a missing data object.
                        JSONObject data = response != null ? response.optJSONObject(getString(R.string.data_key)) : null;
                        int id = data != null ? data.optInt("id") : 0;
                        String name = "";
                        String nameValue = data != null ? data.optString("name") : null;
                        if (nameValue != null) {
                            name = nameValue;
                        }
                        String description = data != null ? data.optString("description") : null;
                        if (description == null) {
                            description = "";
                        }
                        String updated_at = data != null ? data.optString("updated_at") : null;
                        String updatedAt = updated_at != null ? updated_at : "";
                        String web_link = data != null ? data.optString("web_link") : null;
                        String webLink = web_link != null ? web_link : "";
                        String deep_link = data != null ? data.optString("deep_link") : null;
                        String deepLink = deep_link != null ? deep_link : "";
                        String subscribe = data != null ? data.optString("subscribe") : null;
                        String subscribeValue = subscribe != null ? subscribe : "";
                        String price = data != null ? data.optString("price") : null;
                        String priceValue = price != null ? price : "";
                        String issues = data != null ? data.optString("issues") : null;
                        String issuesValue = issues != null ? issues : "";
                        String region = data != null ? data.optString("region") : null;
                        String regionValue = region != null ? region : "";
                        String language = data != null ? data.optString("language") : null;
                        String languageValue = language != null ? language : "";
                        int likesCount = data != null ? data.optInt("likes_count") : 0;
                        if (data != null) {
                            data.optInt("reviews_count");
                        }
                        JSONObject cover = data != null ? data.optJSONObject("cover") : null;
                        String img_sm = cover != null ? cover.optString("sm") : null;
                        String coverUrl = img_sm != null ? img_sm : "";
                        String img_md = cover != null ? cover.optString("md") : null;
                        String coverMdUrl = img_md != null ? img_md : "";
                        if (cover != null) {
                            cover.optString("lg");
                        }
                        if (cover != null) {
                            cover.optString("xl");
                        }
                        // Tablets get the md cover URL in place of sm. The loop below makes the
                        // same swap for each item cover.
                        if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getValue()).isTablet()) {
                            coverUrl = coverMdUrl;
                        }
                        JSONObject status = data != null ? data.optJSONObject("status") : null;
                        boolean purchased = status != null ? status.optBoolean("purchased") : false;
                        boolean subscribed = status != null ? status.optBoolean("subscribed") : false;
                        boolean can_comment = status != null ? status.optBoolean("can_comment") : false;
                        boolean has_preview = status != null ? status.optBoolean("has_preview") : false;
                        boolean liked = status != null ? status.optBoolean("liked") : false;
                        boolean is_bookmarked = status != null ? status.optBoolean("is_bookmarked") : false;
                        ContentStatus contentStatus = new ContentStatus(purchased, subscribed, can_comment, has_preview, liked, is_bookmarked);
                        JSONObject magazine = data != null ? data.optJSONObject("magazine") : null;
                        ArrayList<IssueItem> list = new ArrayList<>();
                        // Unlike the opt calls, getInt throws JSONException when the magazine
                        // object has no numeric id. The catch below rethrows it after hideLoading
                        // has already run, so the view is not filled for that response.
                        int magazineId = magazine != null ? magazine.getInt("id") : 0;
                        String magazineName = magazine != null ? magazine.optString("name") : null;
                        if (magazineName == null) {
                            magazineName = "";
                        }
                        String publisher_name = magazine != null ? magazine.optString("publisher_name") : null;
                        if (publisher_name == null) {
                            publisher_name = "";
                        }
                        String magazineDescription = magazine != null ? magazine.optString("description") : null;
                        if (magazineDescription == null) {
                            magazineDescription = "";
                        }
                        boolean is_followed = magazine != null ? magazine.optBoolean("is_followed") : false;
                        String logo = magazine != null ? magazine.optString("logo") : null;
                        if (logo == null) {
                            logo = "";
                        }
                        // A missing items array becomes an empty one, so the loop runs zero times
                        // and the magazine keeps an empty list.
                        JSONArray items = magazine != null ? magazine.optJSONArray("items") : null;
                        if (items == null) {
                            items = new JSONArray();
                        }
                        int length = items.length();
                        // Every array entry becomes an IssueItem. A non-object entry is not
                        // skipped but yields id 0, empty strings and size 0.0. An object without
                        // size gets NaN from optDouble, because no NaN check is made here.
                        for (int i = 0; i < length; i++) {
                            JSONObject item = items.optJSONObject(i);
                            int itemId = item != null ? item.optInt("id") : 0;
                            String itemTitle = item != null ? item.optString("title") : null;
                            if (itemTitle == null) {
                                itemTitle = "";
                            }
                            String itemName = item != null ? item.optString("name") : null;
                            if (itemName == null) {
                                itemName = "";
                            }
                            String itemDescription = item != null ? item.optString("description") : null;
                            if (itemDescription == null) {
                                itemDescription = "";
                            }
                            JSONObject itemCover = item != null ? item.optJSONObject("cover") : null;
                            String itemImgSm = itemCover != null ? itemCover.optString("sm") : null;
                            String itemCoverUrl = itemImgSm != null ? itemImgSm : "";
                            String itemImgMd = itemCover != null ? itemCover.optString("md") : null;
                            String itemCoverMdUrl = itemImgMd != null ? itemImgMd : "";
                            if (itemCover != null) {
                                itemCover.optString("lg");
                            }
                            if (itemCover != null) {
                                itemCover.optString("xl");
                            }
                            if (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getValue()).isTablet()) {
                                itemCoverUrl = itemCoverMdUrl;
                            }
                            String itemDeepLink = item != null ? item.optString("deep_link") : null;
                            if (itemDeepLink == null) {
                                itemDeepLink = "";
                            }
                            list.add(new IssueItem(itemId, itemTitle, itemName, itemDescription, itemCoverUrl, itemDeepLink, item != null ? item.optDouble("size") : 0.0d, 512));
                        }
                        // The magazine info carries the item list built above, and the Issue
                        // receives it as its magazine.
                        PublisherInfo readerMagazineInfo = new PublisherInfo(magazineId, magazineName, publisher_name, magazineDescription, is_followed, logo, list);
                        if (data != null) {
                            data.optLong("downloaded_at");
                        }
                        // optDouble returns NaN for a missing or non-numeric size, and that case
                        // gives 0.0, as does a missing data object. Example: {"size": 12.5} gives
                        // 12.5, and a response with no size key gives 0.0.
                        boolean isNaN = data != null && Double.isNaN(data.optDouble("size"));
                        double size = (!isNaN && data != null) ? data.optDouble("size") : 0.0d;
                        // Replaces the previous issue as a whole, so local status changes made
                        // earlier, such as those from onSubscriptionTypeSet or toggleSelection,
                        // are lost on each reload.
                        issue = new Issue(id, name, description, updatedAt, webLink, deepLink, subscribeValue, priceValue, issuesValue, regionValue, languageValue, likesCount, coverUrl, contentStatus, readerMagazineInfo, "", "", size);
                        ImageView imageView = binding.coverView;
                        Intrinsics.checkNotNullExpressionValue(imageView, "binding.mImageViewCover");
                        ImageLoader.load(imageView, issue != null ? issue.image : null, R.drawable.placeholder_magazine, true, 16);
                        PublisherInfo magazineInfo = issue != null ? issue.magazine : null;
                        binding.magazineNameView.setText(magazineInfo != null ? magazineInfo.name : null);
                        binding.issueNameView.setText(issue != null ? issue.title : null);
                        String issueDescription = issue != null ? issue.description : null;
                        if (issueDescription == null) {
                            issueDescription = "";
                        }
                        // The local variable description hides the field, so the field is set
                        // through IssueActivity.this. The field keeps the shown text for the
                        // expand toggle and the locked preview title.
                        IssueActivity.this.description = issueDescription;
                        binding.descriptionView.setText(issueDescription);
                        ContentStatus issueStatus = issue != null ? issue.status : null;
                        // 0 and 8 are View.VISIBLE and View.GONE, so the preview block shows only
                        // when the status reports has_preview.
                        binding.previewLayout.setVisibility((issueStatus != null && issueStatus.hasPreview) ? 0 : 8);
                        View firstImageButton = actionButtons != null ? actionButtons.firstImageButton : null;
                        if (firstImageButton != null) {
                            boolean bookmarked = issueStatus != null ? issueStatus.isBookmarked : false;
                            firstImageButton.setSelected(bookmarked);
                        }
                        // The label is chosen in this order: pending when startIds holds a
                        // positive value for this issue, then read when subscribed, then read when
                        // purchased or when PurchasePreferences has an entry for the id, and
                        // otherwise subscribe. Example: not subscribed and not purchased, but with
                        // a local purchase entry, gives read.
                        if (DownloadServiceV2.startIds.get(purchaseState, 0) > 0) {
                            TextView textView = actionButtons != null ? actionButtons.button : null;
                            if (textView != null) {
                                textView.setText(getString(R.string.pending));
                            }
                        } else {
                            if (issueStatus != null && issueStatus.subscribed) {
                                TextView readButton = actionButtons != null ? actionButtons.button : null;
                                if (readButton != null) {
                                    readButton.setText(getString(R.string.read));
                                }
                                TextView readButtonView = actionButtons != null ? actionButtons.button : null;
                                if (readButtonView != null) {
                                    readButtonView.setVisibility(0);
                                }
                            } else {
                                boolean isPurchased = issueStatus != null ? issueStatus.purchased : false;
                                if (isPurchased || ((PurchasePreferences) PurchasePreferences.factory.getValue()).hasEntry(purchaseState)) {
                                    TextView readButton = actionButtons != null ? actionButtons.button : null;
                                    if (readButton != null) {
                                        readButton.setText(getString(R.string.read));
                                    }
                                    TextView readButtonView = actionButtons != null ? actionButtons.button : null;
                                    if (readButtonView != null) {
                                        readButtonView.setVisibility(0);
                                    }
                                } else {
                                    TextView subscribeButton = actionButtons != null ? actionButtons.button : null;
                                    if (subscribeButton != null) {
                                        subscribeButton.setText(getString(R.string.subscribe));
                                    }
                                    TextView subscribeButtonView = actionButtons != null ? actionButtons.button : null;
                                    if (subscribeButtonView != null) {
                                        subscribeButtonView.setVisibility(0);
                                    }
                                }
                            }
                        }
                        // Runs after the issue and the button state are set, so
                        // onDownloadButtonClicked and startDownload see the status just parsed.
                        if (autoMarkRead) {
                            onDownloadButtonClicked();
                        } else if (clickDownloadButton) {
                            startDownload();
                        }
                    } catch (Throwable th) {
                        // Catches both parsing errors and view errors. hideLoading was the first
                        // statement of the try, so the indicator is already hidden when this
                        // rethrows.
                        throw rethrow(th);
                    }
                }

                @Override
                public void onError(ANError error) {
                    hideLoading();
                    CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
                    Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
                    // Used for any request failure, whether it came from the network or from the
                    // server.
                    retryInternetConnection(coordinatorLayout);
                }

                // Rethrows checked exceptions from the JSON parsing without declaring them.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The cast to T is unchecked and erased at runtime, so the original exception
                    // object is thrown unchanged. The RuntimeException return type only lets the
                    // caller write throw in front of the call.
                    throw (T) thrown;
                }
            });
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = null;
        if (intent != null) {
            extras = intent.getExtras();
        }
        // Intents without extras leave the current issue in place. Otherwise the id extra replaces
        // purchaseState, becoming 0 when absent, and the issue is fetched again. The child
        // fragments keep the arguments they were created with.
        if (extras == null) {
            return;
        }
        purchaseState = intent.getIntExtra(getString(R.string.issue_id_key), 0);
        refreshIssue(this, false, 3);
    }

    /**
     * Asks the server, with the issue id as a string parameter, which purchase UI applies. A
     * response whose language differs from global_key gets the subscription bottom sheet, and a
     * null response falls into this case too. Only a global response builds the paywall dialog
     * from its data object. A global response without data hides the indicator and shows nothing.
     */
    public final void showPurchaseOptions() {
        showLoading();

        Pair<String, String>[] pairs = new Pair[1];
        pairs[0] = new Pair(getString(R.string.issue_id_key), String.valueOf(purchaseState));
        HashMap<String, String> params = MapsKt.hashMapOf(pairs);
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        if (apiClient != null) {
            apiClient.getWithEndpoint("IssueActivity", params).getAsJSONObject(new JSONObjectRequestListener() {
                @Override
                public void onResponse(JSONObject response) {
                    hideLoading();
                    String language = response != null ? response.optString(getString(R.string.language_key)) : null;
                    if (!Intrinsics.areEqual(language, getString(R.string.global_key))) {
                        SubscriptionBottomSheetFragment paywallFragment = new SubscriptionBottomSheetFragment();
                        Bundle args = new Bundle();
                        String issueIdKey = getString(R.string.issue_id_key);
                        String paywallIdValue = String.valueOf(purchaseState);
                        // The bottom sheet reads the issue id from its arguments under
                        // issue_id_key as a string, not as an int.
                        args.putString(issueIdKey, paywallIdValue);
                        paywallFragment.setArguments(args);
                        paywallFragment.show(getSupportFragmentManager(), "MoreBottomSheet");
                        return;
                    }
                    JSONObject data = response.optJSONObject(getString(R.string.data_key));
                    if (data == null) {
                        return;
                    }
                    // optString returns an empty string for a missing key, so the null fallbacks
                    // in this block only change anything if a key maps to JSON null handled
                    // differently.
                    String planId = data.optString("plan_id");
                    String planIdValue = planId != null ? planId : "";
                    String productId = data.optString("product_id");
                    String productIdValue = productId != null ? productId : "";
                    String title = data.optString("title");
                    String titleValue = title != null ? title : "";
                    String title2 = data.optString("title2");
                    String title2Value = title2 != null ? title2 : "";
                    String subtitle = data.optString("subtitle");
                    String subtitleValue = subtitle != null ? subtitle : "";
                    String buttonTitle = data.optString("button_title");
                    String buttonTitleValue = buttonTitle != null ? buttonTitle : "";
                    String cancelTitle = data.optString("cancel_title");
                    String cancelTitleValue = cancelTitle != null ? cancelTitle : "";
                    JSONObject descriptionObject = data.optJSONObject("description");
                    String androidDescription = descriptionObject != null ? descriptionObject.optString("android") : null;
                    String descriptionValue = androidDescription != null ? androidDescription : "";
                    JSONObject objPlanInfo = data.optJSONObject("unlimited_plan");
                    String unlimitedPlanId = objPlanInfo != null ? objPlanInfo.optString("plan_id") : null;
                    String unlimitedPlanIdValue = unlimitedPlanId != null ? unlimitedPlanId : "";
                    String unlimitedProductId = objPlanInfo != null ? objPlanInfo.optString("product_id") : null;
                    String unlimitedProductIdValue = unlimitedProductId != null ? unlimitedProductId : "";
                    String text1 = objPlanInfo != null ? objPlanInfo.optString("text1") : null;
                    String text1Value = text1 != null ? text1 : "";
                    String text2 = objPlanInfo != null ? objPlanInfo.optString("text2") : null;
                    String text2Value = text2 != null ? text2 : "";
                    String text3 = objPlanInfo != null ? objPlanInfo.optString("text3") : null;
                    String text3Value = text3 != null ? text3 : "";
                    // Holds the main plan fields together with the unlimited plan, which is nested
                    // as a PlanInfo built from the unlimited_plan object or from empty strings
                    // when that object is missing.
                    PaywallScreen paywall = new PaywallScreen(
                            planIdValue, productIdValue, titleValue, title2Value, subtitleValue, buttonTitleValue, cancelTitleValue, descriptionValue,
                            new PlanInfo(unlimitedPlanIdValue, unlimitedProductIdValue, text1Value, text2Value, text3Value));

                    hideLoading();

                    // The dialog is built only once per activity, so text from a later response
                    // never replaces what the first response set.
                    if (subscribeDialog == null) {
                        LotteryDialog2 dialog = new LotteryDialog2(IssueActivity.this);
                        dialog.cancelable = false;

                        // Headline and subheadline share the one title view, joined by a space and
                        // a line break.
                        String titleText = paywall.headline + " \n" + paywall.subheadline;
                        Intrinsics.checkNotNullParameter(titleText, "string");
                        // Each dialog view is a Kotlin Lazy; getValue creates or returns the view,
                        // and the Intrinsics checks throw if it is null.
                        Object value = dialog.mTextViewTitleSecond.getValue();
                        Intrinsics.checkNotNullExpressionValue(value, "<get-mTextViewTitleSecond>(...)");
                        ((TextView) value).setText(titleText);

                        String subtitleText = paywall.subtitle;
                        Intrinsics.checkNotNullParameter(subtitleText, "string");
                        Object textViewSubTitle = dialog.mTextViewSubTitle.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewSubTitle, "<get-mTextViewSubTitle>(...)");
                        ((TextView) textViewSubTitle).setText(subtitleText);

                        String cancelTitleText = paywall.cancelTitle;
                        Intrinsics.checkNotNullParameter(cancelTitleText, "string");
                        Lazy<TextView> lazyCancelTitle = dialog.mTextViewCancelTitle;
                        Object cancelTitleView = lazyCancelTitle.getValue();
                        Intrinsics.checkNotNullExpressionValue(cancelTitleView, "<get-mTextViewCancelTitle>(...)");
                        ((TextView) cancelTitleView).setText(cancelTitleText);

                        String descriptionText = paywall.descriptionText;
                        Intrinsics.checkNotNullParameter(descriptionText, "string");
                        Object textViewDescription = dialog.mTextViewDescription.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewDescription, "<get-mTextViewDescription>(...)");
                        ((TextView) textViewDescription).setText(descriptionText);

                        String buttonTitleText = paywall.buttonTitle;
                        Intrinsics.checkNotNullParameter(buttonTitleText, "string");
                        Lazy<Button> lazyButton = dialog.mButtonSubscribe;
                        Object buttonSubscribe = lazyButton.getValue();
                        Intrinsics.checkNotNullExpressionValue(buttonSubscribe, "<get-mButtonSubscribe>(...)");
                        ((Button) buttonSubscribe).setText(buttonTitleText);

                        PlanInfo planInfo = paywall.planInfo;
                        String primaryText = planInfo != null ? planInfo.primaryText : null;
                        if (primaryText == null) {
                            primaryText = "";
                        }
                        Object textViewGlobalMagazine = dialog.mTextViewGlobalMagazine.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewGlobalMagazine, "<get-mTextViewGlobalMagazine>(...)");
                        ((TextView) textViewGlobalMagazine).setText(primaryText);

                        // The secondary and footer texts are joined by a single space; for example
                        // "4.99" and "per month" give "4.99 per month". StringBuilder.append(null)
                        // writes the word null, which is what appears if planInfo is null.
                        String monthPriceText = new StringBuilder().append(planInfo != null ? planInfo.secondaryText : null).append(' ').append(planInfo != null ? planInfo.footerText : null).toString();
                        Intrinsics.checkNotNullParameter(monthPriceText, "string");
                        Object monthPrice = dialog.mTextViewMonthPrice.getValue();
                        Intrinsics.checkNotNullExpressionValue(monthPrice, "<get-mTextViewMonthPrice>(...)");
                        ((TextView) monthPrice).setText(monthPriceText);

                        // The unlimited row stays visible unless its plan id is the empty string,
                        // which is what optString yields when unlimited_plan or its plan_id is
                        // missing.
                        boolean unlimitedExists = !Intrinsics.areEqual(planInfo != null ? planInfo.planId : null, "");
                        dialog.getUnlimitedPlan();
                        if (unlimitedExists) {
                            dialog.getUnlimitedPlan().setVisibility(DEFAULT_VALUE);
                        } else {
                            dialog.getUnlimitedPlan().setVisibility(8);
                        }

                        // Each click handler receives the activity, and most also receive the
                        // parsed paywall, so the handlers act on this response's plan and product
                        // ids.
                        ReportLambda reportLambda = new ReportLambda(IssueActivity.this, paywall);
                        dialog.bindClick(dialog.getUnlimitedPlan(), reportLambda);

                        PrivacyPolicyLambda openPrivacyPolicy = new PrivacyPolicyLambda(IssueActivity.this);
                        Object textViewPrivacy = dialog.mTextViewPrivacy.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewPrivacy, "<get-mTextViewPrivacy>(...)");
                        dialog.bindClick((TextView) textViewPrivacy, openPrivacyPolicy);

                        TermsOfServiceLambda openTermsOfService = new TermsOfServiceLambda(IssueActivity.this);
                        Object textViewTerms = dialog.mTextViewTerms.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewTerms, "<get-mTextViewTerms>(...)");
                        dialog.bindClick((TextView) textViewTerms, openTermsOfService);

                        ReportWithoutDetailsLambda clickSubscribe = new ReportWithoutDetailsLambda(IssueActivity.this, paywall);
                        Object closeBtn = lazyButton.getValue();
                        Intrinsics.checkNotNullExpressionValue(closeBtn, "<get-mButtonSubscribe>(...)");
                        dialog.bindClick((Button) closeBtn, clickSubscribe);

                        CancelLambda clickCancelTitle = new CancelLambda(IssueActivity.this, paywall);
                        Object textViewCancelTitle = lazyCancelTitle.getValue();
                        Intrinsics.checkNotNullExpressionValue(textViewCancelTitle, "<get-mTextViewCancelTitle>(...)");
                        dialog.bindClick((TextView) textViewCancelTitle, clickCancelTitle);

                        EmptyAction close = EmptyAction.INSTANCE;
                        Object closeBtn2 = dialog.mImageButtonClose.getValue();
                        Intrinsics.checkNotNullExpressionValue(closeBtn2, "<get-mImageButtonClose>(...)");
                        dialog.bindClick((ImageButton) closeBtn2, close);

                        // create builds the AlertDialog, and this cached result is what every
                        // later call shows.
                        subscribeDialog = dialog.create();
                    }
                    if (subscribeDialog != null) {
                        subscribeDialog.show();
                    }
                }

                @Override
                public void onError(ANError error) {
                    // A failed request only hides the indicator; no message or retry is offered.
                    hideLoading();
                }
            });
        }
    }

    /**
     * Starts the payment list through resultLauncher so its result reaches SwitchListener. The
     * third argument is stored under product_id_key, and launchPaymentAccess fills it from the
     * event's productId.
     */
    public final void launchPayment(String planId, String issueId, String plan) {
        // launch Payment
        Intent intent = new Intent(this, PaymentListActivity.class);
        intent.putExtra(getString(R.string.plan_id_key), planId);
        intent.putExtra(getString(R.string.issue_id_key), issueId);
        intent.putExtra(getString(R.string.product_id_key), plan);
        resultLauncher.launch(intent);
    }

    @Override
    public final void onAccessRequested() {

        // A local purchase entry opens the publication at once. Otherwise a signed-in user starts
        // the download, and startDownload sends the user to purchase options when the loaded
        // status is neither purchased nor subscribed. A signed-out user is sent to sign-in with
        // code 4010, and nothing else happens for now.
        if (((PurchasePreferences) PurchasePreferences.factory.getValue()).hasEntry(purchaseState))
        {
            openPublication();
            return;
        }
        if (!ensureSignedIn(4010))
        {
            startDownload();
        }
        return;
    }

    public final void openPublication() {
        //open publication
        Intent intent = new Intent(this, PublicationActivity.class);
        // The id is sent as an int extra, unlike the string id used in the paywall, bookmark and
        // share requests.
        intent.putExtra(getString(R.string.issue_id_key), purchaseState);
        resultLauncher.launch(intent);
    }

    public final void toggleBookmark() {
        // A signed-out user is sent to sign-in with code 7, and the bookmark is left unchanged.
        if (ensureSignedIn(7)) {
            return;
        }
        ContentStatus status = issue != null ? issue.status : null;
        boolean bookmarked = status != null && status.isBookmarked;
        // The current local flag picks the request: bookmarked sends a POST with
        // DeleteResponseCallback, and not bookmarked sends a PUT with BookmarkResponseCallback.
        // Both send the issue id, page 0 and the current language. Neither the flag nor the button
        // is changed in this method.
        if (bookmarked) {
            Pair<String, String>[] pairs = new Pair[3];
            pairs[0] = new Pair(getString(R.string.issue_id_key), String.valueOf(purchaseState));
            pairs[1] = new Pair(getString(R.string.page_number_key), "0");
            pairs[2] = new Pair(getString(R.string.language_key), ((LocalePreferences) LocalePreferences.factory.getValue()).getLanguage());
            HashMap<String, String> params = MapsKt.hashMapOf(pairs);
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiClient apiClient = ApiClient.instance;
            if (apiClient != null) {
                apiClient.postToServer("IssueActivity", params).getAsJSONObject(new DeleteResponseCallback(this));
            }
        } else {
            Pair<String, String>[] pairs = new Pair[3];
            pairs[0] = new Pair(getString(R.string.issue_id_key), String.valueOf(purchaseState));
            pairs[1] = new Pair(getString(R.string.page_number_key), "0");
            pairs[2] = new Pair(getString(R.string.language_key), ((LocalePreferences) LocalePreferences.factory.getValue()).getLanguage());
            HashMap<String, String> params = MapsKt.hashMapOf(pairs);
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiClient apiClient = ApiClient.instance;
            if (apiClient != null) {
                apiClient.putToServer("IssueActivity", params).getAsJSONObject(new BookmarkResponseCallback(this));
            }
        }
    }

    public final void startDownload() {
        // Only the presence of the key in startIds counts, whatever its value, so a download
        // already tracked for this issue is not started twice; a toast asks the user to wait.
        if (DownloadServiceV2.startIds.indexOfKey(purchaseState) >= 0) {
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        ContentStatus status = issue != null ? issue.status : null;
        // Only a loaded status that is neither purchased nor subscribed leads to purchase options.
        // With no issue or status loaded, the download goes ahead. Example: purchased false and
        // subscribed true starts the download.
        if (status != null && !status.purchased) {
            ContentStatus currentStatus = issue != null ? issue.status : null;
            if (currentStatus != null && !currentStatus.subscribed) {
                showPurchaseOptions();
                return;
            }
        }
        // The wifi_only setting, false by default, is passed to isNetworkAvailable. When that
        // returns false, a no-connection snackbar is shown and nothing starts.
        boolean wifiOnly = ((AppSettingsPreferences) AppSettingsPreferences.factory.getValue()).prefs.getBoolean("wifi_only", false);
        if (isNetworkAvailable(wifiOnly)) {
            TextView readButton = actionButtons != null ? actionButtons.button : null;
            if (readButton != null) {
                readButton.setText(getString(R.string.authorizing));
            }
            Intent intent = new Intent(this, DownloadServiceV2.class);
            // The whole Issue goes in the intent, so it must be Parcelable or Serializable for
            // putExtra to compile, and the service receives it as it is now.
            intent.putExtra(getString(R.string.issue_key), issue);
            startService(intent);
            ContentStatus downloadStatus = issue != null ? issue.status : null;
            // For purchased issues a flag named purchased-<id> is written, for example
            // purchased-42 for id 42. commit writes synchronously, so the flag is stored before
            // the method returns.
            if (downloadStatus != null && downloadStatus.purchased) {
                PurchasePreferences purchasePreferences = (PurchasePreferences) PurchasePreferences.factory.getValue();
                int issueId = purchaseState;
                SharedPreferences.Editor editor = purchasePreferences.prefs.edit();
                editor.putBoolean("purchased-" + issueId, true);
                editor.commit();
            }
        } else {
            CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            String message = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
            SnackbarHelper.show(coordinatorLayout, message, this);
        }
    }

    // Opens the sign-in screen when no user is signed in; returns true if it did.
    public final boolean ensureSignedIn(int resultCode) {
        if (((UserPreferences) UserPreferences.factory.getValue()).isLogged()) {
            return false;
        }
        Intent intent = new Intent(this, SignInActivity.class);
        // The code goes to SignInActivity under activity_result_code. Callers pass their own code
        // (1, 7 or 4010) and must skip their action when this returns true.
        intent.putExtra(getString(R.string.activity_result_code), resultCode);
        resultLauncher.launch(intent);
        return true;
    }

    @Override
    public final void onBackPressed() {
        // ActivityCompat.finishAfterTransition plays the reverse shared-element transition where
        // the platform supports it, and falls back to finish otherwise. Back handling then
        // continues in super.
        ActivityCompat.finishAfterTransition(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Integer magazineIdentifier = null;
        Intrinsics.checkNotNullParameter(view, "view");
        // One listener serves every clickable view in the layout and in the included button row.
        // The primary button always goes to onDownloadButtonClicked, whatever its label says.
        switch (view.getId()) {
            case R.id.mButtonSubscribe:
                onDownloadButtonClicked();
                return;
            case R.id.mImageButtonBookmark:
                toggleBookmark();
                return;
            case R.id.mImageButtonClose:
                onBackPressed();
                return;
            case R.id.mImageButtonMore:
                Bundle bundle = new Bundle();
                // Tells the sheet, under issue_exist_key, whether a local purchase entry exists
                // for this issue.
                bundle.putBoolean(getString(R.string.issue_exist_key), ((PurchasePreferences) PurchasePreferences.factory.getValue()).hasEntry(purchaseState));
                MoreBottomSheetFragment moreBottomSheetFragment = new MoreBottomSheetFragment();
                moreBottomSheetFragment.setArguments(bundle);
                moreBottomSheetFragment.show(getSupportFragmentManager(), "MoreBottomSheet");
                return;
            case R.id.mImageViewCover:
                openPublication();
                return;
            case R.id.mImageViewMoreText:
                ImageView imageView = binding.moreTextView;
                // The arrow's selected state marks the expanded view: selected allows 30 lines and
                // unselected 4. The stored description is set again after the limit changes.
                boolean selected = !imageView.isSelected();
                imageView.setSelected(selected);
                int maxLines = binding.moreTextView.isSelected() ? 30 : 4;
                binding.descriptionView.setMaxLines(maxLines);
                binding.descriptionView.setText(description);
                return;
            case R.id.mTextViewMagazineName:
                Intent intent = new Intent(this, MagazineActivity.class);
                String idKey = getString(R.string.id_key);
                // magazineIdentifier stays null before an issue has loaded, so MagazineActivity
                // then gets a null extra. Because it is a boxed Integer, putExtra resolves to the
                // Serializable overload rather than the int one.
                PublisherInfo publisherInfo = issue != null ? issue.magazine : null;
                if (publisherInfo != null) {
                    magazineIdentifier = publisherInfo.id;
                }
                intent.putExtra(idKey, magazineIdentifier);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and binds each view by id. Each nested check moves missingId
        // forward, so the throw at the end names the first required view that was not found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_issue, null, false);
        View includedReadAndDownloadButtonsView = ViewFinder.findView(R.id.includedReadAndDownloadButtons, inflate);
        ButtonFrameImageButtonsBinding includedReadAndDownloadButtons;
        // break leaves the labeled block with the built row binding. Reaching the end of the block
        // means the layout has no included row, and the binding is null.
        buttons:
        {
            // The included button row is optional; when present all of its children are required.
            if (includedReadAndDownloadButtonsView != null) {
                int missingId = R.id.mButtonSubscribe;
                Button button = (Button) ViewFinder.findView(R.id.mButtonSubscribe, includedReadAndDownloadButtonsView);
                if (button != null) {
                    missingId = R.id.mFrameLayoutDecompress;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(R.id.mFrameLayoutDecompress, includedReadAndDownloadButtonsView);
                    if (frameLayout != null) {
                        missingId = R.id.mImageButtonBookmark;
                        ImageButton imageButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonBookmark, includedReadAndDownloadButtonsView);
                        if (imageButton != null) {
                            missingId = R.id.mImageButtonMore;
                            ImageButton imageButton2 = (ImageButton) ViewFinder.findView(R.id.mImageButtonMore, includedReadAndDownloadButtonsView);
                            if (imageButton2 != null) {
                                LinearLayout linearLayout = (LinearLayout) includedReadAndDownloadButtonsView;
                                includedReadAndDownloadButtons = new ButtonFrameImageButtonsBinding(button, frameLayout, imageButton, imageButton2);
                                break buttons;
                            }
                        }
                    }
                }
                // Reached only when the row exists but one of its children is missing; missingId
                // names the first child not found.
                throw new NullPointerException("Missing required view with ID: ".concat(includedReadAndDownloadButtonsView.getResources().getResourceName(missingId)));
            }
            includedReadAndDownloadButtons = null;
        }
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
        int missingId = R.id.mImageButtonClose;
        ImageButton closeButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonClose, inflate);
        if (closeButton != null) {
            missingId = R.id.mImageViewCover;
            ImageView coverView = (ImageView) ViewFinder.findView(R.id.mImageViewCover, inflate);
            if (coverView != null) {
                missingId = R.id.mImageViewMoreText;
                ImageView moreTextView = (ImageView) ViewFinder.findView(R.id.mImageViewMoreText, inflate);
                if (moreTextView != null) {
                    // The container and mTextView must exist but are not kept in the binding. The
                    // fragments are later placed into the container by its id.
                    if (((LinearLayout) ViewFinder.findView(R.id.mLinearLayoutContainer, inflate)) != null) {
                        missingId = R.id.mLinnerLayoutPreview;
                        FrameLayout previewLayout = (FrameLayout) ViewFinder.findView(R.id.mLinnerLayoutPreview, inflate);
                        if (previewLayout != null) {
                            // The scroll view is not checked, so binding.scrollView may be null,
                            // and onIssueClicked checks for that.
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewFinder.findView(R.id.mNestedScrollView, inflate);
                            missingId = R.id.mTextView;
                            if (((TextView) ViewFinder.findView(R.id.mTextView, inflate)) != null) {
                                missingId = R.id.mTextViewDesc;
                                TextView descriptionView = (TextView) ViewFinder.findView(R.id.mTextViewDesc, inflate);
                                if (descriptionView != null) {
                                    missingId = R.id.mTextViewIssueName;
                                    TextView issueNameView = (TextView) ViewFinder.findView(R.id.mTextViewIssueName, inflate);
                                    if (issueNameView != null) {
                                        missingId = R.id.mTextViewMagazineName;
                                        TextView magazineNameView = (TextView) ViewFinder.findView(R.id.mTextViewMagazineName, inflate);
                                        if (magazineNameView != null) {
                                            binding = new ActivityIssueBinding(coordinatorLayout, includedReadAndDownloadButtons, coordinatorLayout, closeButton, coverView, moreTextView, previewLayout, nestedScrollView, descriptionView, issueNameView, magazineNameView);
                                            actionButtons = includedReadAndDownloadButtons;
                                            // setContentView runs only after every required view
                                            // is found, so a failed check throws before anything
                                            // is shown.
                                            setContentView(coordinatorLayout);
                                            ActionBar actionBar = getSupportActionBar();
                                            if (actionBar != null) {
                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            // Only a nonzero issue id builds the screen. Without
                                            // one, the activity shows download_completed in a
                                            // snackbar and finishes at once.
                                            if (getIntent() != null && getIntent().getIntExtra(getString(R.string.issue_id_key), DEFAULT_VALUE) != 0) {
                                                ButtonFrameImageButtonsBinding buttonFrameImageButtonsBinding = actionButtons;
                                                if (buttonFrameImageButtonsBinding != null) {
                                                    View readButton = buttonFrameImageButtonsBinding.button;
                                                    if (readButton != null) {
                                                        readButton.setOnClickListener(this);
                                                    }
                                                }
                                                binding.coverView.setOnClickListener(this);
                                                binding.closeButton.setOnClickListener(this);
                                                buttonFrameImageButtonsBinding = actionButtons;
                                                if (buttonFrameImageButtonsBinding != null) {
                                                    View bookmarkButton = buttonFrameImageButtonsBinding.firstImageButton;
                                                    if (bookmarkButton != null) {
                                                        bookmarkButton.setOnClickListener(this);
                                                    }
                                                }
                                                binding.magazineNameView.setOnClickListener(this);
                                                buttonFrameImageButtonsBinding = actionButtons;
                                                if (buttonFrameImageButtonsBinding != null) {
                                                    View moreButton = buttonFrameImageButtonsBinding.secondImageButton;
                                                    if (moreButton != null) {
                                                        moreButton.setOnClickListener(this);
                                                    }
                                                }
                                                binding.moreTextView.setOnClickListener(this);
                                                // Set before refreshIssue and before the fragment
                                                // arguments, because all of them read it.
                                                purchaseState = getIntent().getIntExtra(getString(R.string.issue_id_key), DEFAULT_VALUE);
                                                DisplayMetrics metrics = new DisplayMetrics();
                                                // On API 30 and later the real metrics come from the
                                                // activity's display, and older releases use the
                                                // default display. If no display is returned on API
                                                // 30 or later, widthPixels stays 0 and the fragments
                                                // get width 0.
                                                if (Build.VERSION.SDK_INT >= 30) {
                                                    Display display = getDisplay();
                                                    if (display != null) {
                                                        display.getRealMetrics(metrics);
                                                    }
                                                } else {
                                                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                }
                                                screenWidth = metrics.widthPixels;
                                                // With flags 3 this only fetches the issue: it
                                                // neither opens purchase options nor starts a
                                                // download.
                                                refreshIssue(this, false, 3);
                                                Fragment currentInThisIssue = inThisIssueFragment;
                                                // Each fragment is created only when its field is
                                                // null or the fragment is not added. All three get
                                                // the issue id, the screen width and a type key (in
                                                // this issue, latest or recommended) and go into the
                                                // same container.
                                                if (currentInThisIssue == null || !currentInThisIssue.isAdded()) {
                                                    Bundle args = new Bundle();
                                                    args.putInt(getString(R.string.issue_id_key), purchaseState);
                                                    args.putString(getString(R.string.type_key), getString(R.string.in_this_issue_key));
                                                    args.putInt(getString(R.string.width_key), screenWidth);
                                                    InThisIssueFragment thisIssueFragment = new InThisIssueFragment();
                                                    thisIssueFragment.setArguments(args);
                                                    ViewFinder.replaceFragment(this, thisIssueFragment, false, false, R.id.mLinearLayoutContainer);
                                                    inThisIssueFragment = thisIssueFragment;
                                                }
                                                Fragment currentLatest = latestFragment;
                                                if (currentLatest == null || !currentLatest.isAdded()) {
                                                    Bundle args = new Bundle();
                                                    args.putInt(getString(R.string.issue_id_key), purchaseState);
                                                    args.putString(getString(R.string.type_key), getString(R.string.latest_key));
                                                    args.putInt(getString(R.string.width_key), screenWidth);
                                                    IssueListFragment latest = new IssueListFragment();
                                                    latest.setArguments(args);
                                                    ViewFinder.replaceFragment(this, latest, false, false, R.id.mLinearLayoutContainer);
                                                    latestFragment = latest;
                                                }
                                                Fragment currentRecommended = recommendedFragment;
                                                if (currentRecommended == null || !currentRecommended.isAdded()) {
                                                    Bundle args = new Bundle();
                                                    args.putInt(getString(R.string.issue_id_key), purchaseState);
                                                    args.putString(getString(R.string.type_key), getString(R.string.recommended_key));
                                                    args.putInt(getString(R.string.width_key), screenWidth);
                                                    IssueListFragment recommended = new IssueListFragment();
                                                    recommended.setArguments(args);
                                                    ViewFinder.replaceFragment(this, recommended, false, false, R.id.mLinearLayoutContainer);
                                                    recommendedFragment = recommended;
                                                }
                                                return;
                                            }
                                            CoordinatorLayout rootLayout = binding.coordinatorLayout;
                                            Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.mCoordinatorLayout");
                                            String message = getString(R.string.download_completed);
                                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_completed)");
                                            SnackbarHelper.show(rootLayout, message, this);
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        missingId = R.id.mLinearLayoutContainer;
                    }
                }
            }
        }
        // Reached when a top-level required view is missing; the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void onDownloadButtonClicked() {
        // The button toggles. While this issue is in startIds, the click broadcasts the abort
        // action with the id. The intent names AbortDownloadingReceiver explicitly, so only that
        // receiver gets it.
        if (DownloadServiceV2.startIds.indexOfKey(purchaseState) >= 0) {
            Intent intent = new Intent(this, AbortDownloadingReceiver.class);
            intent.setAction("com.belrinor.abort");
            intent.putExtra(getString(R.string.id_key), purchaseState);
            sendBroadcast(intent);
        } else {
            ContentStatus issueStatus = issue != null ? issue.status : null;
            // Subscribed or purchased opens the publication. Anyone else is sent to sign-in with
            // code 1, or, if signed in, to purchase options. With no loaded status, the user also
            // takes the purchase path.
            if (issueStatus == null || !issueStatus.subscribed) {
                boolean purchased = issueStatus != null && issueStatus.purchased;
                if (!purchased) {
                    if (!ensureSignedIn(1)) {
                        showPurchaseOptions();
                    }
                    return;
                }
            }
            openPublication();
        }
    }

    @Subscribe
    public final void onDecompressCompleted(IntHolderA completed) {
        // The default EventBus thread mode delivers on the posting thread, so the UI update goes
        // through runOnUiThread. Events for other issue ids are ignored.
        Intrinsics.checkNotNullParameter(completed, "completed");
        int issueId = purchaseState;
        if (completed.value == issueId) {
            // IssueUiUpdateTask receives a separate code for each event: 3 for completed, 1 for
            // failed, 2 for started and 0 for cancelled.
            runOnUiThread(new IssueUiUpdateTask(this, 3));
        }
    }

    @Subscribe
    public final void onDecompressFailed(IntHolderB failed) {
        Intrinsics.checkNotNullParameter(failed, "failed");
        int issueId = purchaseState;
        if (failed.value == issueId) {
            runOnUiThread(new IssueUiUpdateTask(this, 1));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onDecompressStarted(IntHolderC started) {
        // ASYNC delivery runs on an EventBus background thread, never on the main thread, so the
        // UI work must be posted with runOnUiThread.
        Intrinsics.checkNotNullParameter(started, "started");
        int issueId = purchaseState;
        if (started.value == issueId) {
            runOnUiThread(new IssueUiUpdateTask(this, 2));
        }
    }

    @Subscribe
    public final void onDeepLinkClicked(DeepLink clicked) {
        Intrinsics.checkNotNullParameter(clicked, "clicked");

        Uri uri = Uri.parse(clicked.link);
        // Only links whose type query equals read_issue_key are handled, and any other link is
        // ignored. A missing id or page defaults to "0". A non-numeric value makes
        // Integer.parseInt below throw NumberFormatException.
        if (Intrinsics.areEqual(uri.getQueryParameter(getString(R.string.type_key)), getString(R.string.read_issue_key))) {
            String issueId = uri.getQueryParameter(getString(R.string.id_key));
            if (issueId == null) {
                issueId = "0";
            }
            String pageNumber = uri.getQueryParameter(getString(R.string.page_key));
            if (pageNumber == null) {
                pageNumber = "0";
            }
            String readIssueId = issueId;
            String seekToPage = pageNumber;
            ContentStatus issueStatus = issue != null ? issue.status : null;
            // Access is judged from the loaded issue and purchaseState, not from the id in the
            // link. The preview is locked when the issue is neither subscribed nor purchased and
            // no local purchase entry exists.
            if ((issueStatus == null || !issueStatus.subscribed) && ((issueStatus == null || !issueStatus.purchased) && !((PurchasePreferences) PurchasePreferences.factory.getValue()).hasEntry(purchaseState))) {
                // Not accessible yet: open the locked preview of the issue
                Intent intent = new Intent(this, LockedPublicationActivity.class);
                // The flags are CLEAR_TOP, SINGLE_TOP and NEW_TASK, so an existing locked preview
                // at the top of the task receives the intent instead of another one being stacked.
                intent.addFlags(67108864 | 536870912 | 268435456);
                intent.putExtra(getString(R.string.issue_id_key), Integer.parseInt(readIssueId));
                intent.putExtra(getString(R.string.page_key), Integer.parseInt(seekToPage));
                // The title extra carries the issue description, not its name.
                intent.putExtra(getString(R.string.title_key), description);
                resultLauncher.launch(intent);
                return;
            }
            // redirect to open publication
            openPublication();
        }
    }

    @Override
    public final void onDestroy() {
        // Cancel pending requests tagged for this screen
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // Every request in this activity uses this same fixed tag, so all of its pending
            // requests are cancelled together before the activity is destroyed.
            ApiClient.cancel("IssueActivity");
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onDownloadCancelled(IntBox cancelled) {
        Intrinsics.checkNotNullParameter(cancelled, "cancelled");
        // Both a loaded issue and a matching id are required, so cancel events that arrive before
        // the first load are dropped.
        if (issue != null && purchaseState == cancelled.value) {
            runOnUiThread(new IssueUiUpdateTask(this, 0));
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onDownloading(IntPair downloading) {
        Intrinsics.checkNotNullParameter(downloading, "downloading");
        if (issue != null && purchaseState == downloading.first) {
            // DispatchRunnable gets code 4 and the whole pair, so its values reach the UI thread
            // unchanged.
            runOnUiThread(new DispatchRunnable(4, this, downloading));
        }
    }

    @Subscribe
    public final void onIssueClicked(TransitionCover launchIssue) {
        Intrinsics.checkNotNullParameter(launchIssue, "launchIssue");
        CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
        // false means any network will do. A nonzero index opens a new IssueActivity for that id,
        // and zero shows magazine_not_found; with no network, a no-connection snackbar is shown.
        boolean online = isNetworkAvailable(false);
        int idInOrder = launchIssue.index;
        if (online) {
            if (idInOrder != 0) {
                // launch another Issue Activity
                Intent intent = new Intent(this, IssueActivity.class);
                intent.putExtra(getString(R.string.issue_id_key), idInOrder);
                startActivity(intent);
            } else {
                String message = getString(R.string.magazine_not_found);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.magazine_not_found)");
                showSnackbar(coordinatorLayout, message);
            }
        } else {
            String message = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
            showSnackbar(coordinatorLayout, message);
        }
        // Runs whatever the branch above did, even offline or with index 0: the in-this-issue
        // fragment reloads its pages for the clicked id, and the scroll view returns to the top
        // when it exists.
        InThisIssueFragment fragment = inThisIssueFragment;
        if (fragment != null) {
            fragment.issueId = idInOrder;
            fragment.loadPages(true);
        }
        NestedScrollView nestedScrollView = binding.scrollView;
        if (nestedScrollView != null) {
            nestedScrollView.scrollTo(0, 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        // pendingShare comes from onShareClicked. On the first resume after the chooser, the share
        // is reported once through putToAccount with the id, type issue and page 0, and then the
        // flag is cleared. NoOpCallback ignores the response.
        if (pendingShare) {
            Pair<String, String>[] pairs = new Pair[3];
            pairs[0] = new Pair(getString(R.string.id_key), String.valueOf(purchaseState));
            pairs[1] = new Pair(getString(R.string.type_key), getString(R.string.issue_key));
            pairs[2] = new Pair(getString(R.string.page_key), "0");
            HashMap<String, String> params = MapsKt.hashMapOf(pairs);
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient();
            }
            ApiClient apiClient = ApiClient.instance;
            if (apiClient != null) {
                apiClient.putToAccount("IssueActivity", params).getAsJSONObject(new NoOpCallback());
            }
            pendingShare = false;
        }
    }

    @Override
    public final void onSubscriptionTypeSet(String subscriptionType) {
        Intrinsics.checkNotNullParameter(subscriptionType, "mSubscriptionType");
        // Only the unlimited access type changes anything: the loaded status becomes purchased and
        // subscribed, so startDownload and onDownloadButtonClicked then skip the purchase path.
        // Nothing is sent to the server and the button label is not refreshed here, and the next
        // loadIssue replaces this status.
        if (Intrinsics.areEqual(subscriptionType, getString(R.string.unlimited_access_key))) {
            ContentStatus contentStatus = null;
            ContentStatus contentStatus2 = issue != null ? issue.status : null;
            if (contentStatus2 != null) {
                contentStatus2.purchased = true;
            }
            if (issue != null) {
                contentStatus = issue.status;
            }
            if (contentStatus != null) {
                contentStatus.subscribed = true;
            }
        }
    }

    @Subscribe
    public final void launchPaymentAccess(PurchaseIds event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The event fields map to planId, issueId and productId, and the last one is sent as the
        // product extra.
        launchPayment(event.planId, event.issueId, event.productId);
    }

    @Override
    public final void onShareClicked() {
        // Without a loaded issue nothing happens. The subject is the full title and the text is
        // the web link. 524288 is FLAG_ACTIVITY_NEW_DOCUMENT. pendingShare is set once the chooser
        // starts, so onResume reports a share even if the user closes the chooser.
        if (issue != null) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", issue != null ? issue.fullTitle() : null);
            intent.putExtra("android.intent.extra.TEXT", issue != null ? issue.webLink : null);
            intent.addFlags(524288);
            startActivity(Intent.createChooser(intent, issue != null ? issue.fullTitle() : null));
            pendingShare = true;
        }
    }

    @Subscribe
    public final void onErrorHandler(ApiError anErrorHandler) {
        Intrinsics.checkNotNullParameter(anErrorHandler, "anErrorHandler");
        // Handling of the API error is passed to the UI thread with code 5 and the error object.
        runOnUiThread(new DispatchRunnable(5, this, anErrorHandler));
    }

    @Subscribe
    public final void onMessageEvent(EventMessage event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Event code 5 shows issue_not_found in a snackbar; other codes are ignored.
        if (event.event == 5) {
            CoordinatorLayout coordinatorLayout = binding.coordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            String string = getString(R.string.issue_not_found);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.issue_not_found)");
            SnackbarHelper.show(coordinatorLayout, string, this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared here and set in onResume, so it is true only while the activity is in the
        // foreground.
        isResumed = false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits every @Subscribe handler here
        // to the visible period, so events posted while stopped do not reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}

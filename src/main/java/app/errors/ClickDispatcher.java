/*
 * Routes clicks from many screens through one View.OnClickListener: each instance stores a target
 * object and an integer kind, and onClick casts the target to the type that kind expects, then
 * runs one action on it. The actions close or back out of activities, clear or unmask text fields,
 * forward feed and issue taps to listeners held by view holders, flip the stored list/grid
 * preference, or start asynchronous GET requests whose JSON replies go to callback objects. The
 * only state shared between instances is the lazily created ApiClient.instance and the
 * LocalePreferences singleton. Kind and target must agree, or the cast throws ClassCastException.
 */
package app.errors;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrinor.authenticate.ui.AuthenticationActivity;
import com.belrinor.authenticate.ui.SignInEmailActivity;
import com.belrinor.authenticate.ui.SignUpActivity;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.category.ui.CategoryActivity;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.promo.ui.PromoListActivity;
import com.belrinor.subscription.ui.SubscriptionActivity;
import com.belrinor.wallet.qrScranner.QRScannerActivity;

import java.util.HashMap;

import app.api.ApiClient;
import app.feed.ArticleAdapter;
import app.feed.BlogCardViewHolder;
import app.feed.GridViewHolder;
import app.feed.ListViewHolder;
import app.feed.RectangleViewHolder;
import config.ApiConfig;
import app.feed6.FeedItem;
import app.ui.binding.ActionDialogBinding;
import app.ui.binding.FrameVideoBinding;
import app.link.GridToggleEvent;
import common.SingletonHolder;
import app.intro.IntroVideoFragment;
import app.catalog.IssueItem;
import app.issue.list.IssueListAdapter;
import listing.ListFragment;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import subscription2.SubscriptionPlanCallback;
import app.prefs.LocalePreferences;
import app.issues.IssueResponseHandler;
import app.issues.IssueSectionViewHolder;
import recentsearch.RecentSearchCallback;
import recentsearch.RecentSearchPanel;
import textfield.PasswordFieldController;
import textfield.Refreshable;
import textfield.SearchBoxHolder;
import views.ViewFinder;

/**
 * Click handler shared by several screens; {@code kind} selects the action run on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0, 1 and 3 to 26 have their own case, and every other
     * value, 2 included, reaches default, which expects a QRScannerActivity.
     */
    public final int kind;
    /**
     * Object the chosen action runs on; its runtime type must match the type that the kind's case
     * casts to.
     */
    public final Object target;

    /**
     * Reads kind and target once, then each case casts the target, performs its action and
     * returns; no case falls through to another.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only in case 5, where true means the field currently hides its text behind a
        // password mask.
        boolean masked;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                CancellableDialog cancellableDialog = (CancellableDialog) obj;
                cancellableDialog.cancel();
                return;
            case 1:
                ListFragment listFragment = (ListFragment) obj;
                listFragment.handleClick();
                return;
            case 3:
                SearchBoxHolder searchBoxHolder = (SearchBoxHolder) obj;
                EditText editText = searchBoxHolder.editText;
                // A holder without an EditText ignores the click and also skips refreshState.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing the Editable in place empties the field without replacing its
                        // text object; a null Editable is skipped, but the holder is still
                        // refreshed.
                        text.clear();
                    }
                    searchBoxHolder.refreshState();
                    return;
                }
                return;
            case 4:
                ((Refreshable) obj).refresh();
                return;
            case 5:
                PasswordFieldController passwordFieldController = (PasswordFieldController) obj;
                TextView textView = passwordFieldController.editText;
                if (textView != null) {
                    // The cursor position is read before the transformation changes so that it can
                    // be put back afterwards.
                    int selectionEnd = passwordFieldController.editText.getSelectionEnd();
                    TextView textView2 = passwordFieldController.editText;
                    // The field counts as masked only when its current transformation is a
                    // PasswordTransformationMethod; any other transformation, or none, means the
                    // text is visible.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = false;
                    } else {
                        masked = true;
                    }
                    // Flips visibility: a masked field gets no transformation and shows plain
                    // text, while a visible one gets the shared password mask instance.
                    if (masked) {
                        textView.setTransformationMethod(null);
                    } else {
                        textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Puts the caret back where it was, so a caret after character 5 stays after
                    // character 5; a negative selection end, meaning no selection, is not
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordFieldController.editText.setSelection(selectionEnd);
                    }
                    passwordFieldController.refreshState();
                    return;
                }
                return;
            // Kinds 6, 9, 10 and 25 finish their activity outright, while kinds 7 and 8 go through
            // onBackPressed so that the activity's own back handling runs.
            case 6:
                AuthenticationActivity authenticationActivity = (AuthenticationActivity) obj;
                authenticationActivity.finish();
                return;
            case 7:
                SignInEmailActivity signInEmailActivity = (SignInEmailActivity) obj;
                signInEmailActivity.onBackPressed();
                return;
            case 8:
                SignUpActivity signUpActivity = (SignUpActivity) obj;
                signUpActivity.onBackPressed();
                return;
            case 9:
                CampaignListActivity campaignListActivity = (CampaignListActivity) obj;
                campaignListActivity.finish();
                return;
            case 10:
                CategoryActivity categoryActivity = (CategoryActivity) obj;
                categoryActivity.finish();
                return;
            case 11:
                IntroVideoFragment introVideoFragment = (IntroVideoFragment) obj;
                FrameVideoBinding videoBinding = introVideoFragment.binding;
                // The binding must exist at click time; if it is null, checkNotNull throws before
                // playback is stopped.
                kotlin.jvm.internal.Intrinsics.checkNotNull(videoBinding);
                // Playback stops first, and the skip is reported only when a callback is attached;
                // without one the video simply stops.
                videoBinding.videoView.stopPlayback();
                IntroVideoFragment.IntroVideoCallback introVideoCallback = introVideoFragment.callback;
                if (introVideoCallback != null) {
                    introVideoCallback.onSkipRequested();
                    return;
                }
                return;
            // Kinds 12 to 15 share one pattern for four card holders: with no listener the click
            // is ignored, with a listener but no bound article an uninitialized-property exception
            // is thrown, and otherwise the article's deep link is handed to onArticleOpened.
            case 12:
                BlogCardViewHolder blogCardViewHolder = (BlogCardViewHolder) obj;
                ArticleAdapter.ArticleListener articleListener = blogCardViewHolder.listener;
                if (articleListener != null) {
                    FeedItem feedItem = blogCardViewHolder.article;
                    if (feedItem == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("article");
                        throw null;
                    }
                    articleListener.onArticleOpened(feedItem.deepLink);
                    return;
                }
                return;
            case 13:
                GridViewHolder gridViewHolder = (GridViewHolder) obj;
                ArticleAdapter.ArticleListener articleListener2 = gridViewHolder.listener;
                if (articleListener2 != null) {
                    FeedItem feedItem2 = gridViewHolder.article;
                    if (feedItem2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("article");
                        throw null;
                    }
                    articleListener2.onArticleOpened(feedItem2.deepLink);
                    return;
                }
                return;
            case 14:
                ListViewHolder listViewHolder = (ListViewHolder) obj;
                ArticleAdapter.ArticleListener articleListener3 = listViewHolder.listener;
                if (articleListener3 != null) {
                    FeedItem feedItem3 = listViewHolder.article;
                    if (feedItem3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("article");
                        throw null;
                    }
                    articleListener3.onArticleOpened(feedItem3.deepLink);
                    return;
                }
                return;
            case 15:
                RectangleViewHolder rectangleViewHolder = (RectangleViewHolder) obj;
                ArticleAdapter.ArticleListener articleListener4 = rectangleViewHolder.listener;
                if (articleListener4 != null) {
                    FeedItem feedItem4 = rectangleViewHolder.article;
                    if (feedItem4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("article");
                        throw null;
                    }
                    articleListener4.onArticleOpened(feedItem4.deepLink);
                    return;
                }
                return;
            case 16:
                // Toggles between list and grid layout
                SingletonHolder factory = LocalePreferences.factory;
                // The editor and the current value both come from the same singleton, and listMode
                // is the inverse of the stored flag, so a stored true is written back as false and
                // a stored false as true.
                LocalePreferences localePreferences = (LocalePreferences) factory.get();
                boolean listMode = !((LocalePreferences) factory.get()).isListMode();
                SharedPreferences.Editor editor = localePreferences.prefs.edit();
                editor.putBoolean("list_mode", listMode);
                // commit writes synchronously, so the new value is stored before the
                // GridToggleEvent below is posted to the default EventBus for its subscribers.
                editor.commit();
                ((LocalePreferences) factory.get()).isListMode();
                org.greenrobot.eventbus.EventBus.getDefault().post(new GridToggleEvent());
                return;
            // Kinds 17, 19 and 21 split on view type: type 0 rows pass the bound issue's id and
            // cover ImageView to the listener, while any other type triggers a plain callback
            // (share, deep link or issue click); a missing listener means the click is ignored,
            // and a missing issue throws.
            case 17:
                app.issues.ui2.IssueAdapter.IssueViewHolder issueViewHolder = (app.issues.ui2.IssueAdapter.IssueViewHolder) obj;
                if (issueViewHolder.getItemViewType() == 0) {
                    app.issues.ui2.IssueAdapter.IssueListener issueListener = issueViewHolder.listener;
                    if (issueListener != null) {
                        IssueItem issueItem = issueViewHolder.issue;
                        if (issueItem == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issue");
                            throw null;
                        }
                        ImageView imageView = issueViewHolder.binding.coverImageView;
                        issueListener.loadImage(issueItem.id, imageView);
                        return;
                    }
                    return;
                }
                app.issues.ui2.IssueAdapter.IssueListener issueListener2 = issueViewHolder.listener;
                if (issueListener2 != null) {
                    issueListener2.onShareClick();
                    return;
                }
                return;
            // Kinds 18 and 20 always take the image path: the issue id and an image view go to the
            // loader, and nothing happens when no loader is set.
            case 18:
                IssueListAdapter.IssueViewHolder issueViewHolder2 = (IssueListAdapter.IssueViewHolder) obj;
                IssueListAdapter.ThumbnailLoader thumbnailLoader = issueViewHolder2.thumbnailLoader;
                if (thumbnailLoader != null) {
                    IssueItem issueItem2 = issueViewHolder2.issue;
                    if (issueItem2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issue");
                        throw null;
                    }
                    ImageView imageView2 = issueViewHolder2.binding.coverImageView;
                    thumbnailLoader.loadThumbnail(issueItem2.id, imageView2);
                    return;
                }
                return;
            case 19:
                app.issues2.IssueAdapter.IssueViewHolder issueViewHolder3 = (app.issues2.IssueAdapter.IssueViewHolder) obj;
                if (issueViewHolder3.getItemViewType() == 0) {
                    app.issues2.IssueAdapter.ItemListener itemListener = issueViewHolder3.listener;
                    if (itemListener != null) {
                        IssueItem issueItem3 = issueViewHolder3.issue;
                        if (issueItem3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issue");
                            throw null;
                        }
                        ImageView imageView3 = issueViewHolder3.binding.coverImageView;
                        itemListener.onCoverClick(issueItem3.id, imageView3);
                        return;
                    }
                    return;
                }
                app.issues2.IssueAdapter.ItemListener itemListener2 = issueViewHolder3.listener;
                if (itemListener2 != null) {
                    itemListener2.onDeepLinkClick();
                    return;
                }
                return;
            case 20:
                ui.issues.IssueAdapter.IssueViewHolder issueViewHolder4 = (ui.issues.IssueAdapter.IssueViewHolder) obj;
                ui.issues.IssueAdapter.CoverLoader coverLoader = issueViewHolder4.coverLoader;
                if (coverLoader != null) {
                    IssueItem issueItem4 = issueViewHolder4.issue;
                    if (issueItem4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issue");
                        throw null;
                    }
                    ImageView imageView4 = issueViewHolder4.binding.firstImageView;
                    coverLoader.loadCover(issueItem4.id, imageView4);
                    return;
                }
                return;
            case 21:
                issues.IssueAdapter.IssueViewHolder issueViewHolder5 = (issues.IssueAdapter.IssueViewHolder) obj;
                if (issueViewHolder5.viewType == 0) {
                    issues.IssueAdapter.IssueListener issueListener3 = issueViewHolder5.listener;
                    if (issueListener3 != null) {
                        IssueItem issueItem5 = issueViewHolder5.issue;
                        if (issueItem5 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("issue");
                            throw null;
                        }
                        ImageView imageView5 = issueViewHolder5.binding.coverImageView;
                        issueListener3.loadImage(issueItem5.id, imageView5);
                        return;
                    }
                    return;
                }
                issues.IssueAdapter.IssueListener issueListener4 = issueViewHolder5.listener;
                if (issueListener4 != null) {
                    issueListener4.onIssueClick();
                    return;
                }
                return;
            // Kinds 22 and 23 send the same search-history GET and differ only in the request tag
            // and in the callback that receives the JSON, which runs after this handler has
            // returned.
            case 22:
                RecentSearchPanel recentSearchPanel = (RecentSearchPanel) obj;
                // Creates the shared client on first use; the null check after it skips the
                // request if the instance is still unset.
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                if (ApiClient.instance != null) {
                    ANRequest.GetRequestBuilder httpGetRequest = new ANRequest.GetRequestBuilder("https://news-portal.example/api/mnsp/v1/search/history");
                    // Default headers are added before build, the tag names the request within the
                    // networking library, and LOW priority lets other queued requests go first.
                    httpGetRequest.addHeaders(ApiClient.defaultHeaders());
                    httpGetRequest.setTag("RecentSearchViewHolder");
                    httpGetRequest.setPriority(Priority.LOW);
                    // getAsJSONObject queues the request and returns at once; the callback is
                    // built around the panel that was clicked.
                    httpGetRequest.build().getAsJSONObject(new RecentSearchCallback(recentSearchPanel));
                    return;
                }
                return;
            case 23:
                IssueSectionViewHolder issueSectionViewHolder = (IssueSectionViewHolder) obj;
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                if (ApiClient.instance != null) {
                    ANRequest.GetRequestBuilder httpGetRequest2 = new ANRequest.GetRequestBuilder("https://news-portal.example/api/mnsp/v1/search/history");
                    httpGetRequest2.addHeaders(ApiClient.defaultHeaders());
                    httpGetRequest2.setTag("RecentViewViewHolder");
                    httpGetRequest2.setPriority(Priority.LOW);
                    httpGetRequest2.build().getAsJSONObject(new IssueResponseHandler(issueSectionViewHolder));
                    return;
                }
                return;
            case 24:
                MainActivity mainActivity = (MainActivity) obj;
                ActionDialogBinding actionDialogBinding = mainActivity.binding;
                if (actionDialogBinding != null) {
                    // 8 is View.GONE, so the intro container is removed from the layout rather
                    // than only hidden.
                    actionDialogBinding.introContainer.setVisibility(8);
                    IntroVideoFragment introVideoFragment2 = mainActivity.onboardingFragment;
                    // The fragment is removed only when it exists and is still added, so a missing
                    // or already detached onboarding fragment does not stop the home fragment from
                    // being shown.
                    if (!(introVideoFragment2 == null || !introVideoFragment2.isAdded() || introVideoFragment2 == null)) {
                        ViewFinder.removeFragment(mainActivity, introVideoFragment2, false, false);
                    }
                    mainActivity.showHomeFragment();
                    return;
                }
                // Reached only when binding is null, which throws instead of showing home.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 25:
                PromoListActivity promoListActivity = (PromoListActivity) obj;
                promoListActivity.finish();
                return;
            case 26:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) obj;
                // The loading state is shown before the request is sent.
                subscriptionActivity.showLoading();
                if (ApiClient.instance == null) {
                    ApiClient.instance = new ApiClient();
                }
                ApiConfig apiConfig = ApiClient.instance;
                if (apiConfig != null) {
                    HashMap hashMap = new HashMap();
                    // The only query parameter is the user's current language from
                    // LocalePreferences; it is sent to the config's subscriptionUrl, and the
                    // request is tagged with the activity's name.
                    hashMap.put("language", ((LocalePreferences) LocalePreferences.factory.get()).getLanguage());
                    ApiClient.createGetWithParams(apiConfig.subscriptionUrl, "SubscriptionActivity", hashMap).getAsJSONObject(new SubscriptionPlanCallback(subscriptionActivity));
                    return;
                }
                return;
            // Starts the camera preview of the code scanner; a scanner that is not yet initialized
            // throws rather than being skipped.
            default:
                QRScannerActivity qrScannerActivity = (QRScannerActivity) obj;
                com.budiyev.android.codescanner.CodeScanner codeScanner = qrScannerActivity.codeScanner;
                if (codeScanner != null) {
                    codeScanner.startPreview();
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
        }
    }

    /**
     * Parameters arrive as target then kind, the reverse of the field order, so for example
     * (activity, 6) makes the click finish that activity.
     */
    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

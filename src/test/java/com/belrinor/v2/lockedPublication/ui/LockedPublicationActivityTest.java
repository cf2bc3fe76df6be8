/*
 * Robolectric tests of the reader for locked issues, run against the Backend rule's server. open
 * builds the activity for an issue id and keeps it and its controller in fields. shown finds a
 * fragment of a type among the pager's pages and dialogs, passing over the plans panel. Preview
 * issue 100 shows a free HTML page and then a purchase page; the first test works its page list's
 * bookmark and like, the plans panel and the step to payment, then reopens to see what was kept.
 * After subscribe, issue 110's PDF pages are saved under the app's files directory and shown from
 * there.
 */
package com.belrinor.v2.lockedPublication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.detail.PagesFragment;
import app.core.FileStorage;
import app.locked.reader.DownloadedPageFragment;
import app.locked.reader.HtmlLockedFragment;
import app.reader2.Chapter;
import app.subscription3.SubscriptionPlanAdapter;
import com.belrinor.R;
import com.belrinor.payment.fragment.PurchaseLockedFragment;
import com.belrinor.payment.ui.PaymentListActivity;
import config.WebConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockedPublicationActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private LockedPublicationActivity reader;
    private ActivityController<LockedPublicationActivity> screen;

    @After
    public void tearDown() {
        // A test can unregister the reader itself before reopening, so the reader is unregistered
        // only while it is still registered.
        if (EventBus.getDefault().isRegistered(reader)) {
            EventBus.getDefault().unregister(reader);
        }
        // Static storage and base url are reset so one test's values do not reach the next.
        FileStorage.instance = null;
        WebConfig.baseUrl = null;
    }

    /**
     * Keeps the controller in screen so a test can pause and stop this reader later.
     */
    private LockedPublicationActivity open(int issueId) {
        // The "issue_id" extra chooses the issue the reader loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockedPublicationActivity.class).putExtra("issue_id", issueId);
        screen = Robolectric.buildActivity(LockedPublicationActivity.class, intent);
        return reader = screen.setup().get();
    }

    /** The fragment of the type that the pager (or a dialog) shows: the lock bar's plans panel aside. */
    private <T> T shown(Class<T> type) {
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
            // The plans panel in mFrameLayoutSubscription is a PurchaseLockedFragment too, so its
            // container id keeps it apart from the pager's purchase page.
            if (type.isInstance(fragment) && fragment.getId() != R.id.mFrameLayoutSubscription) {
                return type.cast(fragment);
            }
        }
        // Null until such a fragment is added; callers wait on it.
        return null;
    }

    @Test
    public void aPreviewIssueShowsItsFreePageAndItsPageListBookmarksLikesAndOpensTheSubscribePage() throws Exception {
        open(100);
        LocalServer.await(() -> shown(HtmlLockedFragment.class) != null);
        // The preview has two pages: the free page and, at position 1, the purchase page.
        assertEquals(2, reader.pagerAdapter.getItemCount());
        WebView page = shown(HtmlLockedFragment.class).binding.webView;
        // The free page is loaded from the issue's page0 path with font size 1.0 after the hash.
        assertEquals("https://app.example/reader/issues/100/page0/index.html#font-size=1.0", shadowOf(page).getLastLoadedUrl());
        // A reader cookie is set for the host, so the page's requests carry it.
        assertTrue(CookieManager.getInstance().getCookie("app.example").startsWith("reader="));
        // The lock bar opens the panel with the plans to buy, and closes it again.
        reader.binding.mFrameLayoutLock.performClick();
        PurchaseLockedFragment panel = (PurchaseLockedFragment) reader.getSupportFragmentManager().findFragmentById(R.id.mFrameLayoutSubscription);
        // The panel's plans load asynchronously, so the wait is for the panel to be shown with at
        // least one row.
        LocalServer.await(() -> panel.requireView().isShown() && panel.binding.recyclerView.getChildCount() > 0);
        reader.binding.mFrameLayoutLock.performClick();
        // A second click on the lock bar hides the panel.
        assertFalse(panel.requireView().isShown());

        // The add button opens the page list, a dialog fragment, with bookmark and like controls
        // for the current page.
        reader.binding.mImageViewAdd.performClick();
        LocalServer.await(() -> shown(PagesFragment.class) != null);
        PagesFragment pages = shown(PagesFragment.class);
        pages.binding.mLinnerLayoutBookmark.performClick();
        // texts collects the strings under the dialog's window, where the bookmark confirmation
        // appears.
        LocalServer.await(() -> LocalServer.texts(pages.requireDialog().getWindow().getDecorView(), new ArrayList<>()).contains("Page bookmarked."));
        assertEquals("Bookmarked", pages.binding.mTextViewBookmarkText.getText().toString());
        pages.binding.mLinnerLayoutLike.performClick();
        LocalServer.await(() -> pages.binding.mImageViewLikeIcon.isSelected());
        assertEquals("Liked", pages.binding.mTextViewLikeText.getText().toString());
        // The chapter model is updated as well as the views.
        Chapter first = reader.publication.chapters.get(0);
        assertTrue(first.isBookmarked && first.isLiked);
        // A second like click takes the like back.
        pages.binding.mLinnerLayoutLike.performClick();
        LocalServer.await(() -> !pages.binding.mImageViewLikeIcon.isSelected());

        // Tapping row 1 of the page list moves the pager to the purchase page.
        pages.binding.mRecyclerViewPages.findViewHolderForAdapterPosition(1).itemView.performClick();
        LocalServer.await(() -> shown(PurchaseLockedFragment.class) != null);
        assertEquals(1, reader.binding.mWebViewPager.getCurrentItem());
        // Moving away leaves the bookmark on page 0.
        assertTrue(first.isBookmarked);
        // The subscribe page is liked by its place in the pager, as the reader numbers it.
        pages.binding.mLinnerLayoutLike.performClick();
        LocalServer.await(() -> pages.binding.mImageViewLikeIcon.isSelected());

        PurchaseLockedFragment plans = shown(PurchaseLockedFragment.class);
        // Plan rows bind after the plans arrive, so the wait is for the first row's holder.
        LocalServer.await(() -> plans.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        ((SubscriptionPlanAdapter.PlanViewHolder) plans.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.contentLayout.performClick();
        // Subscribing with the first plan selected starts the payment list with that plan's id.
        plans.binding.subscribeButton.performClick();
        Intent payment = shadowOf(reader).getNextStartedActivity();
        assertEquals(PaymentListActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("1", payment.getStringExtra("plan_id"));

        // Opened again, the reader shows the bookmark on the page it was made on, the like taken back and the subscribe page's like.
        EventBus.getDefault().unregister(reader);
        // A second reader for the same issue reads back what the server kept.
        LockedPublicationActivity again = open(100);
        LocalServer.await(() -> again.publication != null && again.publication.chapters.get(0).isBookmarked);
        // The taken-back like on page 0 stays off, while the like on page 1 stays on.
        assertFalse(again.publication.chapters.get(0).isLiked);
        assertTrue(again.publication.chapters.get(1).isLiked);
    }

    /** A subscriber (unlimited plan bought) whose issues are kept in the app's files directory. */
    private static void subscribe() throws Exception {
        // A static file storage is installed, with its directory in the app's files folder.
        FileStorage.instance = new FileStorage(12);
        FileStorage.directory = RuntimeEnvironment.getApplication().getFilesDir();
        HashMap<String, String> purchase = new HashMap<>();
        purchase.put("purchase_token", "token");
        JSONObject[] subscribed = new JSONObject[1];
        // PUTs a purchase token to playstoreUrl; the response marks the user as a subscriber on
        // the backend.
        ApiClient.createPutWithParams(ApiClient.instance.playstoreUrl, "test", purchase).getAsJSONObject(new JSONObjectRequestListener() {
            public void onResponse(JSONObject response) {
                subscribed[0] = response;
            }

            public void onError(ANError error) {
            }
        });
        // The request is asynchronous; the wait ends when its response arrives.
        LocalServer.await(() -> subscribed[0] != null);
    }

    /**
     * True when exactly two downloaded-page fragments have hidden their loading layout, meaning
     * both pages of issue 110 are on screen.
     */
    private static boolean pagesShown(LockedPublicationActivity reader) {
        return reader.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DownloadedPageFragment
                && ((DownloadedPageFragment) f).binding.loadingLayout.getVisibility() == View.GONE).count() == 2;
    }

    @Test
    public void aPageBookmarkedAsThePageListIsClosedIsKept() throws Exception {
        open(100);
        LocalServer.await(() -> shown(HtmlLockedFragment.class) != null);
        reader.binding.mImageViewAdd.performClick();
        LocalServer.await(() -> shown(PagesFragment.class) != null);
        PagesFragment pages = shown(PagesFragment.class);
        pages.binding.mLinnerLayoutBookmark.performClick();
        // The dialog is dismissed while the bookmark request is still pending.
        pages.dismiss();
        // Runs the dismissal so the fragment is removed before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pages.isAdded());
        // The answer arrives after the dialog is gone and still marks the bookmark icon selected.
        LocalServer.await(() -> pages.binding.mImageViewBookmarkIcon.isSelected());
    }

    @Test
    public void aSubscribersPdfPagesAreDownloadedWithTheReaderCookieAndEachShownInItsPage() throws Exception {
        subscribe();
        open(110);
        // The adapter exists only after the issue has loaded, so it is checked for null first.
        LocalServer.await(() -> reader.pagerAdapter != null && reader.pagerAdapter.getItemCount() == 2);
        for (int number = 0; number <= 1; number++) {
            // Each page is saved as pageN.pdf in the issue's directory: page0.pdf and page1.pdf.
            File page = new File(FileStorage.getInstance().getIssueDirectory(110), "page" + number + ".pdf");
            LocalServer.await(page::exists);
            // The saved body starts with the PDF header, so the document was written rather than
            // an error page.
            assertTrue(new String(Files.readAllBytes(page.toPath())).startsWith("%PDF"));
        }
        LocalServer.await(() -> pagesShown(reader));
    }

    @Test
    public void aPageThatCannotBeSavedShowsTheRetryLayout() throws Exception {
        subscribe();
        // A storage that takes no files: the issue's folder cannot be made.
        File full = new File(FileStorage.directory, "full");
        // A plain file is made the storage directory, so no folder can be created under it.
        assertTrue(full.createNewFile());
        FileStorage.directory = full;
        open(110);
        // The failed save shows the no-internet layout with its retry.
        LocalServer.await(() -> reader.noInternetBinding.mLayoutNoInternet.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aReaderOpenedAgainShowsThePagesAlreadyDownloaded() throws Exception {
        subscribe();
        LockedPublicationActivity first = open(110);
        LocalServer.await(() -> pagesShown(first));
        // The first reader is paused and stopped before a second one opens.
        screen.pause().stop();

        // The second reader shows the pages that the first one saved.
        open(110);
        LocalServer.await(() -> pagesShown(reader));
    }
}

package com.belrinor.v2.lockedPublication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.LocalServer;
import app.detail.PagesFragment;
import app.locked.reader.HtmlLockedFragment;
import app.prefs.AppSettingsPreferences;
import app.prefs.ReadPagesPreferences;
import app.prefs.ReadingExperiencePreferences;
import app.reader2.Chapter;
import backend.BackendServer;
import com.belrinor.payment.fragment.PurchaseLockedFragment;
import common.SingletonHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockedPublicationActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    private final BackendServer backend = new BackendServer();

    public LockedPublicationActivityTest() throws Exception {
    }

    @Before
    public void startBackend() throws Exception {
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        for (SingletonHolder prefs : new SingletonHolder[]{AppSettingsPreferences.factory, ReadPagesPreferences.factory,
                ReadingExperiencePreferences.factory}) {
            prefs.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static LockedPublicationActivity open(int issueId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockedPublicationActivity.class).putExtra("issue_id", issueId);
        return Robolectric.buildActivity(LockedPublicationActivity.class, intent).setup().get();
    }

    private static <T> T shown(LockedPublicationActivity reader, Class<T> type) {
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void aPreviewIssueShowsItsFreePageAndItsPageListBookmarksLikesAndOpensTheSubscribePage() throws Exception {
        LockedPublicationActivity reader = open(100);
        LocalServer.await(() -> shown(reader, HtmlLockedFragment.class) != null);
        assertEquals(2, reader.pagerAdapter.getItemCount());
        WebView page = shown(reader, HtmlLockedFragment.class).binding.webView;
        assertEquals("https://app.example/reader/issues/100/page1/index.html#font-size=1.0", shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("app.example").startsWith("reader="));

        reader.binding.mImageViewAdd.performClick();
        LocalServer.await(() -> shown(reader, PagesFragment.class) != null);
        PagesFragment pages = shown(reader, PagesFragment.class);
        pages.binding.mLinnerLayoutBookmark.performClick();
        LocalServer.await(() -> LocalServer.texts(pages.requireDialog().getWindow().getDecorView(), new ArrayList<>()).contains("Page bookmarked."));
        assertEquals("Bookmarked", pages.binding.mTextViewBookmarkText.getText().toString());
        pages.binding.mLinnerLayoutLike.performClick();
        try { LocalServer.await(() -> pages.binding.mImageViewLikeIcon.isSelected()); } finally { System.out.println("DEBUG " + LocalServer.texts(pages.requireDialog().getWindow().getDecorView(), new ArrayList<>()) + backend.lastHeaders()); }
        assertEquals("Liked", pages.binding.mTextViewLikeText.getText().toString());
        Chapter first = reader.publication.chapters.get(0);
        assertTrue(first.isBookmarked && first.isLiked);

        pages.binding.mRecyclerViewPages.findViewHolderForAdapterPosition(1).itemView.performClick();
        LocalServer.await(() -> shown(reader, PurchaseLockedFragment.class) != null);
        assertEquals(1, reader.binding.mWebViewPager.getCurrentItem());
        assertTrue(first.isBookmarked);
    }
}

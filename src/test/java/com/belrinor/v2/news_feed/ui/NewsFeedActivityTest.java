/*
 * Opens the news feed for feed id 12 against the Backend rule's server and checks its articles,
 * bookmarking, the link to the reader and the retry panel. signIn writes the stored logged flag
 * that decides whether a bookmark is sent or the sign-in screen starts. tearDown sets that flag
 * back to false and clears the static WebConfig.baseUrl set when the feed opens. open waits until
 * the pager adapter exists, which happens only after the feed's answer is handled.
 */
package com.belrinor.v2.news_feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.prefs.UserPreferences;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;
import config.WebConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsFeedActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() {
        signIn(false);
        WebConfig.baseUrl = null;
    }

    private static void signIn(boolean logged) {
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", logged).commit();
    }

    private static NewsFeedActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFeedActivity.class).putExtra("id", 12);
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class, intent).setup().get();
        LocalServer.await(() -> feed.getPagerAdapter() != null);
        return feed;
    }

    @Test
    public void theFeedIsShownItsArticleBookmarkedAndOpenedInTheReader() throws Exception {
        signIn(true);
        NewsFeedActivity feed = open();
        // The feed holds four articles and shows the first one's title, and opening it stored the
        // reader host in WebConfig.baseUrl.
        assertEquals(4, feed.getPagerAdapter().getItemCount());
        assertEquals("A new parliament", feed.binding.mArticleName.getText().toString());
        assertEquals("app.example", WebConfig.baseUrl);

        feed.binding.mImageButtonBookmark.performClick();
        LocalServer.await(() -> feed.binding.mImageButtonBookmark.isSelected());
        // A second, fresh feed shows the bookmark already on, so the bookmark was saved on the
        // server and not only in the first screen's view.
        assertTrue(open().binding.mImageButtonBookmark.isSelected());

        feed.binding.readMore.performClick();
        Intent reader = shadowOf(feed).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), reader.getComponent().getClassName());
        // Read more opens the reader for the article's issue, id 100.
        assertEquals(100, reader.getIntExtra("issue_id", 0));

        // Moving the pager shows the second article's title and its bookmark state, which is off.
        feed.binding.mWebViewPager.setCurrentItem(1);
        assertEquals("Prices in January", feed.binding.mArticleName.getText().toString());
        assertFalse(feed.binding.mImageButtonBookmark.isSelected());
    }

    @Test
    public void signedOutTheBookmarkAsksToSignInAndStaysOff() throws Exception {
        signIn(false);
        NewsFeedActivity feed = open();
        feed.binding.mImageButtonBookmark.performClick();
        // When signed out, the click starts the sign-in screen instead and leaves the button
        // unselected.
        assertEquals(SignInActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        assertFalse(feed.binding.mImageButtonBookmark.isSelected());
    }

    @Test
    public void withoutAnAnswerTheRetryPanelIsShown() throws Exception {
        // Nothing answers on local port 1, so every request fails, and the client is rebuilt after
        // the property changes.
        System.setProperty("belrinor.backend", "http://localhost:1");
        ApiClient.instance = new ApiClient();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsFeedActivity.class).putExtra("id", 12);
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class, intent).setup().get();
        LocalServer.await(() -> feed.binding.dialogNoInternet.getRoot().getVisibility() == View.VISIBLE);
    }
}

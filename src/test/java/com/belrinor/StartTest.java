package com.belrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.ApiClient;
import app.api.LocalServer;
import app.article.ArticleFragment;
import app.article.HomeFragment;
import app.model.feed.CategorySection;
import app.intro.IntroVideoFragment;
import app.intro.MagazineFragment;
import app.prefs.AppSettingsPreferences;
import app.prefs.LocalePreferences;
import app.prefs.WifiPreferences;
import backend.BackendServer;

import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.settings.ui.SettingsActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    /**
     * Belrinor installs the default event bus once per process; earlier tests in this sandbox made one.
     * Dropped again afterwards (and between this class's tests): the MainActivity subscribed to it would
     * answer later tests' events.
     */
    @BeforeClass
    @AfterClass
    public static void freshProcess() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Before
    public void startBackend() throws Exception {
        // Activity contexts tied to a display, as on a device (MainActivity reads its display).
        System.setProperty("robolectric.createActivityContexts", "true");
        backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        // ApiClient keeps its URLs from when it was made: an earlier test's client names another port.
        ApiClient.instance = null;
        // A first start (the intro) each time: the settings store outlives a test.
        AppSettingsPreferences.factory.initialize(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }

    @After
    public void stopBackend() throws Exception {
        freshProcess();
        backend.stop();
        System.clearProperty("belrinor.backend");
        System.clearProperty("robolectric.createActivityContexts");
    }

    /**
     * The launcher registers the device after 2 s; its answer puts up the intro on a first start.
     * Skip goes home, which fills its list from the backend.
     */
    @Test
    public void launcherShowsTheIntroThenHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment feed = home(activity);
        assertFalse("home list filled", feed.items.isEmpty());
    }

    /** Skips the launcher's intro and waits for home's list. */
    private static HomeFragment home(MainActivity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        IntroVideoFragment intro = await(activity.getSupportFragmentManager(), IntroVideoFragment.class);
        intro.requireView().findViewById(R.id.mTextViewSkip).performClick();
        MagazineFragment home = await(activity.getSupportFragmentManager(), MagazineFragment.class);
        HomeFragment feed = await(home.getChildFragmentManager(), HomeFragment.class);
        for (int i = 0; i < 200 && feed.items.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return feed;
    }

    /** A category tile on home opens that category's listing. */
    @Test
    public void aCategoryTileOnHomeOpensItsListing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment feed = home(activity);
        // The categories row, scrolled into view.
        int row = 0;
        while (!(feed.items.get(row) instanceof CategorySection)) {
            row++;
        }
        feed._binding.recyclerView.scrollToPosition(row);
        LocalServer.await(() -> click(feed.requireView(), "News"));
        Intent listing = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("category-1", listing.getStringExtra("key"));
        assertEquals("News", listing.getStringExtra("title"));
    }

    /** An article on the articles tab opens the news feed at that article. */
    @Test
    public void anArticleOpensTheNewsFeed() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment feed = home(activity);
        activity.findViewById(R.id.mArticle).performClick();
        ArticleFragment articles = await(feed.getParentFragment().getChildFragmentManager(), ArticleFragment.class);
        LocalServer.await(() -> click(articles.requireView(), "A new parliament"));
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsFeedActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(1000, news.getIntExtra("id", 0));
    }

    /** The startup promotion's button opens the issue it promotes. */
    @Test
    public void thePromotionsButtonOpensItsIssue() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Read"));
        Intent issue = shadowOf(activity).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals(110, issue.getIntExtra("issue_id", 0));
    }

    /** The language chosen in Settings is kept when the app restarts and registers the device again. */
    @Test
    public void aLanguageChosenInSettingsIsKeptAfterTheRestart() throws Exception {
        home(Robolectric.buildActivity(MainActivity.class).setup().get());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.binding.languageLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mMongoliaLinearLayout).performClick();
        LocalServer.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals("mn", LocalePreferences.getInstance().getLocale());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        // A second start: the registration's answer goes straight home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(activity.getSupportFragmentManager(), MagazineFragment.class);
        assertEquals("mn", LocalePreferences.getInstance().getLocale());
    }

    /** The first start after an update moves each push setting the earlier version kept into the app's settings. */
    @Test
    public void anUpdatedAppKeepsEachPushSettingItHad() throws Exception {
        WifiPreferences.factory.initialize(RuntimeEnvironment.getApplication()).preferences.edit()
                .putBoolean("whatsnew_push", false).putBoolean("foryou_push", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppSettingsPreferences settings = AppSettingsPreferences.factory.getInstance();
        assertFalse(settings.preferences.getBoolean("whatsnew_push", true));
        assertEquals(true, settings.preferences.getBoolean("foryou_push", false));
    }

    /** Clicks the nearest view with a click listener around the text shown, as a finger on it would. */
    private static boolean click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.hasOnClickListeners()) {
                return view.performClick();
            }
        }
        return false;
    }

    /** Waits at most 10 s for an added fragment of the type. */
    private static <T> T await(FragmentManager manager, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : manager.getFragments()) {
                if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}

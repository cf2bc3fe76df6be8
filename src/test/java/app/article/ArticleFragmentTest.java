/*
 * Robolectric tests of ArticleFragment against two servers. The LocalServer rule checks the feed
 * request and its caching, and a BackendServer started inside a test covers bookmarking an article
 * and following a magazine. Each test hosts the fragment in LocalServer.Host and waits on the main
 * looper for items. It then clicks controls inside the shown rows and polls the server with
 * LocalServer.send until the change is recorded there.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.ApiClient;
import app.api.LocalServer;
import app.events.EventMessage;
import app.feed3.FeedItemViewHolder;
import com.belrinor.R;
import feed.FeedViewHolder;
import feedmagazine.FeedMagazineSection;
import app.prefs.ArticleCachePreferences;
import articlegroup.ArticleGroup;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticleFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Emptying the article cache makes each test's first fragment fetch from a server instead of
     * showing a cached feed.
     */
    @Before
    public void noCache() {
        ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).setArticleData("");
    }

    private static ArticleFragment show() {
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        ArticleFragment articles = new ArticleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).commitNow();
        return articles;
    }

    @Test
    public void theFeedIsFetchedCachedAndShownOfflineOnTheNextVisit() throws Exception {
        // The answer holds one feed-explore group and one component of the unknown type "x". The
        // count of 2 below shows that the unknown one is kept as an item as well.
        server.answer = "{\"data\":[{\"component\":\"feed-explore\",\"data\":{\"title\":\"Latest\",\"items\":"
                + "[{\"id\":\"5\",\"name\":\"Tulips\",\"issue_id\":\"9\",\"page_number\":2}]}},{\"component\":\"x\"}]}";
        ArticleFragment first = show();
        LocalServer.await(() -> first.items.size() > 0);

        String query = server.queries.get(0);
        // The lookaheads accept size=sm and language= in either order within the first query.
        assertTrue(query, query.matches("GET /api/mnsp/v1/articles\\?(?=.*size=sm)(?=.*language=).*"));
        assertEquals("Latest", ((ArticleGroup) first.items.get(0)).title);
        assertEquals("Tulips", ((ArticleGroup) first.items.get(0)).articles.get(0).name);
        assertEquals(2, first.items.size());

        // The second fragment is checked without waiting, and the query count must still be 1. Its
        // items can therefore only come from what the first visit cached.
        ArticleFragment next = show();
        assertEquals(1, server.queries.size());
        assertEquals("Tulips", ((ArticleGroup) next.items.get(0)).articles.get(0).name);
    }

    /** The articles of the backend stand-in. */
    private static ArticleFragment standIn(BackendServer backend) throws Exception {
        // The property is set before the ApiClient is replaced so requests reach BackendServer,
        // and the rule's after clears it when the test ends.
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        ArticleFragment articles = show();
        LocalServer.await(() -> articles.items.size() > 0);
        return articles;
    }

    /** The pages of issue 100 this device has bookmarked, as the stand-in keeps them. */
    private static String bookmarkedPages() throws Exception {
        // The bookmarked_pages array is compared as JSON text, so "[1]" means exactly page 1 and
        // "[]" means none.
        return new org.json.JSONObject(LocalServer.send("POST", "issues/100/online-view", null)).getJSONArray("bookmarked_pages").toString();
    }

    @Test
    public void bookmarkingAnArticleFromItsRowBookmarksItsPageAndMarksIt() throws Exception {
        BackendServer backend = new BackendServer();
        try {
            ArticleFragment articles = standIn(backend);
            assertFalse(((ArticleGroup) articles.items.get(0)).articles.get(0).read);

            FeedViewHolder latest = (FeedViewHolder) LocalServer.row(articles.binding.recyclerView, 0);
            // This is the bookmark button on the first article card in the first row's nested
            // list.
            latest.view.mRecyclerView.getChildAt(0).findViewById(R.id.mImageButtonBookmark).performClick();
            LocalServer.await(() -> bookmarkedPages().equals("[1]"));
            // The fragment is handed EventMessage(8) directly, and its items must then be rebuilt
            // with the article marked read.
            articles.onMessageEvent(new EventMessage(8, null, false));
            LocalServer.await(() -> ((ArticleGroup) articles.items.get(0)).articles.get(0).read);

            // The holder is fetched again because the reload may have rebound the row. A second
            // click must take the bookmark off the server.
            latest = (FeedViewHolder) LocalServer.row(articles.binding.recyclerView, 0);
            latest.view.mRecyclerView.getChildAt(0).findViewById(R.id.mImageButtonBookmark).performClick();
            LocalServer.await(() -> bookmarkedPages().equals("[]"));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running for
            // later tests.
            backend.stop();
        }
    }

    @Test
    public void followingAMagazineFromItsSectionFollowsItOnTheServer() throws Exception {
        BackendServer backend = new BackendServer();
        try {
            ArticleFragment articles = standIn(backend);
            int position = 0;
            // This scans for the first magazine section, and a feed without one ends the loop with
            // an IndexOutOfBoundsException.
            while (!(articles.items.get(position) instanceof FeedMagazineSection)) {
                position++;
            }
            FeedMagazineSection magazine = (FeedMagazineSection) articles.items.get(position);
            assertFalse(magazine.followed);

            FeedItemViewHolder section = (FeedItemViewHolder) LocalServer.row(articles.binding.recyclerView, position);
            section.view.mButtonFollow.performClick();
            // The following list is polled until it contains "id": followed by the section's id.
            LocalServer.await(() -> LocalServer.send("GET", "following/magazines", null).contains("\"id\":" + magazine.sectionId));
            articles.onMessageEvent(new EventMessage(8, null, false));
            int at = position;
            // A different object at the same position shows the list was rebuilt rather than the
            // old item changed, and the new one must be followed.
            LocalServer.await(() -> articles.items.get(at) != magazine && ((FeedMagazineSection) articles.items.get(at)).followed);

            section = (FeedItemViewHolder) LocalServer.row(articles.binding.recyclerView, position);
            assertEquals("Following", section.view.mButtonFollow.getText().toString());
            section.view.mButtonFollow.performClick();
            LocalServer.await(() -> !LocalServer.send("GET", "following/magazines", null).contains("\"id\":" + magazine.sectionId));
        } finally {
            backend.stop();
        }
    }
}

/*
 * Robolectric tests of HomeFragment, and of ArticleFragment beside it, against the LocalServer
 * rule or a BackendServer that replaces it. A test seeds server state with LocalServer.send and
 * hosts the fragment. It loads further pages by raising page and calling loadData, as the scroll
 * listener would. It then finds a row by its item type, clicks the row's controls and polls for
 * the effect. The coverage test matches every component listed in stubs/backend/data/feeds.json to
 * the adapter's view type and bound texts.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.belrinor.R;

import app.api.ApiClient;
import app.api.LocalServer;
import app.issues.IssueSectionViewHolder;
import app.prefs.ArticleCachePreferences;
import backend.BackendServer;
import bookmarks.BookmarkGroup;
import bookmarks.BookmarkGroupViewHolder;
import empty.EmptyItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();
    /**
     * This is set only by standIn, and stopBackend stops it after each test.
     */
    private BackendServer backend;

    @After
    public void stopStandIn() {
        if (backend != null) {
            backend.stop();
        }
    }

    private static <T extends Fragment> T show(T fragment) {
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The backend stand-in in place of the local server for the rest of the test. */
    private void standIn() throws Exception {
        backend = new BackendServer();
        // Setting the property after the rule's before makes this host win, and the rule's after
        // clears it.
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
    }

    /** The position of the first row of type, the next pages loaded as the list's scroll listener does. */
    private static int indexOf(HomeFragment home, Class<?> type) throws Exception {
        LocalServer.await(() -> home.items.size() > 0);
        // The scan has no bound of its own. On reaching the end of the loaded items it loads the
        // next page and waits for the count to grow, so a type that never appears ends in a failed
        // await once a page adds nothing.
        for (int i = 0; ; i++) {
            if (i == home.items.size()) {
                // The count is copied into an effectively final local so the lambda can read it.
                int shown = i;
                home.page++;
                home.loadData();
                LocalServer.await(() -> home.items.size() > shown);
            }
            if (type.isInstance(home.items.get(i))) {
                return i;
            }
        }
    }

    @Test
    public void theHomeQueryCarriesSizeLanguageAndPageAndAnUnknownComponentShowsEmpty() throws Exception {
        // An unknown component type must fall back to the _empty layout.
        server.answer = "{\"data\":[{\"component\":\"unknown\"}]}";
        HomeFragment home = show(new HomeFragment());

        LocalServer.await(() -> home.items.size() > 0);

        String query = server.queries.get(0);
        // page=1 must be sent, which is also what makes the rule serve answer rather than the
        // empty later-page body.
        assertTrue(query, query.matches("(?=.*size=sm)(?=.*language=)(?=.*page=1).*"));
        assertEquals(com.belrinor.R.layout._empty, home.mAdapter.getItemViewType(0));
    }

    /** Each component of the stand-in's home (all its pages) and articles becomes a row of its own type that binds. */
    @Test
    public void everyComponentOfTheStandInsFeedsShowsAsItsOwnRow() throws Exception {
        ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).setArticleData("");
        // The article cache was emptied first so that ArticleFragment fetches from BackendServer
        // instead of showing a cached feed.
        standIn();
        // The state rows hold items: the stand-in serves them only then.
        LocalServer.send("GET", "issues/101", null);
        LocalServer.send("POST", "bookmarks", "issue_id=100&page_number=1");
        LocalServer.send("POST", "following/magazines", "magazine_id=10");
        LocalServer.send("POST", "following/categories", "category_id=1");
        // The expected components are read relative to the working directory, from the home and
        // articles arrays, in feed order.
        org.json.JSONObject feeds = new org.json.JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/feeds.json"))));
        HomeFragment home = allPages(show(new HomeFragment()));
        ArticleFragment articles = show(new ArticleFragment());
        LocalServer.await(() -> articles.items.size() > 0);

        Map<String, Integer> layouts = new HashMap<>();
        check(feeds.getJSONArray("home"), home.items, home._binding.recyclerView, layouts);
        check(feeds.getJSONArray("articles"), articles.items, articles.binding.recyclerView, layouts);
        // There are 19 component types across both feeds. The second assert fails if any two types
        // share one layout.
        assertEquals(19, layouts.size());
        assertEquals(19, new java.util.HashSet<>(layouts.values()).size());
    }

    /** Home with all its pages, as its list's scroll listener loads them. */
    private static HomeFragment allPages(HomeFragment home) throws Exception {
        LocalServer.await(() -> home.items.size() > 0);
        // Pages load until page reaches lastPage. Each round must add items, so a page that adds
        // none fails the await.
        while (home.page < home.lastPage) {
            int shown = home.items.size();
            home.page++;
            home.loadData();
            LocalServer.await(() -> home.items.size() > shown);
        }
        return home;
    }

    /**
     * On a fresh device neither feed serves a row whose controls nothing handles while it shows (article rows with
     * bookmark/follow on home, campaign and promo rows on both) nor a state row that holds nothing.
     */
    @Test
    public void theFeedsServeOnlyRowsWhoseControlsWorkThereAndNoEmptyStateRow() throws Exception {
        ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).setArticleData("");
        standIn();
        HomeFragment home = allPages(show(new HomeFragment()));
        ArticleFragment articles = show(new ArticleFragment());
        LocalServer.await(() -> articles.items.size() > 0);
        List<Integer> dead = List.of(R.layout.viewholder_campaign, R.layout.viewholder_promo, R.layout.viewholder_recent_view,
                R.layout.viewholder_bookmarks, R.layout.viewholder_followed_magazines, R.layout.viewholder_followed_categories);
        // Article rows are rejected only on home, while the articles feed may show them.
        List<Integer> articleRows = List.of(R.layout.viewholder_feed_explore, R.layout.viewholder_feed_magazine, R.layout.viewholder_feed_explore_more);
        for (int i = 0; i < home.items.size(); i++) {
            int layout = home.mAdapter.getItemViewType(i);
            // The item's toString becomes the failure message and names the offending row.
            assertFalse(home.items.get(i).toString(), dead.contains(layout) || articleRows.contains(layout));
        }
        for (int i = 0; i < articles.items.size(); i++) {
            assertFalse(articles.items.get(i).toString(), dead.contains(articles.binding.recyclerView.getAdapter().getItemViewType(i)));
        }
    }

    /** Component i of the feed became item i, shown in one layout per type (kept in layouts), its title bound. */
    private static void check(JSONArray feed, List<Object> items, RecyclerView list, Map<String, Integer> layouts) throws Exception {
        // Components map one to one onto items in order, so the counts must match first.
        assertEquals(feed.length(), items.size());
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < feed.length(); i++) {
            String type = feed.getJSONObject(i).getString("component");
            int layout = adapter.getItemViewType(i);
            assertFalse(type, items.get(i) instanceof EmptyItem);
            assertNotEquals(type, com.belrinor.R.layout._empty, layout);
            // For a type seen for the first time, getOrDefault yields this same layout and passes.
            // The check only bites when a type comes back with a different layout.
            assertEquals(type, layouts.getOrDefault(type, layout).intValue(), layout);
            layouts.put(type, layout);
            // Creating and binding through the adapter checks every position, including those off
            // screen, without scrolling.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, layout);
            adapter.onBindViewHolder(holder, i);
            String title = feed.getJSONObject(i).optString("title");
            List<String> texts = LocalServer.texts(holder.itemView, new ArrayList<>());
            // Only components that carry a title must show it among the bound texts.
            assertTrue(type + " " + texts, title.isEmpty() || texts.contains(title));
        }
    }

    @Test
    public void clearingTheRecentlyViewedRowEmptiesIt() throws Exception {
        standIn();
        // Viewing issue 101 is what puts it first in the recently viewed row checked below.
        LocalServer.send("GET", "issues/101", null);
        HomeFragment home = show(new HomeFragment());
        int position = indexOf(home, app.issues.IssueSection.class);
        IssueSectionViewHolder recent = (IssueSectionViewHolder) LocalServer.row(home._binding.recyclerView, position);
        assertEquals(101, recent.issues.get(0).id);

        recent.view.mTextViewClear.performClick();

        // Only the holder's own list is polled here, and the server is not asked.
        LocalServer.await(() -> recent.issues.isEmpty());
    }

    @Test
    public void removingABookmarkFromTheBookmarkRowRemovesItOnTheServer() throws Exception {
        standIn();
        // Bookmarking page 1 of issue 100 gives the bookmark row its single entry.
        LocalServer.send("POST", "bookmarks", "issue_id=100&page_number=1");
        HomeFragment home = show(new HomeFragment());
        int position = indexOf(home, BookmarkGroup.class);
        BookmarkGroupViewHolder bookmarks = (BookmarkGroupViewHolder) LocalServer.row(home._binding.recyclerView, position);
        assertEquals("A new parliament", bookmarks.bookmarks.get(0).title);

        // Clicking the entry opens a confirmation dialog, and its positive button confirms the
        // removal.
        bookmarks.view.mRecyclerView.getChildAt(0).findViewById(com.belrinor.R.id.mLinearLayout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        LocalServer.await(() -> bookmarks.bookmarks.isEmpty());
        // The removal must also reach the server, leaving issue 100 with no bookmarked pages.
        LocalServer.await(() -> new org.json.JSONObject(LocalServer.send("POST", "issues/100/online-view", null)).getJSONArray("bookmarked_pages").length() == 0);
    }

    @Test
    public void theExploreRowShowsEachIssuesNames() throws Exception {
        standIn();
        HomeFragment home = show(new HomeFragment());
        // The explore row is located by its CategoryInfo item and bound by IssueGroupHolder.
        int position = indexOf(home, app.issues.ui2.CategoryInfo.class);
        app.issues.ui2.IssueGroupHolder explore = (app.issues.ui2.IssueGroupHolder) LocalServer.row(home._binding.recyclerView, position);
        // The first issue card in the row's nested list is scrolled to so that it is laid out.
        View issue = LocalServer.row(explore.view.mRecyclerView, 0).itemView;

        assertEquals(View.VISIBLE, issue.findViewById(com.belrinor.R.id.mLinearLayoutMagazine).getVisibility());
        assertTrue(LocalServer.texts(issue, new ArrayList<>()).contains(explore.issues.get(0).name));
    }
}

/*
 * Drives the launcher's Search tab and the search screen opened from a search link, using real
 * activities under Robolectric. LocalServer.await waits out every asynchronous answer from the
 * Backend rule. The helpers build the route in steps. searchTab starts MainActivity, skips the
 * intro when it appears, opens Search and waits for two laid-out categories. search types a query
 * and presses the search key. searchedForWeek routes a link and waits for the screen to settle.
 * Each helper stores its controller in opened so that close can tear the activity down and clear
 * the launcher's preferences between tests.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.search.ui.SearchActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.Backend;
import app.api.LocalServer;
import app.deeplink.DeepLinkRouter;
import app.intro.IntroVideoFragment;
import app.intro.MagazineFragment;
import app.prefs.AppSettingsPreferences;
import recentsearch.RecentSearchPanel;
import recentsearch.RecentSearchSection;

/** The Search tab from the launcher, and the search screen a search link opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchTest {
    @Rule
    public final Backend backend = new Backend();
    /**
     * Holds the controller from the last helper a test called. It stays null when a test fails
     * before building one, which is why close checks it.
     */
    private ActivityController<?> opened;

    @Before
    public void displayContexts() {
        // Set before any activity is built and cleared in close, so the setting applies only to
        // the tests in this class.
        System.setProperty("robolectric.createActivityContexts", "true");
    }

    @After
    public void close() {
        // A resumed activity stays subscribed to the event bus and would answer later tests' events.
        if (opened != null) {
            // Pausing, stopping and then destroying walks the activity back through its lifecycle
            // in the order the framework expects.
            opened.pause().stop().destroy();
        }
        // The launcher counts its starts there; the next launcher test starts the app afresh.
        AppSettingsPreferences.factory.getInstance().prefs.edit().clear().commit();
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** The launcher, its intro skipped, then the Search tab once its categories came. */
    private SearchFragment searchTab() throws Exception {
        // visible() attaches the window so rows are laid out with a height, which rows needs
        // before it counts them.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        opened = controller;
        // Advancing the main looper by three seconds runs startup work posted with a delay of up
        // to that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // The intro comes on the app's first start only.
        LocalServer.await(() -> fragments.getFragments().stream().anyMatch(f -> f instanceof IntroVideoFragment || f instanceof MagazineFragment));
        // On later starts there is no intro, and MagazineFragment shows directly.
        if (fragments.getFragments().stream().anyMatch(f -> f instanceof IntroVideoFragment)) {
            shown(fragments, IntroVideoFragment.class).requireView().findViewById(R.id.mTextViewSkip).performClick();
        }
        MagazineFragment home = shown(fragments, MagazineFragment.class);
        home.requireView().findViewById(R.id.mSearch).performClick();
        SearchFragment tab = shown(home.getChildFragmentManager(), SearchFragment.class);
        // Waiting for two laid-out rows ensures the categories have arrived and been drawn before
        // any test reads them.
        LocalServer.await(() -> rows(tab.binding.mRecyclerView).size() == 2);
        return tab;
    }

    /** The search screen a type=search link for "Week" opens, its results settled (the list asks for its next page once it lays out the first). */
    private SearchActivity searchedForWeek() throws Exception {
        new DeepLinkRouter(RuntimeEnvironment.getApplication(), "https://app.example/open?type=search&query=Week").route();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, link).setup().visible();
        opened = controller;
        SearchActivity screen = controller.get();
        // Two issues are not enough on their own to stop the wait. isLoading must also be false,
        // so the follow-up page request has finished too.
        LocalServer.await(() -> screen.searchFragment != null && screen.searchFragment.issues.size() == 2 && !screen.searchFragment.isLoading);
        return screen;
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws Exception {
        // Fragment transactions commit asynchronously, so the helper polls first. The isAdded
        // check skips an instance that is not yet attached.
        LocalServer.await(() -> manager.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isAdded()));
        return type.cast(manager.getFragments().stream().filter(f -> type.isInstance(f) && f.isAdded()).findFirst().get());
    }

    /** The texts of the rows a list shows (laid out, with a height). */
    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows with no height, or any row while the list has no height, contribute nothing. A
            // count therefore reaches its target only once the rows are actually laid out.
            if (list.getHeight() > 0 && row.getHeight() > 0) {
                // Joining a row's texts with "|" gives one string that the tests can check with
                // contains.
                texts.add(String.join("|", LocalServer.texts(row, new ArrayList<>())));
            }
        }
        return texts;
    }

    /** Types the query and presses the keyboard's search key; the results of the tab open once they came. */
    private static SearchResultFragment search(SearchFragment tab, String query) throws Exception {
        tab.binding.mEditTextSearch.setText(query);
        tab.binding.mEditTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultFragment results = shown(tab.getChildFragmentManager(), SearchResultFragment.class);
        // Later searches in a test reuse the results fragment from the first one. For that reason
        // the wait is on isLoading, not on a new fragment appearing.
        LocalServer.await(() -> !results.isLoading);
        return results;
    }

    @Test
    public void theSearchTabListsTheCategoriesAndTheTypedLettersKeywords() throws Exception {
        SearchFragment tab = searchTab();
        assertEquals(List.of("News", "Lifestyle"), rows(tab.binding.mRecyclerView));

        tab.binding.mEditTextSearch.setText("W");
        LocalServer.await(() -> rows(tab.binding.mRecyclerViewKeyword).size() == 3);
        // Typing a single letter loads keyword suggestions without pressing search. Three rows
        // come back for "W".
        assertEquals(List.of("Week 1", "Week 2", "A new parliament"), rows(tab.binding.mRecyclerViewKeyword));
    }

    @Test
    public void aQueryShowsItsIssuesAndItsArticlesAndAnEmptyOneSendsNothing() throws Exception {
        SearchFragment tab = searchTab();
        // Pressing search with an empty field adds no results fragment, and the hint stays in
        // place.
        tab.binding.mEditTextSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling first runs anything the editor action posted, so the empty check covers it too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().getFragments().isEmpty());
        assertEquals("Search magazines", tab.binding.mEditTextSearch.getHint().toString());

        SearchResultFragment results = search(tab, "Week");
        LocalServer.await(() -> rows(results.binding.mRecyclerView).size() == 2);
        assertTrue(rows(results.binding.mRecyclerView).get(1).contains("Week 2"));

        // This is a second query in the same tab. The variable results still refers to the
        // fragment from "Week", which now holds the tulip answers.
        search(tab, "tulip");
        results.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> rows(results.binding.mRecyclerViewArticle).size() == 1);
        assertTrue(rows(results.binding.mRecyclerViewArticle).get(0).contains("Ten kinds of tulip"));
    }

    @Test
    public void aCategoryAnIssueAndAnArticleOpenTheirScreens() throws Exception {
        SearchFragment tab = searchTab();
        MainActivity main = (MainActivity) tab.requireActivity();
        // Tapping the first category row opens ListingActivity with the key "category-1".
        tab.binding.mRecyclerView.getChildAt(0).performClick();
        Intent listing = shadowOf(main).getNextStartedActivity();
        assertEquals(ListingActivity.class.getName(), listing.getComponent().getClassName());
        assertEquals("category-1", listing.getStringExtra("key"));

        // The issue last: its cover's shared-element exit suppresses this window's layout until the
        // issue screen shows, which the host never does.
        SearchResultFragment results = search(tab, "tulip");
        results.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> rows(results.binding.mRecyclerViewArticle).size() == 1);
        results.binding.mRecyclerViewArticle.getChildAt(0).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), article.getComponent().getClassName());
        // The article row passes its issue id 110 and page 1 to PublicationActivity.
        assertEquals(110, article.getIntExtra("issue_id", 0));
        assertEquals(1, article.getIntExtra("page", 0));

        search(tab, "Week");
        results.binding.mTextViewIssues.performClick();
        LocalServer.await(() -> rows(results.binding.mRecyclerView).size() == 2);
        // Tapping the second issue row of the "Week" results opens IssueActivity for issue 101.
        results.binding.mRecyclerView.getChildAt(1).performClick();
        Intent issue = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
        assertEquals(101, issue.getIntExtra("issue_id", 0));
    }

    @Test
    public void anArticleBookmarkedFromTheResultsIsKeptByTheBackend() throws Exception {
        SearchFragment tab = searchTab();
        SearchResultFragment results = search(tab, "tulip");
        results.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> rows(results.binding.mRecyclerViewArticle).size() == 1);
        results.binding.mRecyclerViewArticle.getChildAt(0).findViewById(R.id.mImageButtonBookmarkArticle).performClick();
        // The confirmation text shows up somewhere in the coordinator layout, so the wait searches
        // all of its texts.
        LocalServer.await(() -> LocalServer.texts(results.binding.mCoordinatorLayout, new ArrayList<>()).contains("Page bookmarked."));

        // The Articles tab asks again: the backend answers the article bookmarked.
        results.binding.mTextViewArticle.performClick();
        // The articles are fetched again, so isSelected now reflects what the backend kept, not
        // the tap made locally.
        LocalServer.await(() -> !results.isLoading);
        assertTrue(results.articles.get(0).isSelected);
    }

    @Test
    public void theSearchScreensRecentSearchesComeFromTheBackendAndClearEmptiesThem() throws Exception {
        SearchActivity screen = searchedForWeek();

        // Emptying the field brings up the recent searches. The one entry is the "Week" search
        // from the link.
        screen.binding.mEditTextSearch.setText("");
        LocalServer.await(() -> screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0) instanceof RecentSearchPanel
                && ((RecentSearchPanel) screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0)).searches.size() == 1);
        RecentSearchPanel recent = (RecentSearchPanel) screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Week", recent.searches.get(0).label);
        recent.view.mTextViewClear.performClick();
        LocalServer.await(() -> recent.searches.isEmpty());

        // The emptied field reloads the search home: the backend forgot the cleared searches.
        Object cleared = screen.results.get(0);
        screen.binding.mEditTextSearch.setText("");
        LocalServer.await(() -> screen.results.size() == 2 && screen.results.get(0) != cleared);
        assertTrue(((RecentSearchSection) screen.results.get(0)).searches.isEmpty());
    }

    @Test
    public void theSameQueryTypedAgainAfterTheCloseButtonIsSearchedAgain() throws Exception {
        SearchActivity screen = searchedForWeek();
        SearchResultFragment first = screen.searchFragment;
        // Close empties the field. Typing the same query and pressing the button must then build a
        // new results fragment instead of treating the query as unchanged.
        screen.binding.mImageButtonClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.mEditTextSearch.setText("Week");
        screen.binding.mImageButton.performClick();
        LocalServer.await(() -> screen.searchFragment != first && screen.searchFragment.isAdded() && screen.searchFragment.issues.size() == 2);
    }

    @Test
    public void backAfterClearingTheFieldAndTheRecentSearchesLeavesTheScreenAndBringsNoSearchBack() throws Exception {
        SearchActivity screen = searchedForWeek();

        screen.binding.mImageButtonClose.performClick();
        LocalServer.await(() -> screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0) instanceof RecentSearchPanel
                && ((RecentSearchPanel) screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0)).searches.size() == 1);
        RecentSearchPanel recent = (RecentSearchPanel) screen.binding.mRecyclerView.findViewHolderForAdapterPosition(0);
        recent.view.mTextViewClear.performClick();
        LocalServer.await(() -> recent.searches.isEmpty());
        // With an empty field and no recent searches left, back finishes the screen.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        // Started again, the screen's recent searches are empty: no results came back to search again.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LocalServer.await(() -> again.results.size() == 2);
        assertTrue(((RecentSearchSection) again.results.get(0)).searches.isEmpty());
    }
}

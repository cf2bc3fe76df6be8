/*
 * Drives the collection fragment against the local backend. Bookmarks are posted first, then the
 * fragment is committed into a host activity. The test polls with LocalServer.await until the
 * fragment's items match the expected names, because loading is asynchronous. The first test saves
 * two whole issues, flips the date sort and removes the first card in edit mode. The second posts
 * a page bookmark without a language and expects it under the article tab as that page, not in the
 * saved-issue list.
 */
package app.collection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belrinor.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.api.Backend;
import app.api.LocalServer;
import app.feed.adapter2.ArticleAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionFragmentTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Joins the names of the fragment's current items with commas, so a whole list compares as one
     * string such as "Week 1,Week 2"; an empty list gives "".
     */
    private static String names(CollectionFragment collection) {
        List<String> names = new ArrayList<>();
        collection.items.forEach(item -> names.add(item.name));
        return String.join(",", names);
    }

    @Test
    public void savedIssuesAreListedSortedAndOneRemovedInEditMode() throws Exception {
        // The issue screen saves a whole issue: its request names the language, a reader's page bookmark does not.
        LocalServer.send("POST", "bookmarks", "issue_id=100&page_number=0&language=en");
        LocalServer.send("POST", "bookmarks", "issue_id=101&page_number=0&language=en");

        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        CollectionFragment collection = new CollectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collection).commitNow();
        // The first load lists issue 100 as "Week 1" before issue 101 as "Week 2".
        LocalServer.await(() -> names(collection).equals("Week 1,Week 2"));

        // One click on the date sort reverses that order.
        collection.binding.mTextViewSortDate.performClick();
        LocalServer.await(() -> names(collection).equals("Week 2,Week 1"));

        collection.binding.mTextViewEdit.performClick();
        // Edit mode rebinds the rows, so the test waits for a holder at position 0 before clicking
        // its selected control; removing that card, now Week 2, leaves only Week 1.
        LocalServer.await(() -> collection.binding.mRecyclerViewCollection.findViewHolderForAdapterPosition(0) != null);
        ((ArticleAdapter.ArticleCardHolder) collection.binding.mRecyclerViewCollection
                .findViewHolderForAdapterPosition(0)).binding.selected.performClick();
        LocalServer.await(() -> names(collection).equals("Week 1"));
    }

    @Test
    public void aReadersPageBookmarkIsListedAsThatPageNotAsTheIssue() throws Exception {
        // The readers bookmark the page on screen by its place in the pager, the first page as 0.
        LocalServer.send("POST", "bookmarks", "issue_id=100&page_number=0");

        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        CollectionFragment collection = new CollectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collection).commitNow();
        // With no whole issue saved, the saved list shows the empty-state description from the
        // resource and holds no items.
        String empty = collection.getString(R.string.saved_issue_empty);
        LocalServer.await(() -> empty.equals(collection.rootEmptyBinding.descriptionText.getText().toString()));
        assertEquals("", names(collection));
        // Under the article tab the same bookmark appears as the page at pager index 0, named
        // "Cover".
        collection.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> names(collection).equals("Cover"));
    }
}

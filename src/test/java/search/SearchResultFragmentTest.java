/*
 * Robolectric tests of the search results fragment against the LocalServer rule. The tests set
 * server.answer as the reply body. They set server.held to keep back a matching request until
 * server.release is counted down, and they read the requested urls from server.queries. The
 * Answers subscriber counts FlagHolder(false) events on the default EventBus, one per answer taken
 * in, so tests can wait for a given number of answers. The issues tab fills first and the articles
 * tab fills on switching. A late answer for a tab left behind, or for an earlier query, must not
 * overwrite newer results.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.LocalServer;
import app.toggle.FlagHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void resultsFillTheIssuesListThenTheArticlesTab() throws Exception {
        // One item carries both a title and a name, so the same body serves issues, read by title,
        // and articles, read by name.
        server.answer = "{\"data\":{\"items\":[{\"id\":5,\"title\":\"Found issue\",\"name\":\"Found article\"}]}}";
        SearchResultFragment results = results("cats");
        int[] issueChanges = {0};
        // Counts full data-change notifications on the issues adapter.
        results.issueAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                issueChanges[0]++;
            }
        });

        LocalServer.await(() -> results.issues.size() > 0);
        assertEquals("Found issue", results.issues.get(0).itemTitle);
        // The issues list was refreshed exactly once for the first page.
        assertEquals(1, issueChanges[0]);
        // The lookaheads accept the path, type and query in any order; the url itself is the
        // failure message.
        assertTrue(server.queries.get(0), server.queries.get(0).matches("(?=.*/v2/search)(?=.*type=issues)(?=.*query=cats).*"));

        results.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> results.articles.size() > 0);
        assertEquals("Found article", results.articles.get(0).name);
        // Filling the articles tab leaves the issues list unchanged.
        assertEquals(1, results.issues.size());
    }

    /** The results of query, on screen; its first page asked for. */
    private static SearchResultFragment results(String query) {
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        SearchResultFragment results = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        results.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        return results;
    }

    /**
     * Builds a one-item body with the same text as title and name, so it fits either tab.
     */
    private static String items(String title) {
        return "{\"data\":{\"items\":[{\"id\":5,\"title\":\"" + title + "\",\"name\":\"" + title + "\"}]}}";
    }

    /** Counts the answers the results took in: each posts FlagHolder(false) first. */
    public static final class Answers {
        int taken;

        @Subscribe
        public void on(FlagHolder flag) {
            // Only false flags count, one per answer taken in.
            if (!flag.enabled) taken++;
        }
    }

    private final Answers answers = new Answers();

    @Before
    public void listen() {
        // Registered before each test and unregistered after, so the default bus does not keep a
        // stale counter.
        EventBus.getDefault().register(answers);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(answers);
    }

    @Test
    public void theTabLeftWhileItsAnswerWasPendingDoesNotFillTheOtherTab() throws Exception {
        // The issues tab's answer comes after the articles tab's.
        server.answer = items("Tulip article");
        // The issues request is held, so the articles request is answered first.
        server.held = "type=issues";
        SearchResultFragment tabs = results("tulips");
        tabs.binding.mTextViewArticle.performClick();
        // The articles answer has been taken in.
        LocalServer.await(() -> answers.taken == 1);
        // The held issues answer is released with a different title; after it, the articles list
        // must still hold only the article.
        server.answer = items("Tulip issue");
        server.release.countDown();
        LocalServer.await(() -> answers.taken == 2);
        assertEquals("Tulip article", tabs.articles.get(0).name);
        assertEquals(1, tabs.articles.size());
    }

    @Test
    public void anEarlierQuerysAnswerThatComesLastDoesNotReplaceTheNewResults() throws Exception {
        server.answer = items("Dog issue");
        // The first query's request is held while a second search for dogs is answered.
        server.held = "query=cats";
        SearchResultFragment results = results("cats");
        results.search("dogs", "en");
        LocalServer.await(() -> answers.taken == 1);
        server.answer = items("Cat issue");
        server.release.countDown();
        LocalServer.await(() -> answers.taken == 2);
        // The late cats answer did not replace the dogs results.
        assertEquals("Dog issue", results.issues.get(0).itemTitle);
        assertEquals(1, results.issues.size());
    }
}

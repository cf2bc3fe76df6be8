/*
 * Adds SearchResultFragment to a host activity with a "query" argument, against a LocalServer
 * rule. It checks that the first answer fills the issues list, and that tapping the Articles tab
 * then loads articles. The single JSON item carries both a title and a name, so the same answer
 * serves both requests.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.api.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void resultsFillTheIssuesListThenTheArticlesTab() throws Exception {
        server.answer = "{\"data\":{\"items\":[{\"id\":5,\"title\":\"Found issue\",\"name\":\"Found article\"}]}}";
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        SearchResultFragment results = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("query", "cats");
        results.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        // The observer is registered after the fragment is attached. It counts onChanged calls so
        // the test can show the issues adapter is notified exactly once for the first page.
        int[] issueChanges = {0};
        results.issueAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                issueChanges[0]++;
            }
        });

        LocalServer.await(() -> results.issues.size() > 0);
        assertEquals("Found issue", results.issues.get(0).itemTitle);
        assertEquals(1, issueChanges[0]);
        // The lookaheads accept the path and both parameters in any order. The recorded query
        // doubles as the failure message.
        assertTrue(server.queries.get(0), server.queries.get(0).matches("(?=.*/v2/search)(?=.*type=issues)(?=.*query=cats).*"));

        results.binding.mTextViewArticle.performClick();
        LocalServer.await(() -> results.articles.size() > 0);
        assertEquals("Found article", results.articles.get(0).name);
        // Loading the articles leaves the issues list unchanged.
        assertEquals(1, results.issues.size());
    }
}

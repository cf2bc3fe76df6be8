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

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.LocalServer;
import app.events.EventMessage;
import app.link.IssueInfo;
import app.prefs.ArticleCachePreferences;
import articlegroup.ArticleGroup;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArticleFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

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
        server.answer = "{\"data\":[{\"component\":\"feed-explore\",\"data\":{\"title\":\"Latest\",\"items\":"
                + "[{\"id\":\"5\",\"name\":\"Tulips\",\"issue_id\":\"9\",\"page_number\":2}]}},{\"component\":\"x\"}]}";
        ArticleFragment first = show();
        LocalServer.await(() -> first.items.size() > 0);

        String query = server.queries.get(0);
        assertTrue(query, query.matches("GET /api/mnsp/v1/articles\\?(?=.*size=sm)(?=.*language=).*"));
        assertEquals("Latest", ((ArticleGroup) first.items.get(0)).title);
        assertEquals("Tulips", ((ArticleGroup) first.items.get(0)).articles.get(0).name);
        assertEquals(2, first.items.size());

        ArticleFragment next = show();
        assertEquals(1, server.queries.size());
        assertEquals("Tulips", ((ArticleGroup) next.items.get(0)).articles.get(0).name);
    }

    @Test
    public void bookmarkingAPageShowsTheServersMessageAndMarksIt() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        try {
            ArticleFragment articles = show();
            LocalServer.await(() -> articles.items.size() > 0);
            assertFalse(((ArticleGroup) articles.items.get(0)).articles.get(0).read);

            articles.onEventHandler(new IssueInfo(1, "100", null, true));
            LocalServer.await(() -> LocalServer.texts(articles.binding.rootLayout, new ArrayList<>()).contains("Page bookmarked."));
            articles.onMessageEvent(new EventMessage(8, null, false));
            LocalServer.await(() -> ((ArticleGroup) articles.items.get(0)).articles.get(0).read);

            articles.onEventHandler(new IssueInfo(1, "100", null, false));
            LocalServer.await(() -> LocalServer.texts(articles.binding.rootLayout, new ArrayList<>()).contains("Bookmark removed."));
        } finally {
            backend.stop();
        }
    }
}

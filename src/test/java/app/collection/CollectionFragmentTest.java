package app.collection;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.LocalServer;
import app.feed.adapter2.ArticleAdapter;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionFragmentTest {
    @Rule
    public LocalServer server = new LocalServer();

    private static String names(CollectionFragment collection) {
        List<String> names = new ArrayList<>();
        collection.items.forEach(item -> names.add(item.name));
        return String.join(",", names);
    }

    @Test
    public void savedIssuesAreListedSortedAndOneRemovedInEditMode() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        try {
            // The issue screen saves a whole issue: its request names the language, a reader's page bookmark does not.
            List<JSONObject> saved = new ArrayList<>();
            for (String issue : new String[]{"100", "101"}) {
                HashMap<String, String> page = new HashMap<>();
                page.put("issue_id", issue);
                page.put("page_number", "0");
                page.put("language", "en");
                ApiClient.createPutWithParams(ApiClient.instance.serverUrl, "t", page).getAsJSONObject(new JSONObjectRequestListener() {
                    public void onResponse(JSONObject response) { saved.add(response); }
                    public void onError(ANError error) { }
                });
            }
            LocalServer.await(() -> saved.size() == 2);

            LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
            CollectionFragment collection = new CollectionFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collection).commitNow();
            LocalServer.await(() -> names(collection).equals("Week 1,Week 2"));

            collection.binding.mTextViewSortDate.performClick();
            LocalServer.await(() -> names(collection).equals("Week 2,Week 1"));

            collection.binding.mTextViewEdit.performClick();
            LocalServer.await(() -> collection.binding.mRecyclerViewCollection.findViewHolderForAdapterPosition(0) != null);
            ((ArticleAdapter.ArticleCardHolder) collection.binding.mRecyclerViewCollection
                    .findViewHolderForAdapterPosition(0)).binding.selected.performClick();
            LocalServer.await(() -> names(collection).equals("Week 1"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aReadersPageBookmarkIsListedAsThatPageNotAsTheIssue() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        try {
            // The readers bookmark the page on screen by its place in the pager, the first page as 0.
            HashMap<String, String> page = new HashMap<>();
            page.put("issue_id", "100");
            page.put("page_number", "0");
            List<JSONObject> saved = new ArrayList<>();
            ApiClient.createPutWithParams(ApiClient.instance.serverUrl, "t", page).getAsJSONObject(new JSONObjectRequestListener() {
                public void onResponse(JSONObject response) { saved.add(response); }
                public void onError(ANError error) { }
            });
            LocalServer.await(() -> saved.size() == 1);

            LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
            CollectionFragment collection = new CollectionFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collection).commitNow();
            String empty = collection.getString(R.string.saved_issue_empty);
            LocalServer.await(() -> empty.equals(collection.rootEmptyBinding.descriptionText.getText().toString()));
            assertEquals("", names(collection));
            collection.binding.mTextViewArticle.performClick();
            LocalServer.await(() -> names(collection).equals("Cover"));
        } finally {
            backend.stop();
        }
    }
}

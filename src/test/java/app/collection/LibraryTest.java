/*
 * Exercises the library screens and the helpers behind them against the local backend. The first
 * tests post a saved issue and follows through ApiClient's own request builder, open
 * MyLibraryV2Activity, switch to the saved tab and poll until every list has loaded, then read
 * headings and rows. Later tests check the news tab, converting an issue detail into a library
 * item, deleting an issue's files on confirm, and which FollowCallback outcome posts an event.
 * FileStorage's static fields and the default event bus are shared across tests, so each test sets
 * what it reads and undoes its registration.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;
import com.belrinor.myCollectionV2.ui.MyLibraryV2Activity;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.api.Backend;
import app.api.LocalServer;
import app.article.MyCollectionFragment;
import app.catalog.IssueDetail;
import app.catalog.IssueItem;
import app.core.FileStorage;
import app.prefs.DeviceInfoPreferences;
import app.events.EventMessage;
import dialog.DeleteConfirmListener;
import follow.FollowCallback;
import news.NewsFragment;
import publisher.PublisherInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryTest {
    /**
     * Gives each test a fresh root directory that JUnit deletes afterwards; the delete test points
     * FileStorage at it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Rule wrapping every test; the posts, GETs and LocalServer helpers used below rely on it
     * being active.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Sends form to the backend stand-in as the app's POST builder does, and waits for the answer. */
    private static void post(String url, String... fields) throws Exception {
        HashMap<String, String> form = new HashMap<>();
        // Fields come as name, value pairs, so i steps by two; ("category_id", "1") becomes
        // {category_id=1}, and an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        List<JSONObject> answers = new ArrayList<>();
        // Only a response is recorded; an error adds nothing, so the await below never sees a
        // count of one.
        ApiClient.createPutWithParams(url, "t", form).getAsJSONObject(new JSONObjectRequestListener() {
            public void onResponse(JSONObject response) { answers.add(response); }
            public void onError(ANError error) { }
        });
        // Blocks until the single answer has arrived, so the next post or screen starts only after
        // the backend has stored this one.
        LocalServer.await(() -> answers.size() == 1);
    }

    @Test
    public void savedShowsTheSavedIssueAndTheFollowedCategoriesAndMagazinesUnderTheirHeadings() throws Exception {
        // An issue saved (as the issue screen saves it, naming the language), two categories and two magazines followed.
        post(ApiClient.instance.serverUrl, "issue_id", "100", "page_number", "0", "language", "en");
        post("https://app.example/api/mnsp/v1/following/categories", "category_id", "1");
        post("https://app.example/api/mnsp/v1/following/categories", "category_id", "2");
        post("https://app.example/api/mnsp/v1/following/magazines", "magazine_id", "10");
        post("https://app.example/api/mnsp/v1/following/magazines", "magazine_id", "11");

        MyLibraryV2Activity library = Robolectric.buildActivity(MyLibraryV2Activity.class).setup().get();
        // The menu click replaces the frame layout's fragment asynchronously, hence the wait for a
        // FavoritesFragment to appear there.
        shadowOf(library).clickMenuItem(R.id.mMenuSaved);
        LocalServer.await(() -> library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof FavoritesFragment);
        FavoritesFragment saved = (FavoritesFragment) library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        // The saved-issue list is a child fragment under tag "j" inside the saved fragment.
        CollectionFragment collection = (CollectionFragment) saved.getChildFragmentManager().findFragmentByTag("j");
        // Categories, magazines and saved issues load separately; the wait holds until all three
        // have arrived.
        LocalServer.await(() -> saved.categories.size() == 2 && saved.magazines.size() == 2 && collection.items.size() == 1);
        assertTrue(saved.binding.root.isShown());
        assertEquals("Week 1", collection.items.get(0).name);
        // The headings run crosswise to the field names: magazineTitle and magazineRecycler show
        // the followed categories, while categoryTitle, categoryRecycler and saved.categories hold
        // the magazines, so "Daily Report" is a magazine name.
        assertEquals("Categories you follow", saved.binding.magazineTitle.getText().toString());
        // Each row's shown texts are collected into a fresh list; row 0 holds exactly "News" and
        // row 1 exactly "Lifestyle".
        assertEquals(List.of("News"), LocalServer.texts(LocalServer.row(saved.binding.magazineRecycler, 0).itemView, new ArrayList<>()));
        assertEquals(List.of("Lifestyle"), LocalServer.texts(LocalServer.row(saved.binding.magazineRecycler, 1).itemView, new ArrayList<>()));
        assertEquals("Magazines you follow", saved.binding.categoryTitle.getText().toString());
        assertEquals("Daily Report", saved.categories.get(0).name);

        // The magazines' Edit shows the remove marks; removing the first unfollows that magazine.
        saved.binding.magazineEdit.performClick();
        // Edit mode reveals a remove button on each magazine row; the test waits until the first
        // is shown before clicking it.
        LocalServer.await(() -> LocalServer.row(saved.binding.categoryRecycler, 0).itemView.findViewById(R.id.mImageButtonRemove).isShown());
        LocalServer.row(saved.binding.categoryRecycler, 0).itemView.findViewById(R.id.mImageButtonRemove).performClick();
        // The unfollow is checked on the backend itself: the followed-magazine list loses id 10
        // but still names Home and Garden.
        LocalServer.await(() -> !LocalServer.send("GET", "following/magazines", null).contains("\"id\":10"));
        assertTrue(LocalServer.send("GET", "following/magazines", null).contains("\"name\":\"Home and Garden\""));
    }

    @Test
    public void savedShowsTheSavedIssueToAUserWhoFollowsNothing() throws Exception {
        // An issue is saved but nothing is followed.
        post(ApiClient.instance.serverUrl, "issue_id", "100", "page_number", "0", "language", "en");
        MyLibraryV2Activity library = Robolectric.buildActivity(MyLibraryV2Activity.class).setup().get();
        shadowOf(library).clickMenuItem(R.id.mMenuSaved);
        LocalServer.await(() -> library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout) instanceof FavoritesFragment);
        FavoritesFragment saved = (FavoritesFragment) library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        CollectionFragment collection = (CollectionFragment) saved.getChildFragmentManager().findFragmentByTag("j");
        LocalServer.await(() -> collection.items.size() == 1);
        // With no follows, the saved list is still shown while the follow heading stays hidden.
        assertTrue(collection.getView().isShown());
        assertFalse(saved.binding.categoryTitle.isShown());
    }

    @Test
    public void theNewsTabListsTheNewsFeedsAndARowOpensItsFeed() throws Exception {
        MyLibraryV2Activity library = Robolectric.buildActivity(MyLibraryV2Activity.class).setup().get();
        MyCollectionFragment tabs = (MyCollectionFragment) library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        // The tab at index 2 is the news tab; its fragment is added under tag "f2".
        tabs.binding.tabLayout.getTabAt(2).select();
        LocalServer.await(() -> tabs.getChildFragmentManager().findFragmentByTag("f2") != null);
        NewsFragment news = (NewsFragment) tabs.getChildFragmentManager().findFragmentByTag("f2");
        LocalServer.await(() -> news.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // The first row shows the feed's title and then its date.
        assertEquals(List.of("Ten kinds of tulip", "2024-03-01"), LocalServer.texts(news.recyclerView.getChildAt(0), new ArrayList<>()));
        news.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row starts NewsFeedActivity, carrying the feed's id, 1100 for this row, as
        // the "id" extra.
        Intent feed = shadowOf(library).getNextStartedActivity();
        assertEquals(NewsFeedActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals(1100, feed.getIntExtra("id", 0));
    }

    @Test
    public void convertedPurchaseReadsBackAsLibraryItem() throws Exception {
        DeviceInfoPreferences.factory.initialize(RuntimeEnvironment.getApplication());
        IssueDetail issue = new IssueDetail(0);
        issue.id = 42;
        issue.size = 12.5;
        issue.details = new PublisherInfo(7, "Weekly", "Weekly Press", "", false, "", new ArrayList<>());
        IssueItem.ItemDraft draft = new IssueItem.ItemDraft(0);
        // The draft is filled from the issue's JSON, so id 42 and size 12.5 survive the round trip
        // and itemTitle comes from the publisher's first name, "Weekly".
        draft.updateFrom(issue.toJSON());
        IssueItem item = draft.build();
        assertEquals(42, item.id);
        assertEquals("Weekly", item.itemTitle);
        assertEquals(12.5, item.size, 0);

        // An entry without a publisher keeps no magazine.
        assertFalse(new IssueDetail(0).toJSON().has("magazine"));
    }

    @Test
    public void confirmingDeleteRemovesTheIssueFiles() throws Exception {
        // FileStorage keeps its root and instance in static fields, so both are replaced to work
        // inside the temporary folder.
        FileStorage.directory = folder.getRoot();
        FileStorage.instance = new FileStorage(1);
        // Issue 42's directory is created with one file so the delete has something to remove.
        File page = new File(FileStorage.getInstance().getIssueDirectory(42), "config.json");
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        // The positive button of the confirm listener for issue 42 removes that whole directory,
        // not just its file.
        new DeleteConfirmListener(activity, 42).onClick(dialog, DialogInterface.BUTTON_POSITIVE);

        assertFalse(page.getParentFile().exists());
    }

    /**
     * Subscriber collecting every EventMessage posted on the default bus while it is registered.
     */
    public static final class Events {
        final List<EventMessage> received = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            received.add(event);
        }
    }

    @Test
    public void onlyASuccessfulUnfollowReloadsTheFeed() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The finally block unregisters even when an assertion fails, so this subscriber never
        // stays on the shared default bus for later tests.
        try {
            // An error, even a null one, posts nothing.
            new FollowCallback(3).onError(null);
            assertTrue(events.received.isEmpty());
            // A response posts one event with code 6 and the id given to the callback, 3.
            new FollowCallback(3).onResponse(new JSONObject());
            assertEquals(6, events.received.get(0).event);
            assertEquals(Integer.valueOf(3), events.received.get(0).id);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}

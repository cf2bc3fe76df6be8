/*
 * Robolectric tests for each branch by which screens and fragments act on an activity result or a
 * refresh. The issue, payment list, locked reader and reader activities receive results and must
 * start a download, bookmark, open a reader, reload or finish. The home, articles and collection
 * fragments are pulled or shown. Sign-in is simulated by setting the logged flag in
 * UserPreferences and then delivering a result code for the launched activity. The issue tests run
 * against a BackendServer. tearDown undoes the property, preferences, static download ids and open
 * activities that each test changed.
 */
package app.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrinor.R;
import com.belrinor.download.service.DownloadServiceV2;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.LocalServer;
import app.core.FileStorage;
import app.events.EventMessage;
import app.prefs.AppSettingsPreferences;
import app.prefs.ArticleCachePreferences;
import app.prefs.UserPreferences;
import backend.BackendServer;

/** The results and refreshes that SwitchListener hands to its owners, one per branch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchListenerTest {
    @Rule
    public final LocalServer local = new LocalServer();
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Only the issue tests start this server, and it stays null otherwise.
     */
    private BackendServer server;
    /**
     * Every opened screen's controller is kept here so tearDown can pause and stop it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // The settings store is initialized before it is cleared, and the user store is emptied so
        // each test starts signed out.
        AppSettingsPreferences.factory.initialize(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        UserPreferences.Companion.get().prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        screens.forEach(screen -> screen.pause().stop());
        // Clearing this lets later tests build activities without their own contexts.
        System.clearProperty("robolectric.createActivityContexts");
        UserPreferences.Companion.get().prefs.edit().clear().commit();
        // startIds is static, so emptying it keeps one test's downloads out of the next test's
        // check.
        DownloadServiceV2.startIds.clear();
    }

    /** The screen of issue 100 for a signed-out user (a context with a display, as the screens read its metrics). */
    private <T extends Activity> T open(Class<T> type) {
        // The property has to be set before the activity is built, because the controller reads it
        // during build.
        System.setProperty("robolectric.createActivityContexts", "true");
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("issue_id", 100));
        screens.add(screen);
        // The screen comes back fully set up, so a test acts on it at once.
        return screen.setup().get();
    }

    /** Issue 100's screen on the backend stand-in. */
    private IssueActivity issueScreen() throws Exception {
        server = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        ApiClient.instance = new ApiClient();
        IssueActivity activity = open(IssueActivity.class);
        // The waits below read issue, so the screen is returned only after it has loaded.
        LocalServer.await(() -> activity.issue != null);
        return activity;
    }

    /** This device buys the unlimited plan on the server. */
    private static void subscribe() throws Exception {
        // The purchase URL is derived by replacing /home in baseUrl with
        // /playstore/unlimited-access, so baseUrl must contain /home.
        HttpURLConnection buy = (HttpURLConnection) new URL(ApiClient.instance.baseUrl.replace("/home", "/playstore/unlimited-access")).openConnection();
        buy.setRequestMethod("POST");
        buy.setDoOutput(true);
        ApiClient.defaultHeaders().forEach(buy::setRequestProperty);
        try (OutputStream out = buy.getOutputStream()) {
            out.write("purchase_token=t1".getBytes());
        }
        // Any status other than 200 fails the test here, before the screen is exercised.
        assertEquals(200, buy.getResponseCode());
    }

    /** The screen the issue screen launched for a result gets resultCode back, the user now signed in. */
    private static void signInAndReturn(IssueActivity activity, int resultCode) {
        // This takes the intent the activity started most recently, which receiveResult needs in
        // order to match the launch it answers.
        Intent launched = shadowOf(activity).getNextStartedActivity();
        // The logged flag is written before the result arrives, so the screen finds the user
        // signed in when it handles it.
        UserPreferences.Companion.get().prefs.edit().putBoolean("logged", true).commit();
        shadowOf(activity).receiveResult(launched, resultCode, null);
    }

    @Test
    public void signingInForADownloadStartsIt() throws Exception {
        IssueActivity activity = issueScreen();
        subscribe();
        activity.onAccessRequested();
        signInAndReturn(activity, 4010);
        // Both conditions are polled together, and the service then recorded must be
        // DownloadServiceV2.
        LocalServer.await(() -> DownloadServiceV2.startIds.size() == 0
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadServiceV2.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signingInForABookmarkBookmarksTheIssue() throws Exception {
        IssueActivity activity = issueScreen();
        // Clicking bookmark while signed out launches a screen, and the result for it must
        // bookmark the issue and select the button.
        activity.findViewById(R.id.mImageButtonBookmark).performClick();
        signInAndReturn(activity, 7);
        LocalServer.await(() -> activity.issue.status.isBookmarked);
        assertTrue(activity.findViewById(R.id.mImageButtonBookmark).isSelected());
    }

    @Test
    public void signingInFromTheReadButtonOpensTheReaderForASubscriber() throws Exception {
        IssueActivity activity = issueScreen();
        subscribe();
        // The plan is bought before the click, so the result returned must open
        // PublicationActivity for issue 100.
        activity.findViewById(R.id.mButtonSubscribe).performClick();
        signInAndReturn(activity, 1);
        LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(100, reader.getIntExtra("issue_id", 0));
    }

    @Test
    public void aPaymentReloadsTheIssue() throws Exception {
        IssueActivity activity = issueScreen();
        TextView button = activity.findViewById(R.id.mButtonSubscribe);
        assertEquals("Subscribe", button.getText().toString());
        // The plan is bought on the server before the success result arrives, so the reload it
        // triggers sees the purchase and relabels the button.
        activity.launchPayment("1", "100", "unlimited");
        subscribe();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), activity.getResources().getInteger(R.integer.PAYMENT_SUCCESS), null);
        LocalServer.await(() -> "Read".contentEquals(button.getText()));
    }

    /**
     * This subscriber records every EventMessage posted on the bus while it is registered.
     */
    public static final class Events {
        final List<EventMessage> received = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            received.add(event);
        }
    }

    private static <T extends Fragment> T show(T fragment) {
        LocalServer.Host host = Robolectric.buildActivity(LocalServer.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Pulls the list down as the user does: the layout's own refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) {
        // Refreshing is turned on first, so the assertion shows the listener itself turned it off.
        // The listener is read from mListener because setRefreshing does not call it.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void pullingTheHomeFeedAsksForAReload() throws Exception {
        HomeFragment home = show(new HomeFragment());
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            pull(home._binding.swipeRefreshLayout);
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus after the test.
            EventBus.getDefault().unregister(events);
        }
        // The first event posted during the pull must carry 6.
        assertEquals(6, events.received.get(0).event);
    }

    @Test
    public void pullingTheArticlesFetchesThemAgain() throws Exception {
        // An empty data list suffices here, because only the number of requests is checked.
        local.answer = "{\"data\":[]}";
        ((ArticleCachePreferences) ArticleCachePreferences.factory.a()).setArticleData("");
        ArticleFragment articles = show(new ArticleFragment());
        // Showing the fragment makes exactly one request, and the pull must make a second.
        LocalServer.await(() -> local.queries.size() == 1);
        pull(articles.binding.swipeRefreshLayout);
        LocalServer.await(() -> local.queries.size() == 2);
    }

    @Test
    public void theCollectionTabsAreTitledInPageOrder() throws Exception {
        MyCollectionFragment collection = show(new MyCollectionFragment());
        // Idling runs posted work so that the tabs exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < collection.binding.tabLayout.getTabCount(); i++) {
            titles.add(String.valueOf(collection.binding.tabLayout.getTabAt(i).getText()));
        }
        assertEquals("[Subscriptions, Downloads, News]", titles.toString());
    }

    @Test
    public void aPaidOrderClosesThePaymentListWithSuccess() throws Exception {
        PaymentListActivity payments = Robolectric.buildActivity(PaymentListActivity.class).setup().get();
        // The launcher is given an arbitrary intent, because only the result delivered back to it
        // is checked.
        payments.qpayOptionLauncher.launch(new Intent(payments, Application.class));
        int success = payments.getResources().getInteger(R.integer.PAYMENT_SUCCESS);
        shadowOf(payments).receiveResult(shadowOf(payments).getNextStartedActivity(), success, null);
        assertTrue(payments.isFinishing());
        assertEquals(success, shadowOf(payments).getResultCode());
    }

    @Test
    public void signingInForALotteryReloadsTheLockedReader() throws Exception {
        LockedPublicationActivity locked = open(LockedPublicationActivity.class);
        locked.participateLottery();
        // The 401 result must start the locked reader again with its reload flag set.
        shadowOf(locked).receiveResult(shadowOf(locked).getNextStartedActivity(), 401, null);
        Intent again = shadowOf(locked).getNextStartedActivity();
        assertEquals(LockedPublicationActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("reload", false));
    }

    @Test
    public void aPaymentInTheLockedReaderOpensTheFullReader() throws Exception {
        LockedPublicationActivity locked = open(LockedPublicationActivity.class);
        locked.participateLottery();
        // A success result must open PublicationActivity and finish the locked reader.
        shadowOf(locked).receiveResult(shadowOf(locked).getNextStartedActivity(), locked.getResources().getInteger(R.integer.PAYMENT_SUCCESS), null);
        Intent reader = shadowOf(locked).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(locked.isFinishing());
    }

    @Test
    public void signingInFromTheReaderReloadsIt() throws Exception {
        // File storage is pointed at a temporary folder so that the reader finds a config for
        // issue 100 there.
        FileStorage.directory = folder.getRoot();
        FileStorage.instance = new FileStorage(1);
        File config = new File(FileStorage.getInstance().getIssueDirectory(100), "config.json");
        assertTrue(config.getParentFile().mkdirs());
        Files.write(config.toPath(), "{\"chapters\":[]}".getBytes());
        PublicationActivity reader = open(PublicationActivity.class);
        reader.submitRegistration();
        // As with the locked reader, a 401 result must start the reader again with reload set.
        shadowOf(reader).receiveResult(shadowOf(reader).getNextStartedActivity(), 401, null);
        Intent again = shadowOf(reader).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getBooleanExtra("reload", false));
    }
}

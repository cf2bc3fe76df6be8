/*
 * Covers downloading an issue end to end under Robolectric. A subscription is bought on a
 * BackendServer, the issue screen's More sheet asks for the download, and DownloadServiceV2 is
 * then run by hand with the intent the app sent. Once the service stores the issue under
 * FileStorage's directory and records it in PurchasePreferences, tests check the reader's files,
 * the issue button, the notification and the My library Downloads tab; others cover Wi-Fi-only
 * mode, losing the server and aborting. setUp must point the backend property, ApiClient and
 * FileStorage at this test's server and folder before any screen is built.
 */
package com.belrinor.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.download.receiver.AbortDownloadingReceiver;
import com.belrinor.download.service.DownloadServiceV2;
import com.belrinor.my_collection.fragment.DownloadsFragment;
import com.belrinor.myCollectionV2.ui.MyLibraryV2Activity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.LocalServer;
import app.article.MyCollectionFragment;
import app.core.FileStorage;
import app.feed.adapter2.IssueListAdapter;
import app.pair.IntPair;
import app.prefs.AppSettingsPreferences;
import app.prefs.PurchasePreferences;
import app.prefs.UserPreferences;
import app.reader2.ReaderConfig;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTest {
    @Rule
    public final LocalServer prefs = new LocalServer();
    /**
     * JUnit makes a new empty folder per test and deletes it afterwards, so no downloaded issue
     * carries over.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private BackendServer server;
    /**
     * The issue screen's controller, kept so that tearDown, and the loop that downloads two
     * issues, can destroy it.
     */
    private ActivityController<IssueActivity> screen;

    @Before
    public void setUp() throws Exception {
        // An activity context with a display, as the issue screen reads its display's metrics.
        System.setProperty("robolectric.createActivityContexts", "true");
        server = new BackendServer();
        System.setProperty("belrinor.backend", "http://localhost:" + server.start(0));
        // Made after the property is set, so the client uses this test's server.
        ApiClient.instance = new ApiClient();
        // Clears settings such as wifi_only that an earlier test may have stored.
        AppSettingsPreferences.factory.initialize(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
        // The directory is set before a new FileStorage instance is made, so issues land in the
        // temporary folder.
        FileStorage.directory = folder.getRoot();
        FileStorage.instance = new FileStorage(1);
    }

    @After
    public void tearDown() {
        server.stop();
        // Every test assigns screen, since tearDown closes it unconditionally.
        screen.pause().stop().destroy();
        UserPreferences.Companion.get().prefs.edit().clear().commit();
        // startIds is static, so one test's entries would otherwise be seen by the next.
        DownloadServiceV2.startIds.clear();
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** A subscriber opens the issue and picks "Download" in its "more" sheet; returns the screen. */
    private IssueActivity downloadFromTheMoreSheet(int issueId) throws Exception {
        // The purchase endpoint is derived from baseUrl by replacing "/home" with
        // "/playstore/unlimited-access".
        HttpURLConnection buy = (HttpURLConnection) new URL(ApiClient.instance.baseUrl.replace("/home", "/playstore/unlimited-access")).openConnection();
        buy.setRequestMethod("POST");
        buy.setDoOutput(true);
        // The request carries ApiClient's default headers, as the app's own requests do.
        ApiClient.defaultHeaders().forEach(buy::setRequestProperty);
        try (OutputStream out = buy.getOutputStream()) {
            out.write("purchase_token=t1".getBytes());
        }
        assertEquals(200, buy.getResponseCode());
        UserPreferences.Companion.get().prefs.edit().putBoolean("logged", true).commit();
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are granted so the service can post the one that notice() reads.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        screen = Robolectric.buildActivity(IssueActivity.class, new Intent(app, IssueActivity.class).putExtra("issue_id", issueId));
        IssueActivity activity = screen.setup().get();
        // The More sheet acts on the loaded issue, so this waits for it.
        LocalServer.await(() -> activity.issue != null);
        activity.findViewById(R.id.mImageButtonMore).performClick();
        // Idling commits the bottom sheet fragment so that it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("MoreBottomSheet");
        sheet.getView().findViewById(R.id.mTextViewAccess).performClick();
        return activity;
    }

    /** Signs reader@app.example in as the sign-in screen does: the token and profile answered are kept. */
    private static void signIn() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(ApiClient.instance.loginUrl).openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        try (OutputStream out = login.getOutputStream()) {
            out.write("email=reader%40app.example&password=secret1".getBytes());
        }
        // The whole response body is parsed as JSON; the token is saved from the full answer and
        // the profile from its "data" object.
        JSONObject answer = new JSONObject(new String(login.getInputStream().readAllBytes()));
        UserPreferences.Companion.get().saveToken(answer);
        UserPreferences.Companion.get().saveProfile(answer.getJSONObject("data"));
    }

    /** Runs the service the app asked for with the intent it sent. */
    private static DownloadServiceV2 startedService() {
        // getNextStartedService consumes the intent, and returns null when the app started no
        // service.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand with flags 0 and start id 1, as the system would deliver the first start.
        return Robolectric.buildService(DownloadServiceV2.class, started).create().startCommand(0, 1).get();
    }

    private static CharSequence notice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the text of notification id 100; if there is no such notification, getNotification
        // returns null and this throws.
        return shadowOf(manager).getNotification(100).extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    public static final class Progress {
        final List<Integer> issues = new ArrayList<>();

        @Subscribe
        public void on(IntPair progress) {
            issues.add(progress.first);
        }
    }

    @Test
    public void aSubscribersIssueIsDownloadedWhereTheReaderReadsIt() throws Exception {
        IssueActivity activity = downloadFromTheMoreSheet(100);
        Progress progress = new Progress();
        EventBus.getDefault().register(progress);
        try {
            startedService();
            // The PurchasePreferences entry for the issue marks the download as finished.
            LocalServer.await(() -> PurchasePreferences.getInstance().hasEntry(100));
        } finally {
            EventBus.getDefault().unregister(progress);
        }
        assertEquals(100, (int) progress.issues.get(0));

        // The issue's directory with a trailing slash, in the form ReaderConfig is given it.
        String directory = FileStorage.getInstance().getIssueDirectory(100) + "/";
        assertEquals(2, new ReaderConfig(directory).chapters.length());
        assertEquals("Read", ((TextView) activity.findViewById(R.id.mButtonSubscribe)).getText().toString());
        assertEquals("Download complete", notice().toString());
        // indexOfKey is negative when no start id remains for issue 100, so the service let go of
        // it.
        assertTrue(DownloadServiceV2.startIds.indexOfKey(100) < 0);
    }

    @Test
    public void theIssueScreenShowsItsPagesLatestAndRecommendedUnderTheirHeadingsAndAPageOpensThePreviewReader() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(IssueActivity.class, new Intent(app, IssueActivity.class).putExtra("issue_id", 100));
        IssueActivity activity = screen.setup().get();
        ViewGroup container = activity.findViewById(R.id.mLinearLayoutContainer);
        // The pages fragment's view is found in the container, and the latest and recommended
        // views must follow it at the next two positions.
        int pages = container.indexOfChild(activity.inThisIssueFragment.getView());
        assertTrue(pages >= 0 && container.indexOfChild(activity.latestFragment.getView()) == pages + 1
                && container.indexOfChild(activity.recommendedFragment.getView()) == pages + 2);

        // Each list under its heading.
        LocalServer.await(() -> LocalServer.texts(container, new ArrayList<>()).containsAll(List.of("In this issue", "Latest issues", "Recommended")));
        RecyclerView list = activity.inThisIssueFragment.binding.recyclerView;
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tapped page of an issue not owned opens the locked preview.
        assertEquals(LockedPublicationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingTheWholeIssueSaysTheIssueWasSaved() throws Exception {
        UserPreferences.Companion.get().prefs.edit().putBoolean("logged", true).commit();
        screen = Robolectric.buildActivity(IssueActivity.class, new Intent(RuntimeEnvironment.getApplication(), IssueActivity.class).putExtra("issue_id", 100));
        IssueActivity activity = screen.setup().get();
        LocalServer.await(() -> activity.issue != null);
        // The bookmark saves the whole issue and confirms it in a snackbar inside
        // coordinatorLayout.
        activity.findViewById(R.id.mImageButtonBookmark).performClick();
        LocalServer.await(() -> LocalServer.texts(activity.binding.coordinatorLayout, new ArrayList<>()).contains("Issue saved."));
    }

    /** The Downloads tab of My library, as a tap on it shows it. */
    private static DownloadsFragment downloadsTab(MyLibraryV2Activity library) throws Exception {
        MyCollectionFragment tabs = (MyCollectionFragment) library.getSupportFragmentManager().findFragmentById(R.id.mFrameLayout);
        tabs.binding.tabLayout.getTabAt(1).select();
        // The page for tab 1 is the child fragment tagged "f1"; DownloadsFragment sits inside it
        // at mDownloadsFragment.
        LocalServer.await(() -> tabs.getChildFragmentManager().findFragmentByTag("f1") != null);
        return (DownloadsFragment) tabs.getChildFragmentManager().findFragmentByTag("f1").getChildFragmentManager().findFragmentById(R.id.mDownloadsFragment);
    }

    @Test
    public void twoDownloadsAreListedInMyLibraryAndOneDeletedThereStaysDeleted() throws Exception {
        for (int issue : new int[]{100, 101}) {
            // screen holds only one controller, so the previous issue screen is closed before the
            // next one is built.
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            downloadFromTheMoreSheet(issue);
            startedService();
            LocalServer.await(() -> PurchasePreferences.getInstance().hasEntry(issue));
        }
        ActivityController<MyLibraryV2Activity> library = Robolectric.buildActivity(MyLibraryV2Activity.class).setup();
        DownloadsFragment downloads = downloadsTab(library.get());
        RecyclerView list = (RecyclerView) downloads.getView();
        // A view holder at position 1 means both rows are bound.
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The list fills the tab: the whole width, down to the bottom of the window.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The row is as wide as the window, and the list's top plus its height reaches the
        // window's bottom.
        assertEquals(list.getRootView().getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
        assertEquals(list.getRootView().getHeight(), at[1] + list.getHeight());

        View delete = ((IssueListAdapter.IssueListHolder) list.findViewHolderForAdapterPosition(0)).binding.selected;
        // The delete control must be shown with a width above 0, so a finger could reach it.
        assertTrue(delete.isShown() && delete.getWidth() > 0);
        // The row order is not asserted, so the first row's id is remembered for the checks after
        // reopening.
        int deleted = downloads.items.get(0).id;
        delete.performClick();
        ArrayList<View> yes = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "Yes", View.FIND_VIEWS_WITH_TEXT);
        // Confirms the delete in the dialog by its "Yes" button.
        yes.get(0).performClick();
        assertEquals(1, downloads.items.size());
        library.pause().stop().destroy();

        // A new library screen shows that the deletion was stored, not only removed from the old
        // list.
        DownloadsFragment reopened = downloadsTab(Robolectric.buildActivity(MyLibraryV2Activity.class).setup().get());
        assertEquals(1, reopened.items.size());
        // The other issue remains; for example, deleting 100 leaves 101.
        assertEquals(deleted == 100 ? 101 : 100, reopened.items.get(0).id);
        assertFalse(new File(FileStorage.getInstance().getIssueDirectory(deleted)).exists());
    }

    @Test
    public void aSubscribersDownloadTappedInTheLibraryOpensInTheReader() throws Exception {
        // Signs in first, so the purchase and download belong to this account.
        signIn();
        downloadFromTheMoreSheet(100);
        startedService();
        LocalServer.await(() -> PurchasePreferences.getInstance().hasEntry(100));
        // Signed in again, the profile carries the plan the account now holds.
        signIn();

        MyLibraryV2Activity library = Robolectric.buildActivity(MyLibraryV2Activity.class).setup().get();
        RecyclerView list = (RecyclerView) downloadsTab(library).requireView();
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // A reader the issue screen started before is not this tap's.
        shadowOf(library).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent reader = shadowOf(library).getNextStartedActivity();
        assertEquals(PublicationActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(100, reader.getIntExtra("issue_id", 0));
    }

    @Test
    public void withWifiOnlyNoDownloadStartsOnMobileData() throws Exception {
        // With wifi_only stored, the More sheet's Download must start no service.
        AppSettingsPreferences.getInstance().prefs.edit().putBoolean("wifi_only", true).commit();
        downloadFromTheMoreSheet(100);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aDownloadThatLosesTheServerIsUndoneAndMayBeRetried() throws Exception {
        IssueActivity activity = downloadFromTheMoreSheet(100);
        // The server stops after the purchase but before the service runs, so its fetch fails.
        server.stop();
        startedService();
        TextView button = activity.findViewById(R.id.mButtonSubscribe);
        // The button returning to "Download" shows the download was undone and may be retried.
        LocalServer.await(() -> "Download".contentEquals(button.getText()));

        assertFalse(new File(FileStorage.getInstance().getIssueDirectory(100)).exists());
        assertFalse(PurchasePreferences.getInstance().hasEntry(100));
        assertEquals("The download could not be unpacked", notice().toString());
        assertTrue(DownloadServiceV2.startIds.indexOfKey(100) < 0);
    }

    @Test
    public void theButtonAbortsADownloadAndTheLateAnswerIsIgnored() throws Exception {
        IssueActivity activity = downloadFromTheMoreSheet(100);
        DownloadServiceV2 service = startedService();
        // Tapping the button during the download sends a broadcast; the last one sent is handed to
        // AbortDownloadingReceiver by hand.
        activity.findViewById(R.id.mButtonSubscribe).performClick();
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        new AbortDownloadingReceiver().onReceive(app, sent.get(sent.size() - 1));
        // The receiver's resulting start is run on the same service with start id 2.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 2);
        // 300 ms of real time lets the background work end before the main looper's posted work
        // runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(FileStorage.getInstance().getIssueDirectory(100)).exists());
        assertFalse(PurchasePreferences.getInstance().hasEntry(100));
        assertTrue(DownloadServiceV2.startIds.indexOfKey(100) < 0);
        // No notification remains for id 100 after the abort.
        assertEquals(null, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100));
    }
}

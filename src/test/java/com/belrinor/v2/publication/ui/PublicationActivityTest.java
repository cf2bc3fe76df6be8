/*
 * Opens the publication reader for three issues: one stored on disk and also served by the
 * LocalServer rule, one whose answer has no cookie list, and one from a BackendServer. The first
 * test writes the issue's config.json into a temporary FileStorage directory and sets the rule's
 * answer. The reader therefore builds its chapters from disk first, then replaces them with the
 * server's answer, including its bookmarked pages. Bookmarks, likes and sharing are driven through
 * the contents list and the bottom bar, and the requests that the rule records are checked.
 */
package com.belrinor.v2.publication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import com.belrinor.R;

import app.api.ApiClient;
import app.api.LocalServer;
import app.core.FileStorage;
import app.prefs.AppSettingsPreferences;
import app.prefs.PurchasePreferences;
import app.prefs.ReadPagesPreferences;
import app.prefs.ReadingExperiencePreferences;
import app.reader2.Chapter;
import backend.BackendServer;
import publication.view.FilePageFragment;
import publication.view.HtmlPageFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicationActivityTest {
    @Rule
    public LocalServer server = new LocalServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aDownloadedIssueShowsItsPagesThenTheBackendsAndBookmarksLikesAndSharesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The preference factories are initialized by hand so that the settings, read pages and
        // reading options have stores during the test.
        AppSettingsPreferences.factory.initialize(app);
        ReadPagesPreferences.factory.initialize(app);
        ReadingExperiencePreferences.factory.initialize(app);
        FileStorage.directory = folder.getRoot();
        // The storage singleton is rooted in the temporary folder, so the issue directory and the
        // downloaded page are removed after the test.
        FileStorage.instance = new FileStorage(1);
        // The same two chapters are used on disk and in the answer: an HTML cover with a share
        // link, and a PDF map numbered page 1.
        String chapters = "[{\"type\":\"html\",\"path\":\"0.html\",\"title\":\"Cover\",\"can_read\":true,\"share_link\":\"https://s.example/0\"},"
                + "{\"type\":\"pdf\",\"path\":\"1.pdf\",\"page_number\":1,\"title\":\"Map\",\"can_read\":true}]";
        File config = new File(FileStorage.getInstance().getIssueDirectory(7), "config.json");
        // mkdirs returns false when the directory already exists, so the assertion requires a
        // fresh folder.
        assertTrue(config.getParentFile().mkdirs());
        Files.write(config.toPath(), ("{\"chapters\":" + chapters + "}").getBytes());
        ((PurchasePreferences) PurchasePreferences.factory.getInstance()).prefs.edit()
                .putString("7", "{\"id\":7,\"status\":{\"purchased\":true}}").commit();
        // The answer points page_url at the rule's own address under /7/ and lists page 1 as
        // bookmarked, so chapter 1 becomes bookmarked only once this answer is applied.
        server.answer = "{\"data\":{\"page_url\":\"" + System.getProperty("belrinor.backend") + "/7/\",\"cookie\":[],\"chapters\":"
                + chapters + "},\"issue\":{\"status\":{\"purchased\":true}},\"bookmarked_pages\":[1],\"events\":[],\"additional_pages\":[]}";

        // The issue opens from its directory first, then from the backend's answer.
        Intent intent = new Intent(app, PublicationActivity.class).putExtra("issue_id", 7);
        ActivityController<PublicationActivity> controller = Robolectric.buildActivity(PublicationActivity.class, intent).create();
        PublicationActivity activity = controller.get();
        // After create alone, the chapters come from the config file, with paths turned into file
        // URLs inside the issue directory.
        assertEquals("file://" + config.getParent() + "/0.html", activity.getBookContent().chapters.get(0).path);
        controller.start().resume().visible();
        // Once the reader is started, the server's answer marks chapter 1 as bookmarked.
        LocalServer.await(() -> activity.getBookContent().chapters.get(1).isBookmarked);
        // The backend's PDF page fetches its file into the issue's directory.
        LocalServer.await(() -> new File(config.getParent(), "1.pdf").exists());
        // Pager fragments are tagged f plus the item id, so f0 and f1 are the two pages: the HTML
        // page gets an HtmlPageFragment and the PDF page a FilePageFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f0") instanceof HtmlPageFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f1") instanceof FilePageFragment);
        WebView html = activity.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.mExtendedWebView);
        // The HTML page now loads from the answer's page_url instead of the disk path, with the
        // font size in the fragment part.
        assertEquals(System.getProperty("belrinor.backend") + "/7/0.html#font-size=1.0", shadowOf(html).getLastLoadedUrl());

        // The contents list shows both pages, page 1 saved; unsaving and saving it there tells the backend.
        activity.binding.mLinnerLayoutContentsB.performClick();
        // Idling the main looper lets the contents list bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.binding.mRecyclerViewPagesList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Map", ((TextView) row.findViewById(R.id.mTextViewName)).getText().toString());
        assertTrue(row.findViewById(R.id.mImageButtonBookmark).isSelected());
        row.findViewById(R.id.mImageButtonBookmark).performClick();
        // Unsaving and then saving page 1 from its row flips the chapter's flag each time, which
        // accounts for the bookmarks DELETE and POST expected below.
        assertFalse(activity.getBookContent().chapters.get(1).isBookmarked);
        row.findViewById(R.id.mImageButtonBookmark).performClick();
        assertTrue(activity.getBookContent().chapters.get(1).isBookmarked);
        // The bar's bookmark icon reflects page 0, the page in view, which is not bookmarked, so
        // it stays off.
        assertFalse(activity.binding.mImageViewBookmarkIcon.isSelected());

        // Bookmark, like and unlike of the page shown.
        activity.binding.mLinnerLayoutBookmarkB.performClick();
        activity.binding.mLinnerLayoutLikeB.performClick();
        Chapter page = activity.getBookContent().chapters.get(0);
        assertTrue(page.isBookmarked && page.isLiked && activity.binding.mImageViewBookmarkIcon.isSelected());
        activity.binding.mLinnerLayoutLikeB.performClick();
        // Every listed request must appear, in any order; containsAll ignores repeats, so the
        // bar's own bookmark POST for page 0 is covered by the same entry.
        List<String> sent = List.of("DELETE /api/mnsp/v1/bookmarks?null", "POST /api/mnsp/v1/bookmarks?null",
                "POST /api/mnsp/v1/likes?null", "DELETE /api/mnsp/v1/likes?null");
        LocalServer.await(() -> !page.isLiked && server.queries.containsAll(sent));
        assertFalse(activity.binding.mImageViewLikeIcon.isSelected());

        activity.binding.mLinnerLayoutShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text is the shown page's share_link.
        assertEquals("https://s.example/0", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anIssueWhoseAnswerCarriesNoCookiesStillOpensItsPages() throws Exception {
        // The answer has no cookie field at all, yet its single chapter must still load.
        server.answer = "{\"data\":{\"page_url\":\"" + System.getProperty("belrinor.backend") + "/8/\",\"chapters\":"
                + "[{\"type\":\"html\",\"path\":\"0.html\",\"title\":\"Cover\",\"can_read\":true}]},\"issue\":{\"status\":{\"purchased\":true}},\"events\":[],\"additional_pages\":[]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicationActivity.class).putExtra("issue_id", 8);
        PublicationActivity activity = Robolectric.buildActivity(PublicationActivity.class, intent).setup().get();
        LocalServer.await(() -> activity.getBookContent() != null && activity.getBookContent().chapters.size() == 1);
    }

    @Test
    public void aPageOfTheBackendsIssueIsSharedWithItsLink() throws Exception {
        // The stores are the LocalServer rule's; the backend stand-in answers instead of its server.
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = new BackendServer();
        // start(0) picks a free port, and ApiClient.instance is rebuilt only after the property
        // names that port.
        System.setProperty("belrinor.backend", "http://localhost:" + backend.start(0));
        ApiClient.instance = new ApiClient();
        try {
            Intent intent = new Intent(app, PublicationActivity.class).putExtra("issue_id", 100);
            PublicationActivity activity = Robolectric.buildActivity(PublicationActivity.class, intent).setup().visible().get();
            LocalServer.await(() -> activity.getBookContent() != null && !activity.getBookContent().chapters.isEmpty());

            activity.binding.mLinnerLayoutShare.performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            // The shared text is an open link that names the issue id, 100, and the index of the
            // shown page, 0.
            assertEquals("https://app.example/open?type=read_issue&id=100&page=0",
                    chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        } finally {
            // The server is stopped in the finally block, so a failing assertion does not leave it
            // running.
            backend.stop();
        }
    }
}

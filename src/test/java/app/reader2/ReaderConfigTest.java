/*
 * Checks that ReaderConfig reads config.json from a root directory into its chapter array and its
 * font and theme lists. It also checks that Chapter.ChapterBuilder turns one chapter object plus
 * two JSON arrays into a Chapter. The first test writes a two-chapter config and builds both
 * chapters from one reused builder. The second expects an absent file or unparsable JSON to give
 * an empty config rather than an exception. Each test gets its own temporary folder, so no
 * config.json carries over between them.
 */
package app.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderConfigTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void configJsonGivesChaptersOfTheIssue() throws Exception {
        // The trailing slash lets baseUrl and the chapter's relative path be joined by plain
        // concatenation, as the path assertion below expects.
        String root = dir.getRoot().getPath() + "/";
        Files.write(new File(root, "config.json").toPath(), ("{\"chapters\":[{\"type\":\"html\",\"path\":\"p1.html\","
                + "\"page_number\":3,\"can_read\":true,\"share_link\":\"s\"},{\"type\":\"preview\"}],"
                + "\"font\":[{\"name\":\"a\"}]}").getBytes());
        ReaderConfig config = new ReaderConfig(root);
        assertEquals(1, config.fonts.size());
        Chapter.ChapterBuilder builder = new Chapter.ChapterBuilder();
        builder.baseUrl = "file://" + root;
        // The first array holds the number 3 and the second the string "3". With page_number 3,
        // the expected outcome is a chapter that is bookmarked but not liked.
        builder.populate(config.chapters.optJSONObject(0), new JSONArray("[3]"), new JSONArray("[\"3\"]"));
        Chapter chapter = builder.build();
        assertEquals("file://" + root + "p1.html", chapter.path);
        assertEquals("3", chapter.pageName());
        assertTrue(chapter.isAvailable && chapter.isBookmarked);
        assertFalse(chapter.isLiked || chapter.isPreview());
        assertEquals("s", chapter.shareLink);
        // The same builder is reused with empty arrays. A chapter object holding only a preview
        // type is expected to come out as a preview that is not available.
        builder.populate(config.chapters.optJSONObject(1), new JSONArray(), new JSONArray());
        assertTrue(builder.build().isPreview());
        assertFalse(builder.build().isAvailable);
    }

    @Test
    public void missingOrBrokenFileLeavesTheConfigEmpty() throws Exception {
        String root = dir.getRoot().getPath() + "/";
        // No config.json exists yet at this point, so this covers the missing-file case before the
        // truncated JSON is written.
        assertEquals(0, new ReaderConfig(root).chapters.length());
        Files.write(new File(root, "config.json").toPath(), "{chapters:".getBytes());
        ReaderConfig config = new ReaderConfig(root);
        assertEquals(0, config.chapters.length());
        assertTrue(config.themes.isEmpty());
    }
}

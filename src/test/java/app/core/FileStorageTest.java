/*
 * Checks how issues are kept on disk. FileStorage gets a temporary root and a fresh instance, then
 * maps issue 5 and a page URL to the absolute issue directory and the file name without its query
 * string. removeItem(5) deletes that directory together with its file, and delete(6) returns true
 * for an issue that has no directory at all. The purchase preferences are initialized first
 * because FileStorage is built after them.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.prefs.PurchasePreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileStorageTest {
    @Test
    public void anIssueIsKeptInItsDirectoryAndDeletedWithIt() throws Exception {
        PurchasePreferences.factory.initialize(RuntimeEnvironment.getApplication());
        FileStorage.directory = Files.createTempDirectory("issues").toFile();
        FileStorage.instance = new FileStorage(12);
        String[] segments = FileStorage.getInstance().getSegments(5, "https://cdn.example/5/page-1.pdf?v=2");
        assertArrayEquals(new String[]{new File(FileStorage.directory, "5").getAbsolutePath(), "page-1.pdf"}, segments);
        File page = new File(segments[0], segments[1]);
        assertTrue(page.getParentFile().mkdirs() && page.createNewFile());
        assertTrue(FileStorage.getInstance().removeItem(5));
        assertFalse(new File(segments[0]).exists());
        assertTrue(FileStorage.getInstance().delete(6));
    }
}

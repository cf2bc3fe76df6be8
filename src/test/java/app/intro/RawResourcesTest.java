/*
 * Checks that raw resources referenced by fixed numeric ids resolve to the expected entry names
 * and that the video has content. If the generated ids shift, the entry-name checks fail first.
 */
package app.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RawResourcesTest {
    /** The intro video and the push sound are named by number in android.resource:// URIs. */
    @Test
    public void theNumberedIntroVideoAndPushSoundOpen() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("intro_video", resources.getResourceEntryName(2131886125));
        assertEquals("notification_sound", resources.getResourceEntryName(2131886127));
        try (InputStream video = resources.openRawResource(2131886125)) {
            // read returns -1 at end of stream, so any value of 0 or more shows at least one byte.
            assertTrue(video.read() >= 0);
        }
    }
}

/*
 * Covers aspect-preserving bitmap scaling and the failure path of image compression. Compression
 * is driven by calling the lambda's invokeSuspend directly, with no coroutine machinery.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImagingTest {
    @Test
    public void scaleBitmapFitsTheTargetKeepingTheAspectRatio() {
        // 2000x500 into 960x720: width limits, scale 960/2000 = 0.48, height 500 × 0.48 = 240.
        Bitmap wide = BitmapScaler.scaleBitmap(Bitmap.createBitmap(2000, 500, Bitmap.Config.ARGB_8888), 960, 720);
        assertEquals(960, wide.getWidth());
        assertEquals(240, wide.getHeight());
        // 500x1000: height limits, scale 720/1000 = 0.72, width 500 × 0.72 = 360.
        Bitmap tall = BitmapScaler.scaleBitmap(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888), 960, 720);
        assertEquals(360, tall.getWidth());
        assertEquals(720, tall.getHeight());
    }

    @Test
    public void unreadableUriGivesEmptyPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Uri uri = Uri.fromFile(new File(activity.getCacheDir(), "missing.png"));
        // The file is never created, so the unreadable source yields an empty path instead of an
        // exception.
        assertEquals("", new CompressImageLambda(activity, uri, null, null, false).invokeSuspend(Unit.INSTANCE));
    }
}

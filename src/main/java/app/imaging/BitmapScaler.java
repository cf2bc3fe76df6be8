/*
 * Helpers for shrinking images. loadScaled decodes a URI twice through BitmapLoader, once for
 * bounds only and then subsampled. scaleBitmap redraws a bitmap into a box that keeps its aspect
 * ratio, and compressQuality picks a quality number from a file's size.
 */
package app.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class BitmapScaler {
    public static Bitmap loadScaled(Activity context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(2, "scalingLogic");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels and returns
        // no bitmap, so the flag must be cleared before the second decode.
        options.inJustDecodeBounds = true;
        BitmapLoader.decodeFromUri(context, uri, options);
        options.inJustDecodeBounds = false;

        float targetRatio = (float) maxWidth / maxHeight;
        float imageRatio = options.outWidth / (float) options.outHeight;
        // Divides along the side that is relatively wider than the target. For example, 4000x3000
        // into 1280x720 has ratio 1.33, below 1.78, so the sample size is 3000/720 = 4.
        options.inSampleSize = imageRatio > targetRatio ? options.outWidth / maxWidth : options.outHeight / maxHeight;

        return BitmapLoader.decodeFromUri(context, uri, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Intrinsics.checkNotNullParameter(2, "scalingLogic");

        Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect targetRect;

        float sourceRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        float targetRatio = (float) width / height;

        // A source wider than the target fills the target width, so 2000x1000 into 1280x720 gives
        // 1280x640; otherwise it fills the target height.
        if (sourceRatio > targetRatio) {
            int scaledWidth = (int) (width / sourceRatio);
            targetRect = new Rect(0, 0, width, scaledWidth);
        } else {
            int scaledHeight = (int) (height * sourceRatio);
            targetRect = new Rect(0, 0, scaledHeight, height);
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(targetRect.width(), targetRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(bitmap, sourceRect, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        return scaledBitmap;
    }

    public static int compressQuality(File file) {
        long fileSizeMB = file.length() / 1024 / 1024;
        // Megabytes are truncated to whole numbers, so a file below 2 MB gives 80, one from 2 to
        // under 3 MB gives 60, and larger files 40.
        return fileSizeMB <= 1 ? 80 : fileSizeMB <= 2 ? 60 : 40;
    }
}

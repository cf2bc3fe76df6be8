/*
 * Coroutine body that shrinks an image from a URI, writes it as a PNG under the app's files
 * directory and returns the stored path. It reads the bounds through BitmapLoader and fits them
 * inside 1280x720, then decodes a subsampled bitmap with BitmapScaler. If a side still exceeds 800
 * pixels it redraws the bitmap, then saves it under a timestamped name. With copyFile set, the
 * saved file is copied to destination and the temporary file is deleted. Any failure yields an
 * empty string.
 */
package app.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import kotlin.ResultKt;

import kotlin.io.FilesKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

@DebugMetadata(c = "com.belrinor.care.ui.util.FileUtilsKt$compressImageFile$2", f = "FileUtils.kt", l = {}, m = "invokeSuspend")
public final class CompressImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final boolean copyFile;
    public final String destination;
    public final Uri uri;

    public CompressImageLambda(Activity activity, Uri uri, String str, Continuation completion, boolean z4) {
        super(2, completion);
        this.activity = activity;
        this.uri = uri;
        this.copyFile = z4;
        this.destination = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a fresh instance carrying the same activity, URI, destination and copy
        // flag.
        return (Continuation<Unit>) (Continuation) new CompressImageLambda(this.activity, this.uri, this.destination, completion, this.copyFile);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body directly with Unit as the resumed value; the body has no suspension
        // points, so it completes within this call.
        return ((CompressImageLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri = this.uri;
        Activity activity = this.activity;
        ResultKt.throwOnFailure(result);
        Bitmap bitmap;
        File file;
        boolean exists;
        try {
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(uri, "uri");
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapLoader.decodeFromUri(activity, uri, options);
            float height = options.outHeight;
            float width = options.outWidth;
            float ratio = width / height;
            // Fit the image into 1280x720 while keeping its aspect ratio
            if (height > 720.0F || width > 1280.0F) {
                // An image that is narrower than 16:9 is capped by height, so 4000x3000 becomes
                // 960x720. A wider one is capped by width, so 4000x1000 becomes 1280x320. Exactly
                // 16:9 becomes 1280x720.
                if (ratio < 1.7777778F) {
                    width *= 720.0F / height;
                    height = 720.0F;
                } else {
                    if (ratio > 1.7777778F) {
                        height = 1280.0F / width * height;
                    } else {
                        height = 720.0F;
                    }
                    width = 1280.0F;
                }
            }
            int targetHeight = (int) height;
            int targetWidth = (int) width;
            try {
                // This full decode only feeds the log lines; any failure in it is printed and
                // ignored.
                Bitmap original = BitmapLoader.decodeFromUri(activity, uri, null);
                StringBuilder builder = new StringBuilder("original bitmap height");
                Integer originalHeight = original != null ? Integer.valueOf(original.getHeight()) : null;
                StringBuilder builder1 = builder.append(originalHeight).append(" width");
                Integer originalWidth = original != null ? Integer.valueOf(original.getWidth()) : null;
                Log.d("FileUtils", builder1.append(originalWidth).toString());
                Log.d("FileUtils", "Dynamic height" + targetHeight + " width" + targetWidth);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bitmap = BitmapScaler.loadScaled(activity, uri, targetWidth, targetHeight);
            if (bitmap != null) {
                // Sample sizes come from truncated division, so the subsampled bitmap can still be
                // larger than the target box; one over 800 on either side is redrawn to fit it.
                if (bitmap.getWidth() > 800 || bitmap.getHeight() > 800) {
                    bitmap = BitmapScaler.scaleBitmap(bitmap, targetWidth, targetHeight);
                }
            }
            File dir = new File(activity.getFilesDir() + "/Images");
            if (!dir.exists()) {
                dir.mkdir();
            }
            String dirPath = dir.getAbsolutePath();
            Calendar calendar = Calendar.getInstance();
            // The name holds the time to the second on a 12-hour clock with no AM/PM marker, and
            // an existing file with the same name is overwritten.
            String date = new SimpleDateFormat("yyyy MM dd hh mm ss", Locale.US).format(calendar.getTime());
            Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(\"yyyy M\u2026ale.US).format(date.time)");
            String fileName = "IMG_" + StringsKt.replace(date, " ", "", false) + ".png";
            file = new File(dirPath, fileName);
            try {
                FileOutputStream stream = new FileOutputStream(file);
                if (bitmap != null) {
                    // compressQuality sees the file just opened for writing, whose length is 0, so
                    // quality is 80; PNG output is lossless and ignores it.
                    bitmap.compress(Bitmap.CompressFormat.PNG, BitmapScaler.compressQuality(file), stream);
                }
                stream.flush();
                stream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Write errors are only printed, so the code below checks that the file exists and is
            // not empty.
            exists = file.exists();
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure before or during writing, including a failed bounds read, returns an
            // empty string.
            return "";
        }
        String destination = this.destination;
        boolean copyFile = this.copyFile;
        try {
            String path;
            if (exists && file.length() > 0L) {
                path = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(path, "tmpFile.absolutePath");
                if (copyFile) {
                    File target = new File(destination);
                    // Overwrite is off, so an existing file at destination throws, and the catch
                    // below returns an empty string.
                    FilesKt.copyTo(file, target, false, 8 * 1024);
                    Log.d("FileUtils", "copied file " + target.getAbsolutePath());
                    Log.d("FileUtils", "Delete temp file " + file.delete());
                }
            } else {
                path = "";
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            // Returns destination after a copy, otherwise the temporary file's path, or an empty
            // string when nothing was written.
            return !copyFile || path.isEmpty() ? path : destination;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }
}

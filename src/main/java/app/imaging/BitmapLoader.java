/*
 * Opens a content URI read-only through the activity's content resolver and decodes its bytes with
 * BitmapFactory. It passes the caller's options when given, so the same call serves both a
 * bounds-only pass and a full decode.
 */
package app.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileDescriptor;
import java.io.IOException;

public final class BitmapLoader {
    public static Bitmap decodeFromUri(Activity activity, Uri uri, BitmapFactory.Options options) throws IOException {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
        Bitmap decodeFileDescriptor = options != null ? 
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options) : 
            BitmapFactory.decodeFileDescriptor(fileDescriptor);
        // The descriptor is closed only after decoding finishes; a null descriptor from the
        // resolver skips the close.
        if (parcelFileDescriptor != null) {
            parcelFileDescriptor.close();
        }
        return decodeFileDescriptor;
    }
}

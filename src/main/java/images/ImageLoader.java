/*
 * Every overload funnels into the four-argument load, which sets the placeholder and tags the view
 * with its URL, then decodes on a shared pool. The result is posted back to the main thread only
 * if the tag still matches.
 */
package images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.belrinor.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image from a URL into an ImageView: the placeholder shows at once, the bitmap is read
 * on a background thread and set on the main thread, unless the view was given another URL
 * meanwhile (recycled list rows). A failed load leaves the placeholder.
 * The trailing int of the five-argument forms is the Kotlin default-argument mask the callers
 * pass; the arguments before it are used as given.
 */
public class ImageLoader {
    /**
     * Shared by every view: at most four downloads run at once and further loads queue behind
     * them.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    /**
     * Bound to the main looper, so the posted work below may touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * noFade true sets the bitmap at once (covers that take part in shared-element transitions);
     * false fades it in.
     */
    public static void load(ImageView view, String url, int placeholder, boolean noFade) {
        // A placeholder of 0 leaves the view's current image in place instead of clearing it.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // The tag is set before the empty-URL check, so a null or empty URL still makes any
        // pending load for this view drop its result.
        view.setTag(R.id.image_loader_url, url);
        if (url == null || url.isEmpty()) {
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap;
            // try-with-resources closes the stream even when decoding throws; every exception ends
            // the task silently.
            try (InputStream stream = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                return;
            }
            // BitmapFactory.decodeStream returns null for data it cannot decode, which is treated
            // like a failure.
            if (bitmap == null) {
                return;
            }
            MAIN.post(() -> {
                // Recycled rows receive new URLs; an older load that finishes late sees a
                // different tag and is discarded.
                if (!url.equals(view.getTag(R.id.image_loader_url))) {
                    return;
                }
                view.setImageBitmap(bitmap);
                if (!noFade) {
                    // Alpha is reset to 0 first, so the 200 ms fade always starts from invisible
                    // even if a previous fade was still running.
                    view.setAlpha(0f);
                    view.animate().alpha(1f).setDuration(200).start();
                }
            });
        });
    }

    /**
     * Two-argument forms mean no placeholder and a fade.
     */
    public static void load(ImageView view, String url) {
        load(view, url, 0, false);
    }

    public static void load(ImageView view, String url, int placeholder, boolean noFade, int defaults) {
        load(view, url, placeholder, noFade);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, 0, false);
    }

    public static void loadImage(ImageView view, String url, int placeholder, boolean noFade, int defaults) {
        load(view, url, placeholder, noFade);
    }

    /**
     * Four-argument forms that take no noFade value always fade.
     */
    public static void loadImage(ImageView view, String url, int placeholder, int defaults) {
        load(view, url, placeholder, false);
    }

    public static void loadWithOptions(ImageView view, String url, int placeholder, boolean noFade, int defaults) {
        load(view, url, placeholder, noFade);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholder, boolean noFade,
                                           int defaults) {
        load(view, url, placeholder, noFade);
    }

    public static void loadPlaceholderImage(ImageView view, String url, int placeholder, boolean noFade,
                                            int defaults) {
        load(view, url, placeholder, noFade);
    }

    public static void loadLogo(ImageView view, String url, int placeholder, int defaults) {
        load(view, url, placeholder, false);
    }
}

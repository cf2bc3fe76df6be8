package listeners;

import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

/**
 * The locked reader activity, as its page fragments and web view callbacks see it.
 */
public interface PageLoadListener {
    /** The PDF page at position is on disk at filepath and can be shown. */
    void onPdfDownloaded(int position, String filepath, boolean fitHeight);

    /** The web page at position has loaded in view. */
    void onWebViewLoaded(int position, ExtendedWebView view);

    /** A page could not be loaded. */
    void onLoadFailed();
}

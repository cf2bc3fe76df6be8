/*
 * Keeps the WebView of a coordinator-rooted layout in one final field, so callers reach it without
 * searching the view hierarchy.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorWebViewBinding {

    @NonNull
    public final WebView webView;

    public CoordinatorWebViewBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull WebView webView) {

        this.webView = webView;
    }

}

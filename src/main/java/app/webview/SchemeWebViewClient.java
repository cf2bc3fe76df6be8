package app.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrinor.about.WebViewActivity;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class SchemeWebViewClient extends WebViewClient {
    public final OnSchemeUrlListener listener;

    public interface OnSchemeUrlListener {
        Unit onSchemeUrl(String url);
    }

    public SchemeWebViewClient(WebViewActivity.SchemeUrlHandler schemeUrlHandler) {
        this.listener = schemeUrlHandler;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && StringsKt.contains(url, "portal://", false)) {
            OnSchemeUrlListener onSchemeUrlListener = this.listener;
            if (onSchemeUrlListener != null) {
                onSchemeUrlListener.onSchemeUrl(url);
            }
            // True is returned even with no listener, so a scheme URL is never loaded in the view.
            return true;
        }
        // Any other url is loaded through the view itself, and true is returned.
        if (url != null && view != null) {
            view.loadUrl(url);
            return true;
        }
        // Only a null URL or view reaches here; false leaves the WebView to handle it.
        return false;
    }
}

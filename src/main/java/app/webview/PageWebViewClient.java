/*
 * Routes a WebView's navigation and page events to a PageEventListener. Both
 * shouldOverrideUrlLoading overloads pass the URL to handleUrl and return true. Loads therefore
 * happen only through handleUrl's own loadUrl calls or listener callbacks. The pendingRedirect
 * flag, true from construction, changes how the first plain site URL and cloudfront.net URLs are
 * treated. Page start, finish and error callbacks are forwarded to the listener, with errors
 * filtered by code.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrinor.v2.publication.views.ExtendedWebView;

import config.WebConfig;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;


import kotlin.Unit;

public final class PageWebViewClient extends WebViewClient {
    public static final int DEFAULT = 0;
    public final PageEventListener listener;
    /**
     * Stays true until handleUrl first sees a site URL that is not a move link. That URL is loaded
     * in the view and the flag cleared; after that, site URLs go to onPageLoad instead.
     */
    public boolean pendingRedirect;
    /**
     * Set on the first scale change and never reset in this class.
     */
    public boolean hasScaled = false;

    public interface PageEventListener {
        Unit onPageError();

        Unit onSchemeUrl(String url);

        Unit onPageMove(String slug);

        Unit onPageStart();

        Unit onPageLoad(String url);

        Unit onPageReady(ExtendedWebView webView);
    }

    public final void handleUrl(WebView view, String url) {
        // All host and scheme tests here are substring checks, so a match anywhere in the URL,
        // even in a query value, counts.
        boolean isSiteUrl = url != null && StringsKt.contains(url, "portal.example", false);
        PageEventListener pageEventListener = this.listener;
        if (isSiteUrl) {
            Uri parse = Uri.parse(url);
            String queryParameter = parse.getQueryParameter("page");
            String queryParameter2 = parse.getQueryParameter("type");
            if (queryParameter != null && Intrinsics.areEqual(queryParameter2, "move")) {
                if (pageEventListener != null) {
                    pageEventListener.onPageMove(queryParameter);
                    return;
                }
                return;
            } else if (!this.pendingRedirect) {
                if (pageEventListener != null) {
                    pageEventListener.onPageLoad(url);
                    return;
                }
                return;
            } else {
                // This is the first plain site URL: the flag is cleared and the URL is loaded in
                // the view by the last line of the method.
                this.pendingRedirect = false;
                if (view == null) {
                    return;
                }
            }
        } else {
            // The chain below runs unless the flag is already cleared and the URL contains
            // cloudfront.net; that case skips to loading the URL in the view.
            if (this.pendingRedirect || !(url != null && StringsKt.contains(url, "cloudfront.net", false))) {
                if (url != null && StringsKt.contains(url, "portal://", false)) {
                    if (pageEventListener != null) {
                        pageEventListener.onSchemeUrl(url);
                        return;
                    }
                    return;
                }
                // With no base url configured, URLs without "http" are loaded in the view. With a
                // base url, URLs containing it are loaded in the view. A null URL reaches this
                // point and returns without action.
                if (!(url != null && StringsKt.contains(url, "http", false)) || WebConfig.baseUrl != null) {
                    String baseUrl = WebConfig.baseUrl;
                    // links inside the configured base url stay in this web view
                    if (baseUrl == null || url == null || StringsKt.contains(url, baseUrl, false)) {
                        if (url != null && view != null) {
                            view.loadUrl(url);
                            return;
                        }
                        return;
                    }
                }
                // What reaches here is an http URL outside the rules above, for example any http
                // URL when no base url is set, and it goes to onPageLoad.
                if (!StringsKt.contains(url, "https://portal.example", false)) {
                    if (pageEventListener != null) {
                        pageEventListener.onPageLoad(url);
                        return;
                    }
                    return;
                }
                String queryParameterz = Uri.parse(url).getQueryParameter("page");
                if (!Intrinsics.areEqual(queryParameterz, "")) {
                    if (pageEventListener != null) {
                        pageEventListener.onPageMove(queryParameterz);
                        return;
                    }
                    return;
                } else if (pageEventListener != null) {
                    pageEventListener.onPageLoad(url);
                    return;
                } else {
                    return;
                }
            }
            if (view == null) {
                return;
            }
        }
        view.loadUrl(url);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        // Unlike the other callbacks, this one requires a non-null listener, and it casts the
        // view, so the client must be attached to an ExtendedWebView.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onPageFinished(view, url);
        PageEventListener pageEventListener = this.listener;
        Intrinsics.checkNotNull(pageEventListener);
        pageEventListener.onPageReady((ExtendedWebView) view);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        PageEventListener pageEventListener = this.listener;
        if (pageEventListener != null) {
            pageEventListener.onPageStart();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        int errorCode;
        super.onReceivedError(view, request, error);
        // Only codes -2, -14, 404 and anything from 500 up reach onPageError; for example, 503 is
        // reported and 403 is not.
        if (error != null && ((errorCode = Integer.valueOf(error.getErrorCode()).intValue()) == -2 || errorCode == -14 || errorCode == 404 || errorCode >= 500)) {
            PageEventListener pageEventListener = this.listener;
            if (pageEventListener != null) {
                pageEventListener.onPageError();
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        if (!this.hasScaled) {
            this.hasScaled = true;
        }
    }

    public PageWebViewClient(PageEventListener pageCallbacks) {
        this.listener = pageCallbacks;
        // Starting true makes the first plain site URL load in place rather than being handed to
        // onPageLoad.
        this.pendingRedirect = true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(view, url);
        // Returning true means the WebView never follows the link itself; handleUrl decides
        // everything.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request becomes the string "null", so handleUrl treats it as an ordinary non-site
        // URL rather than skipping it.
        handleUrl(view, String.valueOf(request != null ? request.getUrl() : null));
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Same error-code filter as the request-based overload.
        if (errorCode == -2 || errorCode == -14 || errorCode == 404 || errorCode >= 500) {
            PageEventListener pageEventListener = this.listener;
            if (pageEventListener != null) {
                pageEventListener.onPageError();
            }
        }
    }
}

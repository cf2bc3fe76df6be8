/*
 * Routes every navigation in a publication WebView. Both shouldOverrideUrlLoading overloads return
 * true and pass the URL to handleUrl, which either calls loadUrl on the view itself or reports the
 * URL to the WebNavigationListener. Page start, page finish and selected error codes go to the
 * same listener. The pendingLoad flag starts true and is cleared by the first publisher.example
 * URL loaded in place; from then on it changes how later publisher.example and cloudfront.net URLs
 * are handled.
 */
package app.publication.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

import config.WebConfig;
import kotlin.text.StringsKt;
import app.locked.reader.WebViewBridge;
import kotlin.Unit;

/**
 * WebViewClient that decides per URL whether to load it in the WebView or to
 * hand it to a {@link WebNavigationListener}.
 */

public final class PublicationWebViewClient extends WebViewClient {
    public static final int DEFAULT_VALUE = 0;
    //
    // Listener
    //
    public final WebNavigationListener callback;
    //
    // Navigation status members
    //
    public boolean scaled;
    /**
     * True until handleUrl loads its first publisher.example URL in place. Nothing here sets it
     * back to true, so that in-place load happens at most once per client.
     */
    public boolean pendingLoad;

    public PublicationWebViewClient(WebViewBridge callback) {
        this.callback = callback;
        this.pendingLoad = true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The view is cast to ExtendedWebView, so this client must be attached to an
        // ExtendedWebView or this throws ClassCastException.
        callback.onLoadFinished((ExtendedWebView) view);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (error != null && request != null && request.isForMainFrame()) {
            int errorCode = error.getErrorCode();

            // Only the codes listed here reach onLoadError and any other code is ignored. The
            // deprecated overload below repeats the same list, so both must change together.
            if (errorCode == -2 || errorCode == -14 || errorCode == 404 || errorCode >= 500) {
                if (callback != null) {
                    callback.onLoadError();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (errorCode == -2 || errorCode == -14 || errorCode == 404 || errorCode >= 500) {
            if (callback != null) {
                callback.onLoadError();
            }
        }
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // The flag only ever goes from false to true; no zoom value is kept.
        if (!scaled) {
            scaled = true;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // String.valueOf turns a missing request into the text "null", not a null reference, so
        // handleUrl gets a non-null string from this overload.
        String url = String.valueOf(request != null ? request.getUrl() : null);
        handleUrl(view, url);
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(view, url);
        return true;
    }

    public final void handleUrl(WebView view, String url) {
        //
        // Order implies precedence.
        //
        if (url != null && StringsKt.contains(url, "publisher.example", false)) {
            Uri uri = Uri.parse(url);
            String pageId = uri.getQueryParameter("page");
            String type = uri.getQueryParameter("type");

            // For example, a query of page=12&type=move gives pageId "12" and jumps to that page
            // even while pendingLoad is still true. Without type=move, the page parameter is
            // ignored.
            if (pageId != null && "move".equals(type)) {
                if (callback != null) {
                    callback.onMoveToPage(pageId);
                }
            } else if (pendingLoad) {
                // Cleared here so that only this first publisher.example URL loads in place. Later
                // ones go to onOpenUrl.
                pendingLoad = false;
                if (view != null) {
                    view.loadUrl(url);
                }
            } else if (callback != null) {
                callback.onOpenUrl(url);
            }
        } else if (!pendingLoad
                && (url != null && StringsKt.contains(url, "cloudfront.net", false))) {
            // cloudfront.net URLs load in place only after pendingLoad has been cleared. Before
            // that they fall through to the branches below.
            if (view != null) {
                view.loadUrl(url);
            }
        } else if (url != null && StringsKt.contains(url, "publisher://", false)) {

            if (callback != null) {
                callback.onAppLinkClicked(url);
            }
        } else {
            // With baseUrl null, a URL loads in place only when isHttp is false. With baseUrl set,
            // it loads only when StringsKt.contains accepts it against baseUrl.
            String baseUrl = WebConfig.baseUrl;
            // Because this is a substring test, https URLs also count, as does any URL with "http"
            // anywhere in it.
            boolean isHttp = url != null && StringsKt.contains(url, "http", false);
            // Load in place unless it is an http URL with no base URL set,
            // or a URL that does not match the configured base URL.
            if ((!isHttp || baseUrl != null)
                    && (baseUrl == null || url == null || StringsKt.contains(url, baseUrl, false))) {
                if (url != null && view != null) {
                    view.loadUrl(url);
                }
            } else if (StringsKt.contains(url, "https://publisher.example", false)) {
                String pageId = Uri.parse(url).getQueryParameter("page");

                if (!"".equals(pageId)) {
                    if (callback != null) {
                        callback.onMoveToPage(pageId);
                    }
                } else if (callback != null) {
                    callback.onOpenUrl(url);
                }
            } else if (callback != null) {
                callback.onOpenUrl(url);
            }
        }
    }

    /**
     * Every method returns kotlin.Unit, so Java implementations must return Unit.INSTANCE. The
     * calls in this class ignore the returned value.
     */
    public interface WebNavigationListener {
        Unit onMoveToPage(String page);

        Unit onOpenUrl(String url);

        Unit onAppLinkClicked(String url);

        Unit onLoadError();

        Unit onLoadFinished(ExtendedWebView webView);

        Unit onLoadStarted();
    }
}

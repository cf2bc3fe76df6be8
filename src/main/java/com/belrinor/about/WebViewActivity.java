/*
 * Builds the binding by hand from the inflated layout and its mWebView child, then sets the title
 * and the page from the intent. SchemeUrlHandler links SchemeWebViewClient to DeepLinkRouter: the
 * client passes it the link, and it starts routing from this activity.
 */
package com.belrinor.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;

import app.base.BaseActivity;
import app.deeplink.DeepLinkRouter;
import app.ui.binding.CoordinatorWebViewBinding;
import app.webview.SchemeWebViewClient;

import kotlin.Unit;

/**
 * A web page screen: loads the link_key extra in a WebView, titled with the title_key extra.
 * A portal:// link tapped in the page goes to the deep link router instead of loading.
 */
public final class WebViewActivity extends BaseActivity {
    public CoordinatorWebViewBinding binding;

    /**
     * Returns kotlin.Unit because the listener interface it implements declares that return type.
     */
    public static final class SchemeUrlHandler implements SchemeWebViewClient.OnSchemeUrlListener {
        public final WebViewActivity activity;

        public SchemeUrlHandler(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final Unit onSchemeUrl(String url) {
            // A new router is created for each link, with this activity as its context, and is not
            // kept.
            new DeepLinkRouter(activity, url).route();
            return Unit.INSTANCE;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_web_view, null, false);
        binding = new CoordinatorWebViewBinding((CoordinatorLayout) view, view.findViewById(R.id.mWebView));
        setContentView(view);
        String title = getIntent().getStringExtra(getString(R.string.title_key));
        // A missing extra gives an empty title or an empty URL instead of passing null on.
        setTitle(title != null ? title : "");
        WebView webView = binding.webView;
        // JavaScript is switched on before the client is set and the URL loaded, so the first page
        // already runs with both.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SchemeWebViewClient(new SchemeUrlHandler(this)));
        String link = getIntent().getStringExtra(getString(R.string.link_key));
        webView.loadUrl(link != null ? link : "");
    }

    @Override
    public final void onBackPressed() {
        // Back walks the page history first; the screen closes from its first page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

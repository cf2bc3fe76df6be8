/*
 * Acts on the web view events of one page fragment. Start and ready toggle the loading frame, and
 * ready also reports the page to the reader host. Errors show the host's no-internet state,
 * app-scheme links go to DeepLinkRouter, other links open in WebViewActivity, and page moves are
 * posted on the EventBus.
 */
package publication.view

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.deeplink.DeepLinkRouter
import app.events.EventMessage
import app.webview.PageWebViewClient
import com.belrinor.R
import com.belrinor.about.WebViewActivity
import com.belrinor.v2.publication.views.ExtendedWebView
import org.greenrobot.eventbus.EventBus
import reader.PageLoader

/**
 * Turns the web view events of one HtmlPageFragment into actions: the loading frame, the reader
 * host (the PageLoader the fragment is attached to), page moves, app links and outside links.
 */
class PageCallbacks(private val page: HtmlPageFragment) : PageWebViewClient.PageEventListener {

    /**
     * Does nothing when the fragment has no view yet, or has none any more.
     */
    private fun loading(visibility: Int) {
        page.view?.findViewById<View>(R.id.mLoading)?.visibility = visibility
    }

    /**
     * requireContext throws once the fragment is detached, and the cast needs the host to be a
     * PageLoader.
     */
    override fun onPageError() {
        (page.requireContext() as PageLoader).showNoInternet()
    }

    override fun onSchemeUrl(url: String?) {
        val context = page.context
        if (context != null && url != null) {
            DeepLinkRouter(context, url).route()
        }
    }

    override fun onPageMove(slug: String?) {
        // pages arrive one-based; "0" and null both go to the first page
        val pageIndex = if (slug != null && slug != "0") slug.toInt() - 1 else 0
        // For example, slug "5" posts index 4; a slug that is not a number makes toInt throw.
        EventBus.getDefault().post(EventMessage(2, pageIndex, false))
    }

    override fun onPageStart() {
        loading(View.VISIBLE)
    }

    override fun onPageLoad(url: String?) {
        val context = page.context ?: return
        if (url == null) {
            Toast.makeText(context, page.getString(R.string.invalid_deep_link), Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(page.getString(R.string.link_key), url)
            page.startActivity(intent)
        }
    }

    override fun onPageReady(webView: ExtendedWebView?) {
        // The frame hides first; position then comes from the view's tag, else the position_key
        // argument, else 1, in that order.
        loading(View.GONE)
        // The fragment tags its first frame with its page position.
        val position = page.view?.tag as? Int ?: page.arguments?.getInt(page.getString(R.string.position_key), 1) ?: 1
        (page.requireContext() as PageLoader).onPageSelected(position, webView)
    }
}

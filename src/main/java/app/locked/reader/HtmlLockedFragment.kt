/*
 * Loads one locked publication page into a WebView. A per-issue preference picks between the
 * index.html and text.html form of the URL, and the stored text size is appended as a URL
 * fragment. onViewCreated sets the WebView options, installs a PublicationWebViewClient and
 * replaces the cookie store with the argument cookies before loading. onPause, onResume and
 * onDestroy forward to the WebView. setUserVisibleHint hands the WebView to the listener once the
 * fragment is attached and its view exists.
 */
package app.locked.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.prefs.ReadingExperiencePreferences
import app.reader2.Cookie
import app.ui.binding.LockedWebFramesBinding
import app.publication.web.PublicationWebViewClient
import com.belrinor.R
import com.belrinor.v2.lockedPublication.views.ExtendedWebView
import listeners.PageLoadListener

/**
 * Shows one publication page in a WebView. The URL, page position, issue id and cookies come from
 * the fragment arguments, and the host context must implement PageLoadListener.
 */
class HtmlLockedFragment : Fragment() {

    @JvmField var binding: LockedWebFramesBinding? = null

    lateinit var pageLoader: PageLoadListener

    @JvmField var position: Int = 0

    private var issueId: Int = 0

    private var url: String = ""

    @JvmField var cookies : ArrayList<Cookie> = arrayListOf()

    private lateinit var publicationWebViewClient : PublicationWebViewClient

    override fun onPause() {
        super.onPause()
        binding!!.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding!!.webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.firstFrameLayout.tag = position
        val webSettings: WebSettings = binding!!.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        // File URLs can be loaded, but scripts running from them may not read other file URLs or
        // content from any other origin.
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.mediaPlaybackRequiresUserGesture = false
        publicationWebViewClient = PublicationWebViewClient(WebViewBridge(this))
        val readingExperiencePreferences = ReadingExperiencePreferences.factory.get()
        // The flag is keyed by the issue id as a string, so each issue keeps its own choice. If
        // nothing is stored, the flag is false.
        val pdfIntoHtmlConverterEnabled = readingExperiencePreferences.prefs.getBoolean(
            issueId.toString(),
            false
        )
        var from: String = "index.html"
        var to: String = "text.html"
        // With the flag on, every index.html in the URL becomes text.html; with it off, every
        // text.html becomes index.html. For example, .../42/index.html stays unchanged when the
        // flag is off and becomes .../42/text.html when it is on.
        if ( !pdfIntoHtmlConverterEnabled ) {
            from = "text.html"
            to = "index.html"
        }
        url = this.url.replace(from, to)
        this.url.replace("/", "\\")
        val userPreferences = ReadingExperiencePreferences.factory.get()
        // A stored size of 1.5 makes the URL end in #font-size=1.5. If no size is stored, it ends
        // in #font-size=1.0.
        url += "#font-size=" + userPreferences.prefs.getFloat("text_size", 1.0f)
        // handleUrl receives the final URL, fragment included, before this client is installed on
        // the WebView.
        publicationWebViewClient.handleUrl(binding!!.webView, this.url)
        binding!!.webView.isHorizontalScrollBarEnabled = true
        binding!!.webView.webViewClient = publicationWebViewClient
        binding!!.webView.webChromeClient = WebChromeClient()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding!!.webView, true)
        // Every stored cookie is removed, and then each argument cookie is written as key=value
        // under its own domain. flush() persists the result before the page loads.
        cookieManager.removeAllCookies(null)
        for (cookie in cookies) {
            cookieManager.setCookie(cookie.domain,"${cookie.key}=${cookie.value}")
        }
        cookieManager.flush()
        binding!!.webView.loadUrl(url)
    }

    /**
     * This hint can arrive before onAttach sets pageLoader or before onCreateView sets binding.
     * The listener is only called once both exist.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && ::pageLoader.isInitialized && binding != null) {
            pageLoader.onWebViewLoaded(position, binding!!.webView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(getString(R.string.position_key), 1) ?: 1
        issueId = arguments?.getInt(getString(R.string.issue_id_key), ZERO_VALUE) ?: ZERO_VALUE
        url = arguments?.getString(getString(R.string.url_key)) ?: ""
        cookies = arguments?.getSerializable("Cookie") as ArrayList<Cookie>
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The layout is inflated without attaching it to the container. Its root has to be a
        // FrameLayout, because the cast below requires it.
        val view = inflater.inflate(R.layout.fragment_html_locked, container, false)

        val mExtendedWebView: ExtendedWebView?
        val firstFrameLayout: FrameLayout
        val mFrameLayoutTransparent: FrameLayout?
        val secondFrameLayout: FrameLayout?

        mExtendedWebView = view.findViewById<ExtendedWebView?>(R.id.mExtendedWebView)
        // Each required child view is looked up by id. A missing one throws NullPointerException
        // with the resource name in the message.
        if (mExtendedWebView == null) {
            val missingId = view.resources.getResourceName(R.id.mExtendedWebView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        firstFrameLayout = view as FrameLayout

        mFrameLayoutTransparent = view.findViewById<FrameLayout?>(R.id.mFrameLayoutTransparent)
        if (mFrameLayoutTransparent == null) {
            val missingId = view.resources.getResourceName(R.id.mFrameLayoutTransparent)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        secondFrameLayout = view.findViewById<FrameLayout?>(R.id.mLoading)
        if (secondFrameLayout == null) {
            val missingId = view.resources.getResourceName(R.id.mLoading)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The root FrameLayout fills both the root slot and the first-frame slot of the binding,
        // and the mLoading frame fills the last slot.
        binding = LockedWebFramesBinding(firstFrameLayout, mExtendedWebView, firstFrameLayout, secondFrameLayout)
        return firstFrameLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed in onDestroy, when the fragment itself goes away, not when only
        // its view is torn down.
        binding!!.webView.destroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement PageLoadListener.
        pageLoader = context as PageLoadListener
    }

    companion object {

        private  const val ZERO_VALUE = 0

    }

}

/*
 * Shows one HTML page of an issue in a WebView. onCreate reads position, issue id, url, cookies
 * and a flag from the arguments, and onViewCreated configures the WebView. It then picks
 * index.html or text.html from a boolean stored for the issue and appends the saved text size as a
 * #font-size fragment. It passes the URL to a PageWebViewClient and replaces the cookie store with
 * the passed cookies before loading. The host must implement PageLoader and is told the position
 * and WebView when the page becomes visible. Pause, resume and destroy are passed on to the
 * WebView.
 */
package publication.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import reader.PageLoader
import app.prefs.ReadingExperiencePreferences
import app.ui.binding.ExtendedWebFramesBinding
import app.webview.PageWebViewClient
import com.belrinor.R
import app.reader2.Cookie

class HtmlPageFragment : Fragment() {
    /**
     * Page index within the issue; it falls back to 1 when the argument is missing, and it is set
     * as the frame layout's tag.
     */
    private var position = DEFAULT_VALUE
    private var _binding: ExtendedWebFramesBinding? = null
    private val binding get() = _binding!!
    private var issueId = DEFAULT_VALUE
    private var addsEnabled: Boolean = false
    private var url = ""
    private var cookies = arrayListOf<Cookie>()
    private lateinit var mPublicationWebViewClient: PageWebViewClient
    private lateinit var onPageLoader: PageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt(getString(R.string.position_key), 1) ?: 1
        issueId = arguments?.getInt(getString(R.string.issue_id_key), 0) ?: 0
        url = arguments?.getString(getString(R.string.url_key)) ?: ""
        cookies = arguments?.getSerializable("Cookie") as ArrayList<Cookie>
        // getBoolean without a default gives false for a missing key, and missing arguments also
        // give false.
        addsEnabled = arguments?.getBoolean(getString(R.string.adds_key)) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_html, container, false)
        _binding = ExtendedWebFramesBinding.bind(view)
        return binding.getRoot()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.firstFrameLayout.tag = position
        val webSetting = binding.mExtendedWebView.settings
        webSetting.javaScriptEnabled = true
        webSetting.useWideViewPort = true
        // Local files may be loaded, but the next two settings stop scripts in file: pages from
        // reaching other files or other origins.
        webSetting.allowFileAccess = true
        webSetting.domStorageEnabled = true
        webSetting.allowFileAccessFromFileURLs = false
        webSetting.allowUniversalAccessFromFileURLs = false
        webSetting.loadWithOverviewMode = true
        webSetting.builtInZoomControls = true
        // Media on the page may start playing without a tap.
        webSetting.mediaPlaybackRequiresUserGesture = false
        webSetting.setDefaultTextEncodingName("utf-8")
        // The client's callbacks are tied to this fragment.
        mPublicationWebViewClient =
            PageWebViewClient(PageCallbacks(page = this@HtmlPageFragment))

        // The stored flag per issue selects which of the two page files is shown
        val prefs =
            if (ReadingExperiencePreferences.getInstance().prefs.getBoolean(
                    issueId.toString(),
                    false
                )
            ) {
                "text.html"
            } else {
                "index.html"
            }
        // fr is the other file name. With the flag set, prefs is "text.html" and fr is
        // "index.html", so ".../7/index.html" becomes ".../7/text.html"; a url with neither name
        // is left as it is.
        val fr = if (prefs === "index.html") "text.html" else "index.html"
        val orig = url.replace(fr, prefs)
        url = url.replace("/", "\\")
        val b = ReadingExperiencePreferences.getInstance()
        val fl = b.prefs.getFloat("text_size", 1.0f)
        // With a stored text_size of 1.2 the result is "...text.html#font-size=1.2"; the default
        // is 1.0.
        url = orig + "#font-size=" + fl
        // The client gets the final URL before it is installed on the WebView and before loadUrl
        // runs.
        mPublicationWebViewClient.handleUrl(binding.mExtendedWebView, url)
        binding.mExtendedWebView.isHorizontalScrollBarEnabled = true
        binding.mExtendedWebView.setWebViewClient(mPublicationWebViewClient)

        this.binding.mExtendedWebView.webChromeClient =
            WebChromeClient()
        val cookieManager = CookieManager.getInstance()

        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.mExtendedWebView, true)
        // CookieManager is one store for every WebView in the app, so this clears all of them
        // before only the passed cookies are set.
        cookieManager.removeAllCookies(null)

        cookies?.let {
            for (cookie in it) {
                // Each cookie is stored as a bare "key=value" under its domain, with no path or
                // expiry attributes.
                val cooStr = "${cookie.key}=${cookie.value}"
                cookieManager.setCookie(cookie.domain, cooStr)

            }
        }

        // Writes the cookies to persistent storage before the page is requested.
        cookieManager.flush()

        binding.mExtendedWebView.loadUrl(url)

    }

    /**
     * Only the change to visible is reported to the host, with this page's position and WebView.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            onPageLoader.onPageSelected(position, binding.mExtendedWebView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        onPageLoader = context as PageLoader

    }

    override fun onPause() {
        super.onPause()
        binding.mExtendedWebView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mExtendedWebView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed together with the fragment's view.
        binding.mExtendedWebView.destroy()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

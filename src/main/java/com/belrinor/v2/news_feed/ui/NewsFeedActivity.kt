/*
 * Shows a swipeable news feed for one issue and reports reading, sharing, bookmark and like
 * activity to the server. onCreate reads the issue id from the intent and requests the feed
 * through the shared ApiClient, tagged "NewsFeedActivity", with NewsFeedLoadCallback as the
 * receiver. Each ViewPager2 page change updates currentChapter, the indices and the toolbar, then
 * logs the page just left through trackReading. PageLoader.onPageSelected takes a snapshot of
 * scroll and content sizes for the visible web page and attaches a ScrollChangeListener. Leaving
 * by back or up queues a SendLog upload, and onDestroy logs the last page, starts PDF cleanup for
 * the issue and cancels the tagged requests.
 */
package com.belrinor.v2.news_feed.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.ApiClient
import app.base.BaseActivity
import app.error.ApiError
import app.newsfeed.NewsFeedPagerAdapter
import app.newsfeed.callbacks.ApiRequestCallback
import app.newsfeed.callbacks.BookmarkResponseCallback
import app.newsfeed.callbacks.NewsFeedLoadCallback
import app.newsfeed.callbacks.ScrollChangeListener
import app.newsfeed.callbacks.ValidationErrorParser
import app.prefs.DeviceInfoPreferences
import app.prefs.LocalePreferences
import app.prefs.UserPreferences
import app.readmore.ReadMoreDialogFragment
import app.ui.binding.ActivityNewsFeedBinding
import app.ui.binding.RetryBinding
import app.webview.PageWebViewClient
import analytics.DeletePdfFilesTask
import analytics.WriteEventLogTask
import com.belrinor.v2.publication.ui.LogCallback
import com.belrinor.R
import com.belrinor.authenticate.ui.SignInActivity
import com.belrinor.log.SendLog
import com.belrinor.main.ui.MainActivity
import com.belrinor.v2.publication.ui.PublicationActivity
import com.belrinor.v2.publication.views.ExtendedWebView
import tasks.BackgroundTask
import images.ImageLoader
import config.WebConfig
import app.newsfeed.model.Chapter
import app.newsfeed.model.NewsFeed
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import reader.PageLoader
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max

/**
 * Serves as PageLoader for the pager's web pages, as the click listener for the toolbar buttons
 * and the retry button, and as the read-more dialog listener.
 */
class NewsFeedActivity : BaseActivity(), PageLoader, View.OnClickListener,
    ReadMoreDialogFragment.ReadMoreListener {


    /**
     *
     *  public variables
     *
     */
    lateinit var binding: ActivityNewsFeedBinding
    /**
     * Retry overlay. showNoInternet only makes it visible.
     */
    var dialogNoInternetBinding: RetryBinding? = null
    /**
     * Read without a check in the page callback, share and trackReading's later steps, so the feed
     * must be assigned before any page is selected. trackReading alone tests isInitialized.
     */
    lateinit var mNewsFeed: NewsFeed
    var currentIndex = 0
    /**
     * Changes only when the selected position changes. Moving from page 0 to page 2 sets
     * previousIndex 0 and currentIndex 2.
     */
    var previousIndex = 0
    /**
     * Start of the current reading interval in milliseconds, reset on resume and on each page
     * change. trackReading logs nothing while it is 0.
     */
    var lastResumeTime: Long = 0
    var pagerAdapter: NewsFeedPagerAdapter? = null
    /**
     * Stays at defaultValue (0) when the intent carries no id, and onCreate treats that as a
     * missing issue.
     */
    var issueId: Int = defaultValue
    var currentChapter: Chapter? = null
    var isPaused: Boolean = false
    var articleTitle = ""
    var isLocked: Boolean = false
    var webView: ExtendedWebView? = null
    /**
     * Scroll and content snapshot of the page that was visible before the latest onPageSelected.
     * trackReading turns these into percentages.
     */
    var lastScrollX: Double = 0.0
    var lastScrollY: Double = 0.0
    /**
     * Cleared to 0 on each onPageSelected and copied into lastScrollX and lastScrollY on the next
     * call.
     */
    var scrollX: Double = 0.0
    var scrollY: Double = 0.0
    var prevContentHeight: Double = 0.0
    var prevContentWidth: Double = 0.0
    /**
     * Floored content size of the current web view, copied into prevContentHeight and
     * prevContentWidth on the next onPageSelected.
     */
    var contentHeight: Double = 0.0
    var contentWidth: Double = 0.0
    var pageOffset = 0

    /**
     * Cleanup task started in onDestroy. A task that is still running is cancelled before a new
     * one starts.
     */
    var tracker: DeletePdfFilesTask? = null

    /**
     * Set after the share chooser opens and consumed by the next onResume, so a share is logged
     * once the user comes back.
     */
    var shareClicked = false

    /**
     *
     *  override lifecycle methods
     *
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and screen recording, and it hides the content in the
        // recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        val mainBinding =
            ActivityNewsFeedBinding.inflate(layoutInflater, null, false)

        // bind binding elements
        binding = mainBinding
        dialogNoInternetBinding = mainBinding.dialogNoInternet
        setContentView(mainBinding.root)

        // get extras from the intent and store in issueId public variable
        issueId = intent?.getIntExtra(getString(R.string.id_key), defaultValue) ?: defaultValue
        // A missing id ends the activity before any listener or request is set up, so the rest of
        // onCreate never runs without a valid issue.
        if (issueId == defaultValue) {
            Toast.makeText(
                applicationContext,
                getString(R.string.issue_not_found),
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }

        // setup view and viewPager
        binding.mToolbar.setBackgroundColor(Color.BLACK)
        setSupportActionBar(binding.mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        WebConfig.baseUrl = null
        // Keeps one page on each side of the visible page alive, so neighbouring web views are not
        // rebuilt on every swipe.
        binding.mWebViewPager.offscreenPageLimit = 1
        binding.mWebViewPager.setPageTransformer(ScalePageTransformer())

        // setup click listeners for interactive elements
        dialogNoInternetBinding?.mButtonRetry?.setOnClickListener(this)
        showLoading()
        // ApiClient.instance is created lazily the first time it is needed. The same guard runs
        // before every use in this class.
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance?.let { apiClient ->
            val params = HashMap<String, String>()
            // Requests "md" images on tablets and "sm" otherwise, in the stored language. The URL
            // is newsFeedUrl followed by the issue id, and the tag is what onDestroy cancels.
            params["size"] = if (DeviceInfoPreferences.factory.getInstance().isTablet()) "md" else "sm"
            params["language"] = LocalePreferences.factory.getInstance().getLanguage()
            ApiClient.createGetWithParams(apiClient.newsFeedUrl + issueId, "NewsFeedActivity", params)
                .getAsJSONObject(NewsFeedLoadCallback(this))
        }
        binding.mImageButtonShare.setOnClickListener(this)
        binding.mImageButtonBookmark.setOnClickListener(this)
        binding.mButtonLike.setOnClickListener(this)
        binding.mButtonLike.text = getString(R.string.did_you_like_article)
        binding.readMore.setOnClickListener(this)
        // Only on API 23 and up, the container loses its margins and the linear container is
        // hidden. Older devices keep the layout's margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val lp = binding.mFrameLayoutContainer.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, 0)
            binding.mFrameLayoutContainer.layoutParams = lp
            binding.mLinnerLayoutContainer.visibility = View.GONE
        }

        binding.mWebViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Indexes the loaded chapters directly, so a position beyond the feed would throw.
                currentChapter = mNewsFeed.chapters[position]
                if (currentIndex != position) {
                    previousIndex = currentIndex
                    currentIndex = position
                }
                PageWebViewClient.DEFAULT
                // Must run before lastResumeTime is reset. Reversing the two lines would log the
                // previous page with a zero-length interval.
                trackReading(previousIndex)
                lastResumeTime = System.currentTimeMillis()
                ImageLoader.load(binding.mImageViewLogo,
                    currentChapter?.logoUrl, R.drawable.placeholder_logo_1x2, false
                )
                binding.mImageButtonBookmark.isSelected = currentChapter?.isBookmarked ?: false
                articleTitle = currentChapter?.title ?: ""
                isLocked = currentChapter?.isLocked ?: false
                binding.mArticleName.text = articleTitle
                // A new page starts with no offset and an empty progress bar. onPageSelected may
                // then set the bar to 100 for a page that does not scroll.
                pageOffset = 0
                binding.readProgress.setProgress(0)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Logs the page still on screen. trackReading ends the interval at the current time.
        trackReading(currentIndex)
        if (tracker?.status == BackgroundTask.Status.RUNNING) {
            tracker?.cancel()
        }
        // Runs on the IO dispatcher with the issue id, so the activity's teardown does not wait
        // for it.
        tracker = DeletePdfFilesTask().also { task -> task.executeOnDispatcher(Dispatchers.IO, issueId) }
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // Cancels any request still pending under this activity's tag, including the feed load and
        // bookmark or like calls.
        ApiClient.cancel("NewsFeedActivity")
    }

    public override fun onResume() {
        // remember last updated time
        super.onResume()
        lastResumeTime = System.currentTimeMillis()
        // Coming back from the share chooser logs the share with the issue id, the feed type and
        // page "0". The flag is cleared on both paths.
        if (shareClicked) {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            ApiClient.instance?.putToAccount(
                "NewsFeedActivity",
                hashMapOf(
                    getString(R.string.id_key) to issueId.toString(),
                    getString(R.string.type_key) to getString(R.string.feed_key),
                    getString(R.string.page_key) to "0"
                )
            )?.getAsJSONObject(LogCallback())
            shareClicked = false
        } else {
            shareClicked = false
        }
    }

    override fun onPause() {
        super.onPause()
        // reset the scripts of every loaded page
        pagerAdapter?.let {
            // Walks every fragment known to the adapter's fragment manager. Fragments without a
            // view are skipped because the calls are null-safe.
            val fm = it.fragmentManager
            for (f in 0 until fm.fragments.size) {
                val fragment: Fragment? = fm.fragments[f]
                val v = fragment?.view
                val extendedWebView = v?.findViewById<ExtendedWebView>(R.id.mExtendedWebView)
                // Calls the page's reset function only if the page defines one. The typeof check
                // keeps pages without it from raising a script error.
                extendedWebView?.evaluateJavascript(
                    "javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}",
                    null
                )
            }
        }
    }


    /**
     * Writes a "select_item" event for chapter pos with its id, page number, start and end times
     * in whole seconds, ssid and scroll percentages. It returns early when no interval has
     * started, the feed is not loaded, or pos is negative.
     */
    fun trackReading(pos: Int) {
        if (lastResumeTime <= 0L) {
            return
        }

        if (!::mNewsFeed.isInitialized || pos <= -1) {
            return
        }
        val chapter: Chapter = mNewsFeed.chapters[pos]
        WriteEventLogTask(this, "select_item").let {
            it.execute(
                getString(R.string.issue_id_key) + ":" + chapter.id,
                "page_number:" + chapter.pageNumber,
                "started_at:" + TimeUnit.MILLISECONDS.toSeconds(lastResumeTime).toString(),
                "ended_at:" + TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString(),
                "reading:feed",
                "ssid: " + MainActivity.ssid,
                "scroll_x: " + (100 * lastScrollX / prevContentWidth).let { if (it.isNaN() || it == 0.0) 100.0 else (100 * lastScrollX / prevContentWidth) }.toString(),
                "scroll_y: " + (100 * lastScrollY / prevContentHeight).let { if (it.isNaN() || it == 0.0) 100.0 else (100 * lastScrollY / prevContentHeight) }.toString()
            )
        }
    }

    override fun onBackPressed() {
        // RESULT_OK goes back to the caller, and the log upload is queued before super finishes
        // the activity.
        setResult(RESULT_OK)

        enqueueSendLogWork()

        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow does the same as back, then finishes explicitly.
            android.R.id.home -> {
                setResult(RESULT_OK)

                enqueueSendLogWork()

                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onStart() {
        super.onStart()
        // EventBus throws if a subscriber registers twice, so registration is guarded. Pairing it
        // with onStop means ApiError events reach this activity only while it is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Callback when the activity is no longer visible
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Shows a posted ApiError as "statusCode: message" on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        showDescriptionDialog(
            (mAnErrorHandler.statusCode.toString() + ": " + mAnErrorHandler.message),
            getString(R.string.close), true
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The publication id comes from the chapter's issue URL through parseIssueId. A
            // missing URL or parameter gives "0", which becomes 0.
            R.id.readMore -> {
                val intent = Intent(this, PublicationActivity::class.java)
                intent.putExtra(
                    getString(R.string.issue_id_key),
                    parseIssueId(currentChapter?.issueUrl).toInt()
                )
                startActivity(intent)
            }
            R.id.mImageButtonShare -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                // Uses chapters[currentIndex], which the page callback keeps in step with
                // currentChapter.
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, mNewsFeed.chapters[currentIndex].caption)
                shareIntent.putExtra(Intent.EXTRA_TEXT, mNewsFeed.chapters[currentIndex].shareUrl)
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        getString(R.string.choose_share)
                    )
                )
                shareClicked = true
            }

            R.id.mImageButtonBookmark -> {
                // A signed-out user is sent to sign in with request code 3005, and no bookmark
                // request is made.
                if (!UserPreferences.get().isLogged()) {
                    startActivityForResult(
                        Intent(this, SignInActivity::class.java),
                        3005
                    )
                    return
                }

                // An already bookmarked chapter is sent with postToServer and ApiRequestCallback,
                // otherwise with putToServer and BookmarkResponseCallback. Neither branch flips
                // the chapter's flag here; toggleBookmark does that.
                if (currentChapter?.isBookmarked == true) {
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    ApiClient.instance?.let { apiClient ->
                        val params = hashMapOf(
                            getString(R.string.issue_id_key) to parseIssueId(currentChapter?.issueUrl ?: ""),
                            getString(R.string.page_number_key) to currentChapter?.pageNumber.toString()
                        )

                        apiClient.postToServer("NewsFeedActivity", params)
                            .getAsJSONObject(
                                ApiRequestCallback(
                                    this
                                )
                            )
                    }
                } else {
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    ApiClient.instance?.let { apiClient ->
                        val params = hashMapOf(
                            getString(R.string.issue_id_key) to parseIssueId(currentChapter?.issueUrl ?: ""),
                            getString(R.string.page_number_key) to currentChapter?.pageNumber.toString()
                        )


                        apiClient.putToServer(
                            "NewsFeedActivity",
                            params
                        ).getAsJSONObject(
                            BookmarkResponseCallback(
                                this
                            )
                        )


                    }
                }
            }

            // Only toggles the button's selected state. The like request is sent from
            // onLikeChanged.
            R.id.mButtonLike -> binding.mButtonLike.let { it.isSelected = !it.isSelected }
        }
    }

    /**
     * true sends putToDevice and false sends postToDevice. Both carry the issue id and the page
     * number under the page key, and ValidationErrorParser handles the reply.
     */
    override fun onLikeChanged(like: Boolean) {
        if (like) {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            ApiClient.instance?.let { apiClient ->
                val params = hashMapOf(
                    getString(R.string.issue_id_key) to parseIssueId(currentChapter?.issueUrl ?: ""),
                    getString(R.string.page_key) to currentChapter?.pageNumber.toString()
                )
                apiClient.putToDevice("NewsFeedActivity", params)
                    .getAsJSONObject(ValidationErrorParser(this))
            }
        } else {
            if (ApiClient.instance == null) {
                ApiClient.instance = ApiClient()
            }
            ApiClient.instance?.let { apiClient ->
                val params = hashMapOf(
                    getString(R.string.issue_id_key) to parseIssueId(currentChapter?.issueUrl ?: ""),
                    getString(R.string.page_key) to currentChapter?.pageNumber.toString()
                )

                apiClient.postToDevice("NewsFeedActivity", params)
                    .getAsJSONObject(
                        ValidationErrorParser(this)
                    )
            }
        }
    }

    /**
     * Opens the publication the same way as the read-more button in onClick.
     */
    override fun onReadMoreClicked() {
        val intent = Intent(this, PublicationActivity::class.java)
        intent.putExtra(
            getString(R.string.issue_id_key),
            parseIssueId(currentChapter?.issueUrl).toInt()
        )
        startActivity(intent)
    }

    override fun onDismissed() {
        isPaused = false
    }

    /**
     * function to parse issueId from url or return 0
     */
    fun parseIssueId(url: String?): String {
        // Reads the query parameter named by R.string.id_key. A null URL parses as an empty URI,
        // and a missing parameter falls back to "0".
        val uri = Uri.parse(url ?: "")
        return uri.getQueryParameter(getString(R.string.id_key)) ?: "0"
    }

    override fun onPageSelected(position: Int, webView: ExtendedWebView?) {
        // Only the page at currentIndex is activated. Any other page reported here gets the reset
        // script instead.
        if (currentIndex == position) {
            webView?.evaluateJavascript(
                "javascript:if (typeof woovoo === \"function\") { woovoo();}",
                null
            )
            // Keeps the previous page's scroll and size before the fields are overwritten for the
            // new page.
            lastScrollX = scrollX
            lastScrollY = scrollY
            prevContentHeight = contentHeight
            prevContentWidth = contentWidth
            this.webView = webView
            val heightDiff: Double
            val widthDiff: Double
            if (webView != null) {
                // The difference is the scrollable range. For example, content height 2400 in a
                // view 1800 tall gives 600. With no web view, both differences are 0.
                heightDiff = floor(webView.contentHeight.toDouble()) - webView.height
                widthDiff = floor(webView.contentWidth.toDouble()) - webView.width
                contentHeight = floor(webView.contentHeight.toDouble())
                contentWidth = floor(webView.contentWidth.toDouble())
            } else {
                heightDiff = 0.0
                widthDiff = 0.0
            }
            // a page that does not scroll is read completely
            if (heightDiff == 0.0 && widthDiff == 0.0) binding.readProgress.setProgress(100)
            scrollX = 0.0
            scrollY = 0.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // View.setOnScrollChangeListener exists only from API 23. The DoubleRef wrappers
                // pass the two ranges to the listener as mutable boxes.
                webView?.setOnScrollChangeListener(
                    ScrollChangeListener(
                        Ref.DoubleRef().apply { element = heightDiff },
                        this,
                        Ref.DoubleRef().apply { element = widthDiff }
                    )
                )
            }
        } else {
            webView?.evaluateJavascript(
                "javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}",
                null
            )
        }
    }

    override fun showNoInternet() {
        // Shows the retry overlay that onCreate bound from the layout.
        dialogNoInternetBinding?.root?.visibility = View.VISIBLE
    }

    override fun loadPdfPage(position: Int, filepath: String, success: Boolean) {
    }

    fun onLoadStarted() {
    }

    /**
     * Queues a one-off SendLog job with no network, charging, idle, battery or storage
     * requirement, and no content-URI triggers. The job gets the app's files directory path under
     * "filesDir". Each call enqueues a separate request.
     */
    fun enqueueSendLogWork() {
        // Create a Constraints object that defines when the task should run
        val constraints = Constraints(
            NetworkType.NOT_REQUIRED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            emptySet()
        )

        // Create a OneTimeWorkRequest to send log asynchronously.
        val inputData = Data.Builder().putString("filesDir", filesDir.path).build()
        val sendLogWorkRequest = OneTimeWorkRequestBuilder<SendLog>()
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()

        // Enqueue the work request with WorkManager
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueue(sendLogWorkRequest)
    }

    /**
     * Pages at or beyond one page width away are drawn at 0.85. Pages moving in or out between
     * those points scale between 0.85 and 1.
     */
    class ScalePageTransformer : ViewPager2.PageTransformer {

        /**
         * Evaluates to 1 - 0.15 * 5 = 0.25, up to float rounding.
         */
        private val minScale = 1 - abs(0.85f - 1) * 5

        override fun transformPage(page: View, position: Float) {
            when {
                position <= -1 -> { // This page is way off-screen to the left
                    page.scaleX = 0.85f
                    page.scaleY = 0.85f
                }
                position <= 0 -> { // Before page of pager
                    // For example, position -0.5 gives 0.9. Beyond -0.75 the scale is held at
                    // 0.85.
                    val scale = 1 - abs(position / 5)
                    page.scaleX = if (0.85f < scale) scale else 0.85f
                    page.scaleY = if (0.85f < scale) scale else 0.85f
                }
                position <= 1 -> { // Next page of pager
                    // Scale stays 1 up to position 0.25, then falls. For example, 0.5 gives 1 -
                    // 0.25/5 = 0.95, and 1 gives 0.85.
                    val scale = 1 - abs(max(minScale, position) - minScale) / 5
                    page.scaleX = scale
                    page.scaleY = scale
                }
                else -> { // This page is way off-screen to the right
                    page.scaleX = 0.85f
                    page.scaleY = 0.85f
                }
            }
        }
    }

    companion object {

        /**
         * Flips the current chapter's bookmark flag and the button state together. With no current
         * chapter, the button is set to selected and no chapter changes.
         */
        fun toggleBookmark(activity: NewsFeedActivity) {
            val chapter = activity.currentChapter

            val isSelected = (chapter?.isBookmarked ?: false).not()

            chapter?.isBookmarked = isSelected

            activity.binding.mImageButtonBookmark.isSelected = isSelected
        }

        /**
         * 0 marks a missing issue id.
         */
        const val defaultValue = 0
    }
}

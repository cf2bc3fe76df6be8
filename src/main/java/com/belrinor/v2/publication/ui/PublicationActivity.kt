/*
 * Shows one issue as a swipeable pager of web or PDF pages. The issue is loaded from a cached
 * purchase on disk and then refreshed from the server, or from the server alone, and setupPager
 * then builds the pager and two page lists from bookContent. onCreate reads the issue id and start
 * page, and the pager's page-change callback keeps currentPage, pageNumber, the saved resume page
 * and the chapter selection flags in step. Reading time and scroll depth are reported per page by
 * sendReadingStats, and server page or percent marks trigger handlePageEvents, which can open a
 * lottery dialog or a popup banner. Every ApiClient request here carries the tag
 * "PublicationActivity", which onDestroy uses to cancel them.
 */
package com.belrinor.v2.publication.ui

import app.publication.DismissDialogAction
import actions.LikeCallback
import app.publication.NoOpAction
import app.publication.PublicationDeepLinkAction
import app.publication.PublicationPageListener
import app.publication.PublicationPageSelectListener
import app.publication.PublicationSubmitAction
import app.issues.ui.IssueListAdapter
import app.issues.ui.FenneRiaAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.ApiClient
import app.model2.BannerData
import app.model2.ContentItem
import app.base.SubscriptionActivity2
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.catalog.ContentStatus
import app.catalog.Issue
import app.catalog.IssueItem
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.belrinor.R
import com.belrinor.authenticate.ui.SignInActivity
import com.belrinor.banner.ui.PopUpBannerActivity
import com.belrinor.log.SendLog
import com.belrinor.main.ui.MainActivity
import com.belrinor.move_floating_action_button.MovableFloatingActionButton
import com.belrinor.payment.ui.PaymentListActivity
import com.belrinor.v2.publication.views.ExtendedWebView
import config.WebConfig
import app.reader2.BookContent
import app.reader2.Chapter
import app.reader2.ChapterLink
import app.reader2.Cookie
import app.reader2.ProgressMarks
import app.reader2.ReaderConfig
import app.covers.CoverImages
import app.ui.binding.ActivityPublicationBinding
import app.ui.binding.RetryBinding
import app.dialog.ClickDispatcher
import app.dialog.DialogClickListener
import app.dialog.LotteryDialog
import app.dialog.PromoDialog
import app.error.ApiError
import app.error.ValidationErrors
import app.events.EventMessage
import images.ImageLoader
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import publisher.PublisherInfo
import snackbar.SnackbarHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pdf.PdfLoadListener
import app.prefs.AppSettingsPreferences
import app.prefs.DeviceInfoPreferences
import app.prefs.PurchasePreferences
import app.prefs.ReadPagesPreferences
import app.prefs.UserPreferences
import reader.PageLoader
import com.androidnetworking.error.ANError
import app.article.SwitchListener
import app.newsfeed.callbacks.ScrollChangeListener
import app.core.FileStorage
import app.subscription5.SubscriptionFragment
import analytics.DeletePdfFilesTask
import analytics.WriteEventLogTask
import views.PdfEventListener
import views.ViewFinder
import java.io.File
import java.net.URI
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the subscription listener, the click handler for the menu views and the PageLoader whose
 * onPageSelected, loadPdfPage and showNoInternet are overridden below.
 */
class PublicationActivity : SubscriptionActivity2(),
    SubscriptionFragment.SubscriptionListener,
    View.OnClickListener,
    PageLoader {
    /**
     * Built by hand in onCreate from the inflated layout; being lateinit, any use before onCreate
     * throws.
     */
    lateinit var binding: ActivityPublicationBinding
    /**
     * The no-internet overlay: showNoInternet makes its root visible and setupPager hides it
     * again.
     */
    var retryBinding: RetryBinding? = null
    /**
     * Scroll offsets that sendReadingStats reports; onPageSelected copies them from
     * currentScrollX/currentScrollY when a page becomes current.
     */
    var scrollX: Double = 0.0
    var scrollY: Double = 0.0
    /**
     * Live scroll offsets for the current page's web view; onPageSelected resets them to 0 after
     * moving them into scrollX/scrollY.
     */
    var currentScrollX: Double = 0.0
    var currentScrollY: Double = 0.0
    /**
     * Divisors for the scroll percentages in sendReadingStats, copied from
     * currentContentHeight/currentContentWidth in onPageSelected.
     */
    var scrollMaxY: Double = 0.0
    var scrollMaxX: Double = 0.0
    /**
     * Floored content size of the current page's web view, measured in onPageSelected.
     */
    var currentContentHeight: Double = 0.0
    var currentContentWidth: Double = 0.0
    var bookContent: BookContent? = null
    var issue: Issue? = null
    /**
     * Issue being shown, read from the intent in onCreate; 0 makes the activity finish. It is also
     * the key for the saved resume page, the read-pages list and the purchase cache.
     */
    var currentIssueId: Int = 0
    /**
     * pageNumber is the issue page number (the additional page's number when a chapter has one,
     * else the chapter's own), while currentPage is the pager index. They drift apart once
     * additional pages are inserted, so setupPager and loadAdditionalPages match chapters on
     * pageNumber, while the menu, likes, bookmarks and stats index chapters by currentPage.
     */
    var pageNumber: Int = 0
    var currentPage: Int = 0
    @JvmField var menuVisible: Boolean = false
    /**
     * Epoch milliseconds when the current page was shown or the screen resumed; while it is still
     * 0, sendReadingStats sends nothing.
     */
    var pageStartTime: Long = 0
    /**
     * Rebuilt by every setupPager call; onPause walks the fragments of its fragment manager.
     */
    var pagerAdapter: FenneRiaAdapter? = null
    var pageListAdapter: IssueListAdapter? = null
    var pagesAdapter: IssueListAdapter? = null
    /**
     * Filled by loadAdditionalPages; percent marks are overwritten with 101 once they fire, so
     * each fires at most once.
     */
    var progressMarks: ProgressMarks? = null
    /**
     * submitRegistration sends lotteryId, email and phone as the lottery entry; email must match
     * Patterns.EMAIL_ADDRESS and phone must have at least 8 characters.
     */
    var lotteryId: Int = 0
    /**
     * readCount is sent as inactive_time and reset to 0 on each page change; inactiveCount holds
     * the page-start second captured by onPause and is subtracted in onResume.
     */
    var readCount: Int = 0
    var inactiveCount: Int = 0
    /**
     * False only until the first onResume; every later resume computes readCount from it.
     */
    var paused: Boolean = false
    /**
     * Set by the share click so that the next onResume logs one issue page view and clears it.
     */
    var reload: Boolean = false
    /**
     * Replaced by ReaderConfig(path) for cached issues; its chapters array becomes the offline
     * chapter list.
     */
    var defaultConfig: ReaderConfig = ReaderConfig()
    var email: String = ""
    var phone: String = ""
    /**
     * Cleared before each lottery dialog is created, so it holds at most one dialog, keyed by
     * lottery id.
     */
    val dialogs: HashMap<Int, Dialog> = HashMap()
    /**
     * Passed to both IssueListAdapter instances built in setupPager.
     */
    val requestCode: Int = 1
    /**
     * Web view of the page most recently reported as current to onPageSelected; it gets the scroll
     * listener there.
     */
    var webView: ExtendedWebView? = null

    /**
     * Shared by sign-in in submitRegistration and payment in onPurchase, so both results reach
     * SwitchListener with 7. It is a field initializer because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SwitchListener(this, 7)
    )

    /**
     * Shows the response's message field in a snackbar; a missing field gives an empty string
     * through optString.
     */
    fun showInfoMessage(result: JSONObject) {
        SnackbarHelper.show(binding.mCoordinatorLayout, result.optString(getString(R.string.message_key)), this)
    }

    /**
     * Serves as the error path of removeBookmark.
     */
    fun showErrorMessage(errorString: String?) {
        var message = ""
        if (errorString != null) {
            // Parses the whole body as JSON. A non-JSON body or a null body shows an empty
            // message.
            val result = try { JSONObject(errorString) } catch (e: JSONException) { JSONObject() }
            message = result.optString(getString(R.string.message_key))
        }
        SnackbarHelper.show(binding.mCoordinatorLayout, message, this)
    }

    // Removes the bookmark from the given page
    fun removeBookmark(page_number: Int) {
        // Sends the issue id and page number; the menu icon and text change only when the page is
        // the one on screen, because setBookmarked always writes the chapter at currentPage. The
        // change is made before the request goes out.
        val params = hashMapOf(
            getString(R.string.issue_id_key) to currentIssueId.toString(),
            getString(R.string.page_number_key) to page_number.toString()
        )
        if (page_number == currentPage) setBookmarked(false)
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        // Removing is a POST and adding (below) is a PUT with the same two parameters.
        ApiClient.instance?.postToServer("PublicationActivity", params)
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(result: JSONObject) {
                    showInfoMessage(result)
                }

                override fun onError(error: ANError?) {
                    showErrorMessage(error?.errorBody)
                }
            })
    }

    // Bookmarks the given page
    fun addBookmark(page_number: Int) {
        val params = hashMapOf(
            getString(R.string.issue_id_key) to currentIssueId.toString(),
            getString(R.string.page_number_key) to page_number.toString()
        )
        // Same flow as removeBookmark, but a failed request shows nothing; only a success shows
        // the server message.
        if (page_number == currentPage) setBookmarked(true)
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance?.putToServer("PublicationActivity", params)
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(result: JSONObject) {
                    showInfoMessage(result)
                }

                override fun onError(error: ANError?) {
                }
            })
    }

    // Reports a page event and shows the lottery or popup it answers with
    fun handlePageEvents(page: Int, event_name: String) {
        // For page 4 and event "on-page:4" this sends current_page=4 and event_name=on-page:4; the
        // response type decides between a lottery dialog and a popup banner.
        val params = HashMap<String, String>()
        params["current_page"] = page.toString()
        params["event_name"] = event_name
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance?.logOnlineReading(currentIssueId, params, "PublicationActivity")
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(result: JSONObject?) {
                    // A null response or one without the data object does nothing; any other type
                    // value is also ignored.
                    if (result == null) return
                    val data_object: JSONObject = result.optJSONObject(getString(R.string.data_key)) ?: return
                    val type = result.optString(getString(R.string.type_key))
                    if (type == getString(R.string.lottery_key)) {
                        // Lottery path: the prompt is non-cancelable, prefilled with the stored
                        // email, the image opens the lottery deep link, and the participate button
                        // hands the data object to PublicationSubmitAction.
                        dialogs.clear()
                        val id = data_object.getInt(getString(R.string.id_key))
                        val promoDialog = PromoDialog(this@PublicationActivity)
                        promoDialog.cancelable = false
                        ImageLoader.load(promoDialog.mImageView, data_object.getString(getString(R.string.image_url_key)), R.drawable.placeholder_lottery, false)
                        promoDialog.mTextViewTitle.text = data_object.getString(getString(R.string.title_2_key))
                        promoDialog.mEditTextEmail.setText(SpannableStringBuilder(UserPreferences.get().getEmail()))
                        val submitAction = PublicationSubmitAction(this@PublicationActivity, data_object, promoDialog)
                        promoDialog.mButtonParticipate.setOnClickListener(DialogClickListener(submitAction, 0))
                        val dialogCallback = PublicationDeepLinkAction(this@PublicationActivity, data_object)
                        promoDialog.mImageView.setOnClickListener(DialogClickListener(dialogCallback, 0))
                        promoDialog.mImageButtonClose.setOnClickListener(ClickDispatcher(5, NoOpAction.INSTANCE, promoDialog))
                        // The dialog is stored under the lottery id and then read back by that
                        // same id to be shown.
                        dialogs[id] = promoDialog.create()
                        val dialog = dialogs[data_object.getInt(getString(R.string.id_key))]
                        dialog?.show()
                    } else if (type == getString(R.string.popup_key)) {
                        // Popup path: builds BannerData from must_view_seconds, close_on_end and
                        // the banner fields and starts PopUpBannerActivity with it under the popup
                        // key. For must_view_seconds 5, close_on_end true and banner id 9 this
                        // yields BannerData(5, true, ContentItem(9, ...)); a missing banner gives
                        // id 0 and empty strings.
                        val intent = Intent(this@PublicationActivity, PopUpBannerActivity::class.java)
                        val popupKey = getString(R.string.popup_key)
                        val mustViewSeconds = data_object.optInt("must_view_seconds", 0)
                        data_object.optInt("duration", 0)
                        data_object.optInt("page", 0)
                        val closeOnEnd = data_object.optBoolean("close_on_end", false)
                        data_object.optBoolean("full", false)
                        val banner = data_object.optJSONObject("banner")
                        val bannerId = banner?.optInt("id") ?: 0
                        val name = banner?.optString("name", "") ?: ""
                        val link = banner?.optString("link", "") ?: ""
                        val contentType = banner?.optString("content_type", "") ?: ""
                        val media = banner?.optJSONObject("media")
                        val images = CoverImages(
                            media?.optString("sm") ?: "",
                            media?.optString("md") ?: "",
                            media?.optString("lg") ?: "",
                            media?.optString("xl") ?: ""
                        )
                        intent.putExtra(popupKey, BannerData(
                            mustViewSeconds,
                            closeOnEnd,
                            ContentItem(bannerId, name, link, contentType, images)
                        ))
                        startActivity(intent)
                    }
                }

                override fun onError(error: ANError?) {
                }
            })
    }

    // Loads the page events and additional pages of the issue
    fun loadAdditionalPages() {
        // Sends pageNumber, the issue page number rather than the pager index.
        val params = hashMapOf(
            getString(R.string.page_key) to pageNumber
        )
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance?.openIssue(currentIssueId, params, "PublicationActivity")
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(result: JSONObject?) {
                    val events_array = result?.getJSONArray(getString(R.string.events_key))
                    if (events_array != null) {
                        // Each event string is "kind:value"; "on-percent:50" splits into
                        // ["on-percent", "50"] and adds 50 to on_percentages, "on-page:3" adds 3
                        // to on_pages, and any other kind is dropped.
                        val on_pages = ArrayList<Int>()
                        val on_percentages = ArrayList<Int>()
                        for (index in 0 until events_array.length()) {
                            val event = events_array.getString(index)
                            val rs = event.split(":")
                            val eventValue = Integer.parseInt(rs[1])
                            when (rs[0]) {
                                "on-page" -> on_pages.add(eventValue)
                                "on-percent" -> on_percentages.add(eventValue)
                            }
                        }

                        // Replaces the whole set of marks on every call, which also restores
                        // percent marks earlier set to 101.
                        progressMarks = ProgressMarks(on_pages, on_percentages)
                    }

                    val additional_pages = result?.getJSONArray(getString(R.string.additional_pages_key))
                    if (additional_pages != null) {
                        for (index in 0 until additional_pages.length()) {
                            val additional_page: JSONObject? = additional_pages.getJSONObject(index)
                            val chapterLink = ChapterLink(
                                additional_page?.optInt("id") ?: 0,
                                additional_page?.optString("name") ?: "",
                                additional_page?.optString("title") ?: "",
                                additional_page?.optString("type") ?: "",
                                additional_page?.optString("url") ?: "",
                                additional_page?.optString("screenshot") ?: "",
                                additional_page?.optString("fit") ?: "",
                                additional_page?.optInt("page_number") ?: 0
                            )

                            // Each additional page is inserted at the index equal to its
                            // page_number, shifting later chapters right. Because inserts happen
                            // in array order, later ones land in the already-shifted list: pages
                            // numbered 2 and 5 end up at indexes 2 and 5 of the final list.
                            // Nothing is inserted while bookContent is null.
                            bookContent?.chapters?.let {
                                val builder = Chapter.ChapterBuilder()
                                builder.link = chapterLink
                                builder.isAdditional = true
                                it.add(chapterLink.pageNumber, builder.build())
                            }
                        }
                    }

                    // Reselects the chapter whose issue page number equals pageNumber, since the
                    // inserts moved indexes.
                    bookContent?.chapters?.forEach { page ->
                        page.isSelected = (pageNumber == (page.additionalPage?.pageNumber ?: page.pageNumber))
                    }

                    // Refreshes the pager so the inserted chapters appear.
                    pagerAdapter?.notifyDataSetChanged()
                }

                override fun onError(error: ANError?) {
                }
            })
    }

    /**
     * Writes the like flag on the chapter at currentPage and updates the menu's like icon and
     * label to match.
     */
    fun setLiked(liked: Boolean) {
        bookContent?.chapters?.get(currentPage)?.isLiked = liked
        binding.mImageViewLikeIcon.isSelected = liked
        binding.mTextViewLikeText.text = if (liked) getString(R.string.liked) else getString(R.string.like)
        bookContent?.chapters?.get(currentPage)?.isLiked = liked
    }

    /**
     * Writes the bookmark flag on the chapter at currentPage and updates the menu's bookmark icon
     * and label to match.
     */
    fun setBookmarked(bookmarked: Boolean) {
        bookContent?.chapters?.get(currentPage)?.isBookmarked = bookmarked
        binding.mImageViewBookmarkIcon.isSelected = bookmarked
        binding.mTextViewBookmarkText.text = if (bookmarked) getString(R.string.page_bookmarked) else getString(R.string.bookmark)
        bookContent?.chapters?.get(currentPage)?.isBookmarked = bookmarked
    }

    /**
     * Fetches the online view and rebuilds bookContent and issue from the response, replacing
     * anything loadPublication built from disk, then calls setupPager. A response without a data
     * object shows the retry dialog with a close button; a request error shows the no-internet
     * overlay.
     */
    fun loadIssue() {
        showLoading()
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance?.getOnlineView(currentIssueId, "PublicationActivity")
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(result: JSONObject?) {
                    hideLoading()
                    val data_object: JSONObject? = result?.optJSONObject(getString(R.string.data_key))
                    if (result == null || data_object == null) {
                        showRetryDialog(getString(R.string.oops_something_went_wrong_please_try_again), getString(R.string.close), true)
                        return
                    }

                    // Missing arrays become empty ones, so populate marks nothing bookmarked or
                    // liked.
                    val bookmarked_pages_array = result.optJSONArray(getString(R.string.bookmarked_pages_key)) ?: JSONArray()
                    val like_pages_array = result.optJSONArray(getString(R.string.liked_pages_key)) ?: JSONArray()
                    val bookContentBuilder = BookContent.BookContentBuilder()
                    bookContentBuilder.pageUrl = data_object.optString("page_url")
                    bookContentBuilder.thumbUrl = data_object.optString("thumb_url")
                    // Each cookie entry is parsed by CookieBuilder and copied into a Cookie of
                    // name, value and domain.
                    val cookies = data_object.optJSONArray("cookie") ?: JSONArray()
                    val cookie_values = ArrayList<Cookie>()
                    for (idx in 0 until cookies.length()) {
                        val cookie_builder = Cookie.CookieBuilder()
                        cookie_builder.parse(cookies.optJSONObject(idx))
                        val cookie = Cookie(cookie_builder.name, cookie_builder.value, cookie_builder.domain)
                        cookie_values.add(cookie)
                    }

                    // Only the host part of page_url is kept as the shared base URL; onCreate
                    // clears it to null beforehand.
                    WebConfig.baseUrl = URI(bookContentBuilder.pageUrl).host
                    val chapter_list_array = data_object.optJSONArray("chapters") ?: JSONArray()

                    val chapterValues = ArrayList<Chapter>()
                    var first_chapter_shown = 0
                    // Unavailable chapters are dropped, so pager indexes count only available
                    // chapters, and the first available one starts selected.
                    for (idx in 0 until chapter_list_array.length()) {
                        val builder = Chapter.ChapterBuilder()
                        builder.baseUrl = bookContentBuilder.pageUrl
                        val chapterMeta = chapter_list_array.optJSONObject(idx)
                        builder.populate(chapterMeta, bookmarked_pages_array, like_pages_array)
                        val chapter = builder.build()

                        if (chapter.isAvailable) {
                            if (first_chapter_shown == 0) {
                                chapter.isSelected = true
                                first_chapter_shown = 1
                            }

                            chapterValues.add(chapter)
                        }
                    }

                    bookContent = BookContent(cookie_values, chapterValues)

                    // Missing issue fields default to 0, empty strings or false.
                    val issue_meta = result.optJSONObject(getString(R.string.issue_key))
                    val issue_id: Int = issue_meta?.optInt("id") ?: 0
                    val issue_title: String = issue_meta?.optString("name") ?: ""
                    val issue_description: String = issue_meta?.optString("description") ?: ""
                    val updated_at: String = issue_meta?.optString("updated_at") ?: ""
                    val web_link: String = issue_meta?.optString("web_link") ?: ""
                    val deep_link: String = issue_meta?.optString("deep_link") ?: ""
                    val subscribe: String = issue_meta?.optString("subscribe") ?: ""
                    val price: String = issue_meta?.optString("price") ?: ""
                    val issues: String = issue_meta?.optString("issues") ?: ""
                    val region: String = issue_meta?.optString("region") ?: ""
                    val language: String = issue_meta?.optString("language") ?: ""
                    val likesCount: Int = issue_meta?.optInt("likes_count") ?: 0
                    issue_meta?.optInt("reviews_count")
                    val cover: JSONObject? = issue_meta?.optJSONObject("cover")
                    val coverSmall = cover?.optString("sm") ?: ""
                    val coverLarge = cover?.optString("md") ?: ""
                    cover?.optString("lg")
                    cover?.optString("xl")
                    // Tablets get the "md" cover and other devices the "sm" cover; linked issues
                    // below use the same rule.
                    val coverImage = if (DeviceInfoPreferences.factory.getInstance().isTablet()) coverLarge else coverSmall
                    val status: JSONObject? = issue_meta?.optJSONObject("status")

                    val issueStatus = ContentStatus(
                        status?.optBoolean("purchased") ?: false,
                        status?.optBoolean("subscribed") ?: false,
                        status?.optBoolean("can_comment") ?: false,
                        status?.optBoolean("has_preview") ?: false,
                        status?.optBoolean("liked") ?: false,
                        status?.optBoolean("is_bookmarked") ?: false
                    )

                    // Builds the magazine with its list of linked issues from the "items" array.
                    val magazineObject = issue_meta?.optJSONObject("magazine")
                    val linkedIssues = ArrayList<IssueItem>()
                    val magazineId = magazineObject?.getInt("id") ?: 0
                    val magazineName = magazineObject?.optString("name") ?: ""
                    val publisherName = magazineObject?.optString("publisher_name") ?: ""
                    val magazineDescription = magazineObject?.optString("description") ?: ""
                    val isFollowed = magazineObject?.optBoolean("is_followed") ?: false
                    val logo = magazineObject?.optString("logo") ?: ""
                    val issuesArray = magazineObject?.optJSONArray("items") ?: JSONArray()
                    for (idx in 0 until issuesArray.length()) {
                        val item = issuesArray.optJSONObject(idx)
                        val itemCover = item?.optJSONObject("cover")
                        val itemCoverSmall = itemCover?.optString("sm") ?: ""
                        val itemCoverLarge = itemCover?.optString("md") ?: ""
                        itemCover?.optString("lg")
                        itemCover?.optString("xl")
                        val itemCoverImage = if (DeviceInfoPreferences.factory.getInstance().isTablet()) itemCoverLarge else itemCoverSmall
                        linkedIssues.add(IssueItem(
                            item?.optInt("id") ?: 0,
                            item?.optString("title") ?: "",
                            item?.optString("name") ?: "",
                            item?.optString("description") ?: "",
                            itemCoverImage,
                            item?.optString("deep_link") ?: "",
                            item?.optDouble("size") ?: 0.0
                        ))
                    }

                    val magazine = PublisherInfo(
                        magazineId,
                        magazineName,
                        publisherName,
                        magazineDescription,
                        isFollowed,
                        logo,
                        linkedIssues
                    )

                    issue_meta?.optLong("downloaded_at")
                    // optDouble returns NaN when "size" is missing or not numeric, and that case
                    // is stored as 0.0.
                    val size = if (issue_meta == null || java.lang.Double.isNaN(issue_meta.optDouble("size")))
                        0.0
                    else
                        issue_meta.optDouble("size")

                    val default_issue = Issue(
                        issue_id,
                        issue_title,
                        issue_description,
                        updated_at,
                        web_link,
                        deep_link,
                        subscribe,
                        price,
                        issues,
                        region,
                        language,
                        likesCount,
                        coverImage,
                        issueStatus,
                        magazine,
                        "",
                        "",
                        size
                    )

                    issue = default_issue
                    val contentStatus = default_issue.status
                    // Without a subscription or purchase only the preview is shown, followed by a subscribe page
                    if (contentStatus == null || (!contentStatus.subscribed && !contentStatus.purchased)) {
                        // The subscribe page gets a page number equal to the chapter count, one
                        // past the last index: with 6 chapters it is added at index 6 with page
                        // number 6.
                        bookContent?.let {
                            val builder = Chapter.ChapterBuilder()
                            builder.title = getString(R.string.subscribe)
                            builder.type = getString(R.string.preview_key)
                            builder.pageNumber = it.chapters.size
                            it.chapters.add(builder.build())
                        }
                    } else
                        loadAdditionalPages()

                    // Runs before the additional pages arrive; loadAdditionalPages notifies the
                    // pager when they do.
                    setupPager()
                }

                override fun onError(error: ANError?) {
                    hideLoading()
                    showNoInternet()
                }
            })
    }

    /**
     * Cancelling the subscription flow closes the reader.
     */
    override fun onCancel() {
        finish()
    }

    /**
     * Every menu view, the overlay taps and the retry button route here by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mButtonRetry -> reloadActivity()
            R.id.mFrameLayoutTransparent, R.id.mFrameLayoutTransparentB -> setMenuVisible(false)
            R.id.mImageButtonBack -> {
                // Back, the system back key and onDestroy all set the ISSUE_NOTIFY result.
                setResult(resources.getInteger(R.integer.ISSUE_NOTIFY))
                finish()
            }
            R.id.mImageViewAdd -> setMenuVisible(true)
            // The icon's selected state decides whether the current page is bookmarked or
            // unbookmarked.
            R.id.mLinnerLayoutBookmarkB -> {
                if (binding.mImageViewBookmarkIcon.isSelected)
                    removeBookmark(currentPage)
                else
                    addBookmark(currentPage)
            }
            // Contents tab: shows the vertical list fed by pagesAdapter and hides the horizontal
            // strip and the saved section.
            R.id.mLinnerLayoutContentsB -> {
                binding.mTextViewContentB.setTextColor(Color.BLACK)
                binding.mTextViewPagesB.setTextColor(Color.GRAY)
                binding.mImageViewContentB.visibility = View.VISIBLE
                binding.mImageViewSelectedPageB.visibility = View.GONE
                binding.mRecyclerViewPagesList.visibility = View.VISIBLE
                binding.mRecyclerViewPages.visibility = View.GONE
                binding.mLinnerLayoutSavedB.visibility = View.GONE
            }
            R.id.mLinnerLayoutLikeB ->
                if (binding.mImageViewLikeIcon.isSelected) {
                    val params = hashMapOf(
                        getString(R.string.issue_id_key) to currentIssueId.toString(),
                        getString(R.string.page_key) to currentPage.toString()
                    )
                    if (ApiClient.instance == null) ApiClient.instance = ApiClient()
                    ApiClient.instance?.postToDevice("PublicationActivity", params)
                        ?.getAsJSONObject(LikeCallback(this))
                } else {
                    val params = hashMapOf(
                        getString(R.string.issue_id_key) to currentIssueId.toString(),
                        getString(R.string.page_key) to currentPage.toString()
                    )
                    setLiked(true)
                    if (ApiClient.instance == null) ApiClient.instance = ApiClient()
                    ApiClient.instance?.putToDevice("PublicationActivity", params)
                        ?.getAsJSONObject(LogCallback())
                }
            // Pages tab: shows the horizontal strip fed by pageListAdapter together with the saved
            // section.
            R.id.mLinnerLayoutPagesB -> {
                binding.mTextViewPagesB.setTextColor(Color.BLACK)
                binding.mTextViewContentB.setTextColor(Color.GRAY)
                binding.mImageViewSelectedPageB.visibility = View.VISIBLE
                binding.mImageViewContentB.visibility = View.GONE
                binding.mRecyclerViewPagesList.visibility = View.GONE
                binding.mRecyclerViewPages.visibility = View.VISIBLE
                binding.mLinnerLayoutSavedB.visibility = View.VISIBLE
            }
            R.id.mLinnerLayoutShare -> {
                // Shares the current chapter's title as subject and its shareLink as text; reload
                // makes the next onResume log an issue page view.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra(Intent.EXTRA_SUBJECT, bookContent?.chapters?.get(currentPage)?.title)
                intent.putExtra(Intent.EXTRA_TEXT, bookContent?.chapters?.get(currentPage)?.shareLink)
                startActivity(Intent.createChooser(intent, getString(R.string.choose_share)))
                reload = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the pages out of screenshots
        getWindow().setFlags(8192, 8192)
        val view: View = layoutInflater.inflate(R.layout.activity_publication, null, false)

        // Throws at once, naming the missing resource id, if the layout lacks a view the binding
        // needs.
        @Suppress("UNCHECKED_CAST")
        fun <T : View> findRequiredView(id: Int): T =
            ViewFinder.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val dialogNoInternet = RetryBinding.bind(findRequiredView<View>(R.id.dialogNoInternet))
        // These lookups discard their result but still fail if the view is missing.
        findRequiredView<FrameLayout>(R.id.frameLayout)
        // The root CoordinatorLayout is passed twice: as the binding root and as
        // mCoordinatorLayout, which the snackbars use.
        val mCoordinatorLayout = view as CoordinatorLayout
        val mFrameLayoutBtContainer = findRequiredView<FrameLayout>(R.id.mFrameLayoutBtContainer)
        val mFrameLayoutMenuBarB = findRequiredView<FrameLayout>(R.id.mFrameLayoutMenuBarB)
        val mFrameLayoutTransparent = findRequiredView<FrameLayout>(R.id.mFrameLayoutTransparent)
        val mFrameLayoutTransparentB = findRequiredView<FrameLayout>(R.id.mFrameLayoutTransparentB)
        val mImageButtonBack = findRequiredView<ImageButton>(R.id.mImageButtonBack)
        val mImageViewAdd = findRequiredView<MovableFloatingActionButton>(R.id.mImageViewAdd)
        val mImageViewBookmarkIcon = findRequiredView<ImageView>(R.id.mImageViewBookmarkIcon)
        val mImageViewContentB = findRequiredView<ImageView>(R.id.mImageViewContentB)
        val mImageViewLikeIcon = findRequiredView<ImageView>(R.id.mImageViewLikeIcon)
        val mImageViewSelectedPageB = findRequiredView<ImageView>(R.id.mImageViewSelectedPageB)
        findRequiredView<ImageView>(R.id.mImageViewShareIcon)
        findRequiredView<LinearLayout>(R.id.mLinearLayout)
        val mLinnerLayoutBookmarkB = findRequiredView<LinearLayout>(R.id.mLinnerLayoutBookmarkB)
        findRequiredView<LinearLayout>(R.id.mLinnerLayoutContainerBt)
        val mLinnerLayoutContentsB = findRequiredView<LinearLayout>(R.id.mLinnerLayoutContentsB)
        val mLinnerLayoutLikeB = findRequiredView<LinearLayout>(R.id.mLinnerLayoutLikeB)
        val mLinnerLayoutPagesB = findRequiredView<LinearLayout>(R.id.mLinnerLayoutPagesB)
        val mLinnerLayoutSavedB = findRequiredView<LinearLayout>(R.id.mLinnerLayoutSavedB)
        val mLinnerLayoutShare = findRequiredView<LinearLayout>(R.id.mLinnerLayoutShare)
        val mRecyclerViewPages = findRequiredView<RecyclerView>(R.id.mRecyclerViewPages)
        val mRecyclerViewPagesList = findRequiredView<RecyclerView>(R.id.mRecyclerViewPagesList)
        val mTextViewBookmarkText = findRequiredView<TextView>(R.id.mTextViewBookmarkText)
        val mTextViewContentB = findRequiredView<TextView>(R.id.mTextViewContentB)
        val mTextViewLikeText = findRequiredView<TextView>(R.id.mTextViewLikeText)
        val mTextViewPagesB = findRequiredView<TextView>(R.id.mTextViewPagesB)
        findRequiredView<TextView>(R.id.mTextViewShareText)
        val mToolbar = findRequiredView<Toolbar>(R.id.mToolbar)
        val mWebViewPager = findRequiredView<ViewPager2>(R.id.mWebViewPager)
        val readProgress = findRequiredView<ProgressBar>(R.id.readProgress)
        binding = ActivityPublicationBinding(
            mCoordinatorLayout,
            dialogNoInternet,
            mCoordinatorLayout,
            mFrameLayoutBtContainer,
            mFrameLayoutMenuBarB,
            mFrameLayoutTransparent,
            mFrameLayoutTransparentB,
            mImageButtonBack,
            mImageViewAdd,
            mImageViewBookmarkIcon,
            mImageViewContentB,
            mImageViewLikeIcon,
            mImageViewSelectedPageB,
            mLinnerLayoutBookmarkB,
            mLinnerLayoutContentsB,
            mLinnerLayoutLikeB,
            mLinnerLayoutPagesB,
            mLinnerLayoutSavedB,
            mLinnerLayoutShare,
            mRecyclerViewPages,
            mRecyclerViewPagesList,
            mTextViewBookmarkText,
            mTextViewContentB,
            mTextViewLikeText,
            mTextViewPagesB,
            mToolbar,
            mWebViewPager,
            readProgress
        )
        retryBinding = dialogNoInternet

        setContentView(mCoordinatorLayout)
        // A missing id extra gives 0, which ends the activity below.
        currentIssueId = getIntent()?.getIntExtra(getString(R.string.issue_id_key), 0) ?: 0
        // The companion field keeps the last opened id across activity instances.
        openedIssueId = currentIssueId
        if (currentIssueId == 0) {
            // Returning here skips all listener setup; missing config.json in loadPublication ends
            // the same way.
            EventBus.getDefault().post(EventMessage(5, 0, false))
            finish()
            return
        }

        binding.mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_4))
        setSupportActionBar(binding.mToolbar)
        // The toolbar holds mImageButtonBack as its back arrow; nothing here handles an Up click.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow_blue)
        // Stays null until loadIssue sets the page host.
        WebConfig.baseUrl = null
        // Keeps one page on each side of the current one created.
        binding.mWebViewPager.offscreenPageLimit = 1
        binding.mWebViewPager.setPageTransformer(ScalePageTransformer())
        binding.mImageViewAdd.setOnClickListener(this)
        retryBinding?.mButtonRetry?.setOnClickListener(this)
        binding.mFrameLayoutTransparent.setOnClickListener(this@PublicationActivity)
        binding.mImageButtonBack.setOnClickListener(this@PublicationActivity)
        binding.mLinnerLayoutPagesB.setOnClickListener(this@PublicationActivity)
        binding.mLinnerLayoutContentsB.setOnClickListener(this@PublicationActivity)
        // Reaches onClick only because the listener was set two lines above; it makes the pages
        // strip the default tab.
        binding.mLinnerLayoutPagesB.performClick()
        binding.mLinnerLayoutBookmarkB.setOnClickListener(this@PublicationActivity)
        binding.mLinnerLayoutLikeB.setOnClickListener(this@PublicationActivity)
        binding.mFrameLayoutTransparentB.setOnClickListener(this)
        binding.mFrameLayoutMenuBarB.setOnClickListener(this@PublicationActivity)
        binding.mLinnerLayoutShare.setOnClickListener(this@PublicationActivity)

        // The start page is the intent's page extra, else the page saved under the issue id by the
        // page-change callback, else 0; an issue last left at page 12 reopens at 12.
        val pageStartNumber: Int =
            if (getIntent().hasExtra(getString(R.string.page_key))) getIntent().getIntExtra(getString(R.string.page_key), 0)
            else AppSettingsPreferences.factory.getInstance().prefs.getInt(currentIssueId.toString(), 0)

        pageNumber = pageStartNumber
        loadPublication()

        val appPreferences = AppSettingsPreferences.factory.getInstance()
        // Moves app_guide_count from 1 to 2; other values are left as they are.
        if (appPreferences.prefs.getInt("app_guide_count", 0) == 1) {
            val editor = appPreferences.prefs.edit()
            editor.putInt("app_guide_count", 2)
            editor.apply()
        }

        binding.mWebViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Turns swiping back on, which isSwiper may have turned off.
                binding.mWebViewPager.isUserInputEnabled = true
                val chapter = bookContent?.chapters?.get(position) ?: return
                val lastPage = currentPage
                val chapterPageNumber = chapter.pageNumber
                val pageObject = chapter.additionalPage
                // Only a real change of index sends the old page's stats. This must happen before
                // pageStartTime and readCount are reset, so the old page's start time and inactive
                // time are the ones reported.
                if (lastPage != position) {
                    currentPage = position
                    sendReadingStats(lastPage)
                    readCount = 0
                    pageNumber = pageObject?.pageNumber ?: chapterPageNumber
                }

                // Reset even when the index did not change.
                pageStartTime = System.currentTimeMillis()
                val appSettingsPreferences: AppSettingsPreferences = AppSettingsPreferences.factory.getInstance()
                val savedPageNumber = pageObject?.pageNumber ?: chapterPageNumber
                val edit = appSettingsPreferences.prefs.edit()
                // Stores the issue page number so onCreate can resume here next time.
                edit.putInt(currentIssueId.toString(), savedPageNumber)
                edit.apply()
                bookContent?.chapters?.forEachIndexed { idx, chapter2 ->
                    chapter2.isSelected = idx == position
                }

                // On-page marks are compared with the pager position, not with pageNumber, and are
                // not consumed, so returning to that page sends the event again.
                progressMarks?.let {
                    if (it.onPages.size > 0) {
                        for (pg in progressMarks!!.onPages) {
                            if (pg == position)
                                handlePageEvents(position, "on-page:${pg}")
                        }
                    }

                    if (progressMarks!!.onPercents.size > 0) {
                        bookContent?.let { content ->
                            val size: Int = content.chapters.size
                            val preferences = ReadPagesPreferences.factory.getInstance()
                            val read_pages = preferences.prefs.getString(currentIssueId.toString(), null) ?: ""
                            val read_pages_splits = read_pages.split("--")
                            // Percent read is the count of "--"-separated read-page entries over
                            // the chapter count, rounded: 5 entries over 20 chapters is 25, which
                            // fires marks 10 and 25 but not 50.
                            val percent_read: Int = (read_pages_splits.size.toFloat() / size * 100).roundToInt()
                            for (per in 0 until progressMarks!!.onPercents.size) {
                                val percentage = progressMarks!!.onPercents[per]
                                if (percentage <= percent_read) {
                                    handlePageEvents(position, "on-percent:${percentage}")
                                    // 101 can never be at most a percentage that tops out at 100,
                                    // so the mark never fires again until loadAdditionalPages
                                    // replaces the marks.
                                    progressMarks!!.onPercents[per] = 101
                                }
                            }
                        }
                    }
                }

                // Progress restarts at 0 on every page; preview pages hide both the progress bar
                // and the share button.
                binding.progressBar.progress = 0
                binding.progressBar.visibility = if (chapter.isPreview()) View.GONE else View.VISIBLE
                binding.mLinnerLayoutShare.visibility = if (bookContent?.chapters?.get(position) != null && !bookContent?.chapters?.get(position)!!.isPreview()) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * Sends nothing before any page start time is recorded, without content or for a negative
     * index.
     */
    fun sendReadingStats(position: Int) {
        if (pageStartTime <= 0)
            return

        val content = bookContent ?: return
        if (position <= -1)
            return

        val chapter = content.chapters[position]
        val eventLogTask = WriteEventLogTask(this, "select_item")
        // Builds 15 "key:value" strings for the "select_item" log: publisher, magazine and issue
        // names and ids, the page name, promotion id, start and end in epoch seconds, readCount as
        // inactive time, preview or issue reading, ssid and the two scroll percentages.
        val data_paramters: Array<String?> = arrayOfNulls<String>(15).apply {
            set(0, "${getString(R.string.publisher_name_key)}:${issue?.magazine?.name}")
            set(1, "${getString(R.string.publisher_id_key)}:${issue?.magazine?.id}")
            set(2, "${getString(R.string.magazine_name_key)}:${issue?.magazine?.name}")
            set(3, "${getString(R.string.magazine_id_key)}:${issue?.magazine?.id}")
            set(4, "${getString(R.string.issue_name_key)}:${issue?.title}")
            set(5, "${getString(R.string.issue_id_key)}:${currentIssueId}")
            set(6, "page_number:${chapter.pageName()}")
            set(7, "promotion_id:${chapter.additionalPage?.id}")
            set(8, "started_at:${TimeUnit.MILLISECONDS.toSeconds(pageStartTime)}")
            set(9, "ended_at:${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())}")
            set(10, "inactive_time:$readCount")
            set(11, "reading:${if (chapter.isPreview()) "preview" else "issue"}")
            set(12, "ssid: ${MainActivity.ssid}")

            // Scroll depth as a whole percentage: scrollX 300 over scrollMaxX 1200 gives 25. A
            // result of 0 or NaN (0 over 0) is reported as 100.
            val scrollXPosition: Int = (scrollX * 100 / scrollMaxX).let {
                if (it == 0.0 || it.isNaN())
                    100.0
                else
                    (scrollX * 100 / scrollMaxX)
            }.toInt()

            val scrollYPosition: Int = (scrollY * 100.0 / scrollMaxY).let {
                if (it == 0.0 || it.isNaN())
                    100.0
                else
                    (scrollY * 100.0 / scrollMaxY)
            }.toInt()

            set(13, "scroll_x: $scrollXPosition")
            set(14, "scroll_y: $scrollYPosition")
        }

        // The array is spread into the task's vararg parameters.
        eventLogTask.execute(*data_paramters)
    }

    /**
     * Handles only events whose event field is 12: an enabled event stops pager swiping and a
     * disabled one allows it again. No thread mode is given, so it runs on the posting thread.
     */
    @Subscribe
    fun isSwiper(event: EventMessage) {
        if (event.event == 12)
            binding.mWebViewPager.isUserInputEnabled = !event.enabled
    }

    /**
     * Runs on the main thread and shows the status code and message in the retry dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnErrorHandler(mAnErrorHandler: ApiError) {
        showRetryDialog(
            "${mAnErrorHandler.statusCode}: ${mAnErrorHandler.message}",
            getString(R.string.close),
            true
        )
    }

    /**
     * Reloads after the description is confirmed, like onSubscriptionTypeSet.
     */
    override fun onDescriptionConfirmed() {
        reloadActivity()
    }

    /**
     * Back first closes an open menu; only a second press leaves with the ISSUE_NOTIFY result.
     */
    override fun onBackPressed() {
        if (menuVisible)
            setMenuVisible(false)
        else {
            setResult(resources.getInteger(R.integer.ISSUE_NOTIFY))
            super.onBackPressed()
        }
    }

    /**
     * reloadActivity sends the activity's own intent with reload=true; when that intent is
     * delivered here, the publication is loaded again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("reload", false) == true)
            loadPublication()
    }

    /**
     * Resuming restarts the page timer. From the second resume on, readCount is the seconds
     * between the page start captured in onPause and now: a page started at second 1000 and
     * resumed at second 1030 gives 30.
     */
    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        if (paused)
            readCount = TimeUnit.MILLISECONDS.toSeconds(pageStartTime).toInt() - inactiveCount

        paused = true
        inactiveCount = 0
        // Logs one issue page view after returning from the share chooser.
        if (this.reload) {
            logPageView(true)
            this.reload = false
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when a subscriber registers twice, hence the check; registration lasts
        // from onStart to onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)

        super.onStop()
    }

    /**
     * Reports the page on screen, starts deleting the issue's PDF files, queues the SendLog worker
     * with the files directory and no constraints, and cancels every request tagged
     * "PublicationActivity".
     */
    override fun onDestroy() {
        setResult(resources.getInteger(R.integer.ISSUE_NOTIFY))
        sendReadingStats(currentPage)
        DeletePdfFilesTask().execute(currentIssueId)
        val workManager = WorkManager.getInstance(applicationContext)
        val inputData: Data = Data.Builder().putString("filesDir", filesDir.path).build()
        val constraints = Constraints.Builder().build()

        val workRequest = OneTimeWorkRequest.Builder(SendLog::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        workManager.enqueue(workRequest)
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        if (ApiClient.instance != null) ApiClient.cancel("PublicationActivity")
        super.onDestroy()
    }

    /**
     * Logs a page view of type "adds" instead of the issue type.
     */
    fun onSkipRequested() {
        logPageView(false)
    }

    override fun onPause() {
        super.onPause()
        // Walks every fragment of the pager adapter's fragment manager, index 0 to size - 1, and
        // calls woovoo_reset in each one holding an ExtendedWebView when the page defines that
        // function; with no fragments size is -1 and the loop is skipped.
        pagerAdapter?.let {
            var position = 0
            val manager = it.fragmentManager
            val fragments = manager.fragments
            val size = fragments.size - 1
            if (position <= size) {
                do {
                    val fragment = fragments[position++]
                    val eWebview = fragment.view?.findViewById<ExtendedWebView>(
                        R.id.mExtendedWebView
                    )
                    eWebview?.evaluateJavascript(
                        "javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}",
                        null
                    )
                } while (position <= size)
            }
        }

        // Stores the page start in seconds, which onResume subtracts from the resume time.
        inactiveCount = TimeUnit.MILLISECONDS.toSeconds(pageStartTime).toInt()
    }

    /**
     * Called with a page's web view: the current page is activated and measured, any other page is
     * reset.
     */
    override fun onPageSelected(position: Int, view: ExtendedWebView?) {
        if (currentPage == position) {
            val chapter = bookContent?.chapters?.get(position)
            // Records the current page as read under the issue id; the page-change callback counts
            // these entries for the percent marks.
            ReadPagesPreferences.factory.getInstance().markPageRead(
                currentIssueId,
                chapter?.pageName() ?: ""
            )

            val eWebview = view
            eWebview?.evaluateJavascript(
                "javascript:if (typeof woovoo === \"function\") { woovoo();}",
                null
            )

            // The live values of the previous current page move into the fields sendReadingStats
            // reads before this page's measurements replace them.
            scrollX = currentScrollX
            scrollY = currentScrollY
            scrollMaxY = currentContentHeight
            scrollMaxX = currentContentWidth
            webView = eWebview
            val scrollRangeY = Ref.DoubleRef()
            val scrollRangeX = Ref.DoubleRef()
            if (eWebview != null) {
                currentContentHeight = Math.floor(eWebview.contentHeight.toDouble())
                currentContentWidth = Math.floor(eWebview.getContentWidth().toDouble())
                // Scroll range is floored content size minus view size: content 2400 high in an
                // 1800-high view gives 600. Ranges of 0 in both directions mean nothing can
                // scroll, so progress is shown full at once.
                scrollRangeY.element = Math.floor(eWebview.contentHeight.toDouble()) - eWebview.height
                scrollRangeX.element = Math.floor(eWebview.getContentWidth().toDouble()) - eWebview.width
            }
            currentScrollY = 0.0
            currentScrollX = 0.0

            if (scrollRangeY.element == 0.0 && scrollRangeX.element == 0.0)
                binding.progressBar.progress = 100

            // View.setOnScrollChangeListener needs API 23, so older devices get no scroll
            // tracking.
            if (Build.VERSION.SDK_INT >= 23) {
                webView?.setOnScrollChangeListener(ScrollChangeListener(this, scrollRangeY, scrollRangeX))
            }

        } else {
            // Non-current pages run woovoo_reset when the page defines it and then remove, for
            // each video, the element with id "mep_" followed by that video's index.
            view?.evaluateJavascript(
                "javascript:if (typeof woovoo_reset === \"function\") { woovoo_reset();}",
                null
            )

            view?.evaluateJavascript(
                "\$('video').each(function (i) {\n    \$(\"#mep_\" + i).remove();\n})",
                null
            )
        }
    }

    /**
     * A purchased issue with a stored entry is built from disk first. The issue comes from the
     * cached JSON, the chapters from the issue folder's config.json, and then additional pages are
     * requested, the pager is set up, and loadIssue refreshes everything when a network is
     * available. Without a stored entry, only loadIssue runs.
     */
    fun loadPublication() {
        if (PurchasePreferences.factory.getInstance().hasEntry(currentIssueId)) {
            showLoading()
            val preferences = PurchasePreferences.factory.getInstance()
            // The cached issue metadata is stored as a JSON string under the issue id.
            val issueMetaJsonObject = JSONObject(preferences.prefs.getString(currentIssueId.toString(), "") ?: "")
            val id = issueMetaJsonObject.optInt("id")
            val title = issueMetaJsonObject.optString("name") ?: ""
            val description = issueMetaJsonObject.optString("description") ?: ""
            val updated_at = issueMetaJsonObject.optString("updated_at") ?: ""
            val web_link = issueMetaJsonObject.optString("web_link") ?: ""
            val deep_link = issueMetaJsonObject.optString("deep_link") ?: ""
            val subscribe = issueMetaJsonObject.optString("subscribe") ?: ""
            val price = issueMetaJsonObject.optString("price") ?: ""
            val issues = issueMetaJsonObject.optString("issues") ?: ""
            val region = issueMetaJsonObject.optString("region") ?: ""
            val language = issueMetaJsonObject.optString("language") ?: ""
            val likesCount: Int = issueMetaJsonObject.optInt("likes_count")
            issueMetaJsonObject.optInt("reviews_count")
            val cover: JSONObject? = issueMetaJsonObject.optJSONObject("cover")
            val coverSmall = cover?.optString("sm") ?: ""
            val coverLarge = cover?.optString("md") ?: ""
            cover?.optString("lg")
            cover?.optString("xl")
            val coverImage = if (DeviceInfoPreferences.factory.getInstance().isTablet()) coverLarge else coverSmall
            val status: JSONObject? = issueMetaJsonObject.optJSONObject("status")

            val issueStatus = ContentStatus(
                status?.optBoolean("purchased") ?: false,
                status?.optBoolean("subscribed") ?: false,
                status?.optBoolean("can_comment") ?: false,
                status?.optBoolean("has_preview") ?: false,
                status?.optBoolean("liked") ?: false,
                status?.optBoolean("is_bookmarked") ?: false
            )

            val magazineObject = issueMetaJsonObject.optJSONObject("magazine")
            val linkedIssues = ArrayList<IssueItem>()
            val magazineId = magazineObject?.getInt("id") ?: 0
            val magazineName = magazineObject?.optString("name") ?: ""
            val publisherName = magazineObject?.optString("publisher_name") ?: ""
            val magazineDescription = magazineObject?.optString("description") ?: ""
            val isFollowed = magazineObject?.optBoolean("is_followed") ?: false
            val logo = magazineObject?.optString("logo") ?: ""
            val issuesArray = magazineObject?.optJSONArray("items") ?: JSONArray()
            for (idx in 0 until issuesArray.length()) {
                val item = issuesArray.optJSONObject(idx)
                val itemCover = item?.optJSONObject("cover")
                val itemCoverSmall = itemCover?.optString("sm") ?: ""
                val itemCoverLarge = itemCover?.optString("md") ?: ""
                itemCover?.optString("lg")
                itemCover?.optString("xl")
                val itemCoverImage = if (DeviceInfoPreferences.factory.getInstance().isTablet()) itemCoverLarge else itemCoverSmall
                linkedIssues.add(IssueItem(
                    item?.optInt("id") ?: 0,
                    item?.optString("title") ?: "",
                    item?.optString("name") ?: "",
                    item?.optString("description") ?: "",
                    itemCoverImage,
                    item?.optString("deep_link") ?: "",
                    item?.optDouble("size") ?: 0.0
                ))
            }

            val magazine = PublisherInfo(
                magazineId,
                magazineName,
                publisherName,
                magazineDescription,
                isFollowed,
                logo,
                linkedIssues
            )

            issueMetaJsonObject.optLong("downloaded_at")
            val size = if (java.lang.Double.isNaN(issueMetaJsonObject.optDouble("size")))
                0.0
            else
                issueMetaJsonObject.optDouble("size")

            issue = Issue(
                id,
                title,
                description,
                updated_at,
                web_link,
                deep_link,
                subscribe,
                price,
                issues,
                region,
                language,
                likesCount,
                coverImage,
                issueStatus,
                magazine,
                "",
                "",
                size
            )

            // check if content has been synced before allowing viewing
            val path = FileStorage.getInstance().getIssueDirectory(currentIssueId) + "/"
            // A missing file posts EventMessage(5, 0, false) and finishes, the same as onCreate
            // does for issue id 0.
            val file = File(path + "config.json")
            if (!file.exists()) {
                EventBus.getDefault().post(EventMessage(5, 0, false))
                finish()
                return
            }

            defaultConfig = ReaderConfig(path)
            val bookContentBuilder = BookContent.BookContentBuilder()
            // Pages load from the local folder as a file URL, thumbnails as a plain path.
            bookContentBuilder.pageUrl = "file://$path"
            bookContentBuilder.thumbUrl = path

            val chapter_list_array = defaultConfig.chapters
            val chapterValues = ArrayList<Chapter>()
            for (idx in 0 until chapter_list_array.length()) {
                val builder = Chapter.ChapterBuilder()
                builder.baseUrl = bookContentBuilder.pageUrl
                val chapterMeta: JSONObject? = chapter_list_array.optJSONObject(idx)
                // Offline chapters get no bookmark or like data and, unlike loadIssue, all of them
                // are kept without an availability filter.
                builder.populate(chapterMeta, JSONArray(), JSONArray())
                val chapter = builder.build()
                chapterValues.add(chapter)
            }

            bookContent = BookContent(bookContentBuilder.cookies, chapterValues)

            // The disk content is shown at once; loadAdditionalPages inserts its pages later, and
            // loadIssue replaces the whole content when it answers.
            loadAdditionalPages()
            setupPager()
            if (isNetworkAvailable(false))
                loadIssue()

            hideLoading()
            return
        }

        loadIssue()
    }

    fun logPageView(isIssue: Boolean) {
        // Sends the issue id, the type (the issue key, or "adds") and the pager index;
        // PageCallback ignores the answer.
        val params = hashMapOf(
            getString(R.string.id_key) to currentIssueId.toString(),
            getString(R.string.type_key) to if (isIssue) getString(R.string.issue_key) else "adds",
            getString(R.string.page_key) to currentPage.toString()
        )
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance?.putToAccount("PublicationActivity", params)
            ?.getAsJSONObject(PageCallback())
    }

    fun setupPager() {
        val language = issue?.language
        val locale: Locale = when (language) {
            getString(R.string.zh_cn) -> Locale.SIMPLIFIED_CHINESE
            getString(R.string.zh_tw) -> Locale.TRADITIONAL_CHINESE
            else -> Locale(issue?.language ?: getString(R.string.en))
        }

        // A new adapter over the current bookContent replaces any previous one, so every reload
        // rebuilds the pages.
        pagerAdapter = FenneRiaAdapter(
            this,
            supportFragmentManager,
            bookContent,
            currentIssueId,
            lifecycle
        )
        binding.mWebViewPager.adapter = pagerAdapter
        // Multiplies a private field of the pager's inner RecyclerView by five through reflection
        val pagerField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        pagerField.isAccessible = true
        val recyclerView = pagerField.get(binding.mWebViewPager) as RecyclerView
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlopValue: Int = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlopValue * 5)

        // Jumps without animation to every chapter whose issue page number equals pageNumber and
        // marks it selected; the last match stays on screen.
        bookContent?.chapters?.forEachIndexed { idx, chapter ->
            if ((chapter.additionalPage?.pageNumber ?: chapter.pageNumber) == pageNumber) {
                binding.mWebViewPager.setCurrentItem(idx, false)
                bookContent?.chapters?.get(idx)?.isSelected = true
                pageListAdapter?.notifyItemChanged(idx)
                pagesAdapter?.notifyItemChanged(idx)
            }
        }

        binding.mWebViewPager.isNestedScrollingEnabled = true
        // Two list adapters over the same bookContent: pageListAdapter drives the horizontal strip
        // in viewMode 1 and pagesAdapter the vertical list in viewMode 2, each with its own
        // selection listener.
        pageListAdapter = IssueListAdapter(
            currentIssueId,
            requestCode,
            bookContent,
            PublicationPageSelectListener(this)
        )

        pagesAdapter = IssueListAdapter(
            currentIssueId,
            requestCode,
            bookContent,
            PublicationPageListener(this)
        )

        // Orientation 0 is LinearLayoutManager.HORIZONTAL and 1 below is VERTICAL.
        val horizontalLinearLayout = LinearLayoutManager(this, 0, false)
        binding.mRecyclerViewPages.setLayoutManager(horizontalLinearLayout)
        pageListAdapter?.viewMode = 1
        binding.mRecyclerViewPages.setAdapter(pageListAdapter)
        pageListAdapter?.notifyDataSetChanged()
        val verticalLinearLayout = LinearLayoutManager(this, 1, false)
        binding.mRecyclerViewPagesList.setLayoutManager(verticalLinearLayout)
        pagesAdapter?.viewMode = 2
        binding.mRecyclerViewPagesList.setAdapter(pagesAdapter)
        pagesAdapter?.notifyDataSetChanged()

        // The menu's bookmark and like state comes from the chapter at currentPage; share stays
        // hidden on preview pages.
        binding.mImageViewBookmarkIcon.isSelected = bookContent?.chapters?.get(currentPage)?.isBookmarked ?: false
        binding.mTextViewBookmarkText.text =
            if (bookContent?.chapters?.get(currentPage) != null && bookContent?.chapters?.get(currentPage)!!.isBookmarked)
                getString(R.string.page_bookmarked)
            else getString(R.string.bookmark)

        binding.mImageViewLikeIcon.isSelected = bookContent?.chapters?.get(currentPage)?.isLiked ?: false
        binding.mTextViewLikeText.text =
            if (bookContent?.chapters?.get(currentPage) != null && bookContent?.chapters?.get(currentPage)!!.isLiked)
                getString(R.string.liked)
            else getString(R.string.like)

        // Successful setup hides the no-internet overlay that showNoInternet shows.
        retryBinding?.root?.visibility = View.GONE
        binding.mLinnerLayoutShare.visibility = if (bookContent?.chapters?.get(currentPage) != null && !bookContent?.chapters?.get(currentPage)!!.isPreview()) View.VISIBLE else View.GONE
    }

    fun setMenuVisible(visible: Boolean) {
        // The button bar and the floating add button take turns: opening the menu hides the button
        // and closing it brings the button back.
        if (visible) {
            binding.mFrameLayoutBtContainer.visibility = View.VISIBLE
            binding.mImageViewAdd.visibility = View.GONE
            menuVisible = true
        } else {
            binding.mFrameLayoutBtContainer.visibility = View.GONE
            binding.mImageViewAdd.visibility = View.VISIBLE
            menuVisible = false
        }
    }

    fun submitRegistration() {
        // A user who is not logged in is sent to SignInActivity with result code 401 and nothing
        // is submitted.
        if (!UserPreferences.get().isLogged()) {
            val intent = Intent(this, SignInActivity::class.java)
            intent.putExtra(getString(R.string.activity_result_code), 401)
            signInLauncher.launch(intent)
            return
        }

        val res: Int
        // Only the first failing check is reported, as a short toast: an email that does not match
        // gives invalid_email, and a phone of 7 characters such as "1234567" gives
        // invalid_phone_number.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            res = R.string.invalid_email
        else if (phone.length < 8)
            res = R.string.invalid_phone_number
        else {
            showLoading()
            val params = HashMap<String, String>()
            params["email"] = email
            params["phone"] = phone
            if (ApiClient.instance == null) ApiClient.instance = ApiClient()
            ApiClient.instance?.participateLottery(lotteryId, params, "PublicationActivity")
                ?.getAsJSONObject(object : JSONObjectRequestListener {
                    // The returned code is shown in a LotteryDialog whose button is wired through
                    // DismissDialogAction.
                    override fun onResponse(response: JSONObject) {
                        hideLoading()
                        val promo_code = response.optString(getString(R.string.code_key))

                        // use dialog to display the lottery code
                        val lotteryDialog = LotteryDialog(this@PublicationActivity)
                        lotteryDialog.mTextViewLotteryNumber.text = promo_code
                        val dismissAction = DismissDialogAction(this@PublicationActivity)
                        lotteryDialog.mButton.setOnClickListener(ClickDispatcher(6, dismissAction, lotteryDialog))
                        lotteryDialog.create().show()
                    }

                    override fun onError(error: ANError?) {
                        hideLoading()
                        var error_object: ValidationErrors? = null
                        val status: Int? = error?.errorCode
                        val jsonString: String? = error?.errorBody
                        // A body that is not JSON, or no body at all, leaves the message empty.
                        val result: JSONObject = if (jsonString != null) (try { JSONObject(jsonString) } catch (e: JSONException) { JSONObject() }) else JSONObject()
                        var message: String = if (jsonString != null) result.optString("message") else ""
                        // For status 422 the first message of each of name, email, password, type
                        // and description is collected into ValidationErrors, with missing fields
                        // as empty strings.
                        if (status != null && status == 422) {
                            val errors: JSONObject? = result.optJSONObject("errors")
                            val nameError = (errors?.optJSONArray("name")?.optString(0) ?: "")
                            val emailError = (errors?.optJSONArray("email")?.optString(0) ?: "")
                            val passwordError = (errors?.optJSONArray("password")?.optString(0) ?: "")
                            val typeError = (errors?.optJSONArray("type")?.optString(0) ?: "")
                            val description = errors?.optJSONArray("description")?.optString(0) ?: ""
                            error_object = ValidationErrors(nameError, emailError, passwordError, typeError, description)
                            message = result.optString("message")
                        }

                        ApiError(status, message, error_object)
                    }
                })

            return
        }

        Toast.makeText(this, getString(res), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reloads once a subscription type is chosen.
     */
    override fun onSubscriptionTypeSet(mSubscriptionType: String) {
        reloadActivity()
    }

    override fun onPurchase(planId: String, productId: String) {
        // Opens the payment list with the plan, product and issue id, through the same launcher as
        // sign-in.
        val paymentIntent = Intent(this, PaymentListActivity::class.java)
        paymentIntent.putExtra(getString(R.string.plan_id_key), planId)
        paymentIntent.putExtra(getString(R.string.product_id_key), productId)
        paymentIntent.putExtra(getString(R.string.issue_id_key), currentIssueId.toString())
        signInLauncher.launch(paymentIntent)
    }

    override fun loadPdfPage(position: Int, filepath: String, is_portrait_mode: Boolean) {
        // Finds the page view tagged with this position; when none is attached, nothing loads.
        val view: FrameLayout? = binding.mWebViewPager.findViewWithTag(position)
        val pdfView: PDFView? = view?.findViewById(R.id.mPDFView)
        pdfView?.let {
            val uri = Uri.parse(filepath)
            val configurator = it.fromUri(uri)
            configurator.autoSpacing(true)
            // Only the pages at index 0 and 1 of the file are shown, laid out side by side with
            // horizontal swiping.
            configurator.pages(0, 1)
            configurator.swipeHorizontal(true)
            configurator.enableAntialiasing(false)
            configurator.onLoad(PdfLoadListener(this, position))
            configurator.onError(PdfEventListener())
            // Portrait pages fit the PDF to the height, other pages fit it to the width.
            configurator.pageFitPolicy(if (is_portrait_mode) FitPolicy.HEIGHT else FitPolicy.WIDTH)
            configurator.load()
        }
    }

    override fun showNoInternet() {
        retryBinding?.root?.visibility = View.VISIBLE
    }

    fun reloadActivity() {
        // Re-sends the activity's own intent with reload=true, which onNewIntent turns into a new
        // loadPublication.
        getIntent().putExtra("reload", true)
        startActivity(getIntent())
    }

    /**
     * Used by logPageView; the response and any error are ignored.
     */
    class PageCallback : JSONObjectRequestListener {
        override fun onResponse(result: JSONObject?) {}

        override fun onError(error: ANError?) {}
    }

    class ScalePageTransformer : ViewPager2.PageTransformer {
        /**
         * scaleStart is 1 - 0.15 * 5 = 0.25, the offset beyond which a page entering from the
         * right starts to shrink.
         */
        val scaleStart: Float = 1f - Math.abs(0.85f - 1f) * 5

        override fun transformPage(view: View, position: Float) {
            if (!(position <= -1f)) {
                // A page leaving to the left shrinks with its offset, down to 0.85: at position
                // -0.5 the scale is 1 - 0.1 = 0.9, and near -1 the formula gives 0.8, which is
                // raised to 0.85.
                if (position <= 0f) {
                    val scale = Math.max(0.85f, 1f - Math.abs(position / 5))
                    view.scaleX = scale
                    view.scaleY = scale
                    return
                }
                if (position <= 1f) {
                    // A page entering from the right keeps full size up to 0.25 and then shrinks:
                    // at 0.5 the scale is 1 - 0.25 / 5 = 0.95, and at 1 it is 1 - 0.75 / 5 = 0.85.
                    val scale = 1f - Math.abs(Math.max(scaleStart, position) - scaleStart) / 5
                    view.scaleX = scale
                    view.scaleY = scale
                    return
                }
            }
            // Pages at -1 or further, or beyond 1, sit at the minimum scale of 0.85.
            view.scaleX = 0.85f
            view.scaleY = 0.85f
        }
    }

    /**
     * Static across instances; onCreate writes the id of the issue being opened.
     */
    companion object {
        @JvmField
        var openedIssueId: Int = 0
    }
}

/*
 * Shows a bottom sheet for one page of a publication: a strip of page thumbnails that can switch
 * to a vertical contents list, plus bookmark and like toggles for the current page. onViewCreated
 * reads the publication, issue id and page index from the arguments, builds the thumbnail adapter
 * and sets both toggles from the chapter at pageIndex. Taps on the bookmark and like rows send
 * requests through the shared ApiClient. A successful bookmark response goes through
 * setBookmarkState, and setLikeState does the same work for likes: each updates the chapter, the
 * icon and its label, and posts an EventBus message. Server messages and error messages appear in
 * a snackbar over the container.
 */
package app.detail

import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.error.ANError

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.article.SwitchClickListener
import app.events.EventMessage
import snackbar.SnackbarHelper
import app.sheet.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrinor.R
import app.ui.binding.FragmentPagesBinding
import app.reader2.BookContent
import fenneria.IssueThumbnailAdapter
import org.json.JSONObject
import org.json.JSONException
import androidx.transition.Slide
import androidx.transition.TransitionManager

/**
 * Serves as its own click listener for the pages, contents, bookmark and like rows, and onClick
 * chooses the action by view id.
 */
class PagesFragment : BottomSheetDialogFragment(), View.OnClickListener {

    lateinit var binding: FragmentPagesBinding
    /**
     * Stays null until onViewCreated builds it, so onClick reaches it only through safe calls.
     */
    @JvmField var pagesAdapter: IssueThumbnailAdapter?=null
    @JvmField var publication: BookContent?=null
    /**
     * Sent as a string in every request body this fragment builds.
     */
    var issueId = DEFAULT_VALUE
    /**
     * Indexes publication.chapters for the bookmark and like state and is sent as the page in
     * requests.
     */
    @JvmField var pageIndex = DEFAULT_VALUE
    /**
     * 1 selects the horizontal pages strip and 2 selects the vertical contents list, and onClick
     * passes the value to the adapter as columns.
     */
    var layoutMode = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        dialog.setOnShowListener(BottomSheetShowListener(dialog as BottomSheetDialog, 1))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        publication = arguments?.getSerializable(getString(R.string.publication_key)) as BookContent
        // A null arguments bundle falls back to DEFAULT_VALUE through the elvis, and a missing key
        // already reads as 0 from getInt.
        issueId = arguments?.getInt(getString(R.string.issue_id_key)) ?: DEFAULT_VALUE
        pageIndex = arguments?.getInt(getString(R.string.position_key)) ?: DEFAULT_VALUE
        val onPageClickListener = ViewerPageListener(this)
        pagesAdapter = IssueThumbnailAdapter(issueId,layoutMode,publication,onPageClickListener)
        binding.mRecyclerViewPages.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        binding.mRecyclerViewPages.adapter = pagesAdapter
        pagesAdapter?.notifyDataSetChanged()
        binding.mLinnerLayoutPages.setOnClickListener(this)
        binding.mLinnerLayoutContents.setOnClickListener(this)
        // Runs the pages branch of onClick, so the sheet opens on the horizontal strip with
        // layoutMode 1. The listener set just above and the adapter built before it must already
        // be in place, or the click would do nothing or skip the adapter update.
        binding.mLinnerLayoutPages.performClick()
        binding.mLinnerLayoutBookmark.setOnClickListener(this)
        binding.mLinnerLayoutLike.setOnClickListener(this)
        // A null publication or chapter list falls back to an unselected icon and the plain
        // bookmark label.
        binding.mImageViewBookmarkIcon.isSelected = publication?.chapters?.get(pageIndex)?.isBookmarked ?: false
        val textResource = if (publication?.chapters?.get(pageIndex)?.isBookmarked == true) {
            R.string.page_bookmarked
        } else {
            R.string.bookmark
        }
        binding.mTextViewBookmarkText.text = getString(textResource)
        binding.mImageViewLikeIcon.isSelected = publication?.chapters?.get(pageIndex)?.isLiked ?: false
        val likeTextResource = if (publication?.chapters?.get(pageIndex)?.isLiked == true) {
            R.string.liked
        } else {
            R.string.like
        }
        binding.mTextViewLikeText.text = getString(likeTextResource)
        binding.mImageButtonBack.setOnClickListener(ActionClickListener(this, 0))
        binding.mFrameLayoutContainer.setOnClickListener(ActionClickListener(this, 1))
        binding.mLinnerLayoutContainer.setOnClickListener(SwitchClickListener(1))
        binding.mFrameLayoutMenuBar.setOnClickListener(SwitchClickListener(2))
        val transition = Slide()
        transition.duration = 300L
        // Must run before the visibility change so the transition captures it and slides the menu
        // bar in over 300 ms.
        TransitionManager.beginDelayedTransition(binding.mFrameLayoutMenuBar, transition)
        binding.mFrameLayoutMenuBar.visibility = View.VISIBLE
        // Brings the current page's thumbnail into view.
        binding.mRecyclerViewPages.scrollToPosition(pageIndex)
    }
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mLinnerLayoutPages -> {
                binding.mTextViewPages.setTextColor(Color.BLACK)
                binding.mTextViewContent.setTextColor(Color.GRAY)
                binding.mImageViewSelectedPage.visibility = View.VISIBLE
                binding.mImageViewContent.visibility = View.GONE
                layoutMode = 1
                binding.mRecyclerViewPages.layoutManager = LinearLayoutManager(
                    binding.mRecyclerViewPages.context, LinearLayoutManager.HORIZONTAL, false
                )
                // The adapter gets the same mode and is refreshed so existing rows rebind under
                // the new layout manager.
                pagesAdapter?.columns = layoutMode
                pagesAdapter?.notifyDataSetChanged()
            }
            R.id.mLinnerLayoutContents -> {
                binding.mTextViewContent.setTextColor(Color.BLACK)
                binding.mTextViewPages.setTextColor(Color.GRAY)
                binding.mImageViewContent.visibility = View.VISIBLE
                binding.mImageViewSelectedPage.visibility = View.GONE
                layoutMode = 2
                binding.mRecyclerViewPages.layoutManager = LinearLayoutManager(
                    binding.mRecyclerViewPages.context, LinearLayoutManager.VERTICAL, false
                )
                pagesAdapter?.columns = layoutMode
                pagesAdapter?.notifyDataSetChanged()
            }
            R.id.mLinnerLayoutBookmark -> {
                // The icon's selected flag decides the direction of the request. It changes only
                // after a successful response, so a second tap before the reply sends the same
                // request again.
                if (binding.mImageViewBookmarkIcon.isSelected) {
                    removeBookmark(pageIndex)
                } else {
                    addBookmark(pageIndex)
                }
            }
            R.id.mLinnerLayoutLike -> {
                if (binding.mImageViewLikeIcon.isSelected) {
                    // Unlike goes through postToDevice and like through putToDevice, and both use
                    // page_key where the bookmark requests use page_number_key.
                    val postHashMap = hashMapOf(
                        Pair(getString(R.string.issue_id_key), issueId.toString()),
                        Pair(getString(R.string.page_key), pageIndex.toString())
                    )
                    // Creates the shared client lazily on first use, and every request method here
                    // repeats this check.
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    ApiClient.instance
                        ?.postToDevice("PagesFragment", postHashMap)
                        ?.getAsJSONObject(UnlikeRequestCallback(this))
                } else {
                    val postHashMap = hashMapOf(
                        Pair(getString(R.string.issue_id_key), issueId.toString()),
                        Pair(getString(R.string.page_key), pageIndex.toString())
                    )
                    if (ApiClient.instance == null) {
                        ApiClient.instance = ApiClient()
                    }
                    // The request only sends; the callback object receives the response later.
                    ApiClient.instance
                        ?.putToDevice("PagesFragment", postHashMap)
                        ?.getAsJSONObject(LikeRequestCallback(this))
                }
            }
        }
    }
    /**
     * Updates the chapter record, the icon and the label, then announces the change, so the event
     * carries the new state, not the old one.
     */
    fun setLikeState(liked: Boolean) {
        publication?.chapters?.get(pageIndex)?.isLiked = liked
        val textResource = if (liked) {
            R.string.liked
        } else {
            R.string.like
        }
        binding.mImageViewLikeIcon.isSelected = liked
        // getString needs an attached fragment, so a response that arrives after detach still sets
        // the icon and the event but skips the label.
        if (isAdded) binding.mTextViewLikeText.text = getString(textResource)
        // Code 4 marks like changes and setBookmarkState uses 3; both carry pageIndex and the new
        // state.
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(4, pageIndex,liked))
    }
    private fun setBookmarkState(bookmarked: Boolean) {
        publication?.chapters?.get(pageIndex)?.isBookmarked = bookmarked
        val textResource = if (bookmarked) {
            R.string.page_bookmarked
        } else {
            R.string.bookmark
        }
        binding.mImageViewBookmarkIcon.isSelected = bookmarked
        if (isAdded) binding.mTextViewBookmarkText.text = getString(textResource)
        org.greenrobot.eventbus.EventBus.getDefault().post(EventMessage(3, pageIndex,bookmarked))
    }
    /**
     * The body uses pageNumber, but setBookmarkState marks the chapter at pageIndex. onClick
     * passes pageIndex, so both refer to the same page there.
     */
    fun addBookmark(pageNumber: Int) {
        val postHashMap = hashMapOf(
            Pair(getString(R.string.issue_id_key), issueId.toString()),
            Pair(getString(R.string.page_number_key), pageNumber.toString())
        )
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance
            ?.putToServer("PagesFragment", postHashMap)
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    // Only a successful response flips the state; onError leaves the icon and
                    // chapter as they were and shows the message only.
                    setBookmarkState(true)
                    showResponseMessage(response)
                }
                override fun onError(apiResponse: ANError?) {
                    val errorResponse = apiResponse?.errorBody
                    showErrorMessage(errorResponse)
                }
            })
    }
    /**
     * Same flow as addBookmark, but it calls postToServer and clears the bookmark on success.
     */
    fun removeBookmark(pageNumber: Int) {
        val postHashMap = hashMapOf(
            Pair(getString(R.string.issue_id_key), issueId.toString()),
            Pair(getString(R.string.page_number_key), pageNumber.toString())
        )
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance
            ?.postToServer("PagesFragment", postHashMap)
            ?.getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    setBookmarkState(false)
                    showResponseMessage(response)
                }
                override fun onError(apiResponse: ANError?) {
                    val errorResponse = apiResponse?.errorBody
                    showErrorMessage(errorResponse)
                }
            })
    }
    private fun showResponseMessage(response: JSONObject) {
        // Skipped when the fragment has no context, for example after it is detached.
        context?.let {
            // optString yields an empty string when the response has no message key.
            SnackbarHelper.show(
                binding.mFrameLayoutContainer,
                response.optString(getString(R.string.message_key)), it
            )
        }
    }
    /**
     * Handles a null body, a non-JSON body and a JSON body without a message key alike by showing
     * an empty message.
     */
    fun showErrorMessage(errorResponse: String?) {
        var message = ""
        if (errorResponse != null) {
            // An error body that is not JSON text leaves the message empty.
            try {
                val jsonObject = JSONObject(errorResponse)
                message = jsonObject.optString(getString(R.string.message_key))
            } catch (e: JSONException) {
            }
        }
        // The snackbar appears even when message stayed empty.
        context?.let { context ->
            SnackbarHelper.show(binding.mFrameLayoutContainer, message, context)
        }
    }

    companion object {
        /**
         * The fallback for issueId and pageIndex when no arguments are present, which points
         * pageIndex at the first chapter.
         */
        const val DEFAULT_VALUE = 0
    }
}

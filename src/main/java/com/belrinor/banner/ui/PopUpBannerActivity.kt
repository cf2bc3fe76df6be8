/*
 * Shows a full-screen popup banner, either an image or a video, and holds back the close button
 * until a countdown ends. onCreate inflates and checks the views, wires the listeners and reads
 * the BannerData extra, from which durationMs is derived. onResume picks a cover URL and either
 * loads it as a bitmap or hands it to the VideoView. Once the video is prepared, onPrepared starts
 * a self-reposting one-second Runnable on the main handler. When that Runnable ends, or when
 * playback fails, `finished` is set, which shows the close button and enables Back. onPause,
 * onDestroy and onError each cancel the pending tick.
 */
package com.belrinor.banner.ui

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.api.ApiClient
import app.base.BaseActivity
import app.popup.BannerBitmapCallback
import app.popup.DefaultSink
import app.popup.SeekListener
import com.belrinor.R
import app.model2.BannerData
import android.os.AsyncTask
import app.ui.binding.ActivityBinding
import analytics.ImageTask
import views.ViewFinder

class PopUpBannerActivity : BaseActivity(), MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, View.OnClickListener {
    /**
     * Bound to the main looper, so each countdown tick runs on the UI thread and may touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var popup: BannerData
    private var countDownTask: Runnable? = null
    private var durationMs = 0
    /**
     * Playback position captured in onPause and restored by onPrepared; it stays 0 on the first
     * showing.
     */
    private var savedPosition: Int = 0
    /**
     * Advanced by 1000 on every tick, but it only drives the countdown shown on the non-video
     * path.
     */
    private var elapsedMs: Int = 0
    /**
     * Once true, Back is honoured and the countdown stops rescheduling itself; set by the
     * countdown or by onError.
     */
    private var finished = false

    lateinit var binding: ActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_pop_up_banner, null, false)
        val coordinatorLayout = rootView as CoordinatorLayout

        // Builds an exception naming the missing view's resource, so each lookup below fails with
        // a readable message.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val frameLayout = ViewFinder.findChildView(R.id.mFrameLayout, rootView) as FrameLayout?
            ?: throw missingView(R.id.mFrameLayout)
        val progressLayout = ViewFinder.findChildView(R.id.mFrameLayoutProgress, rootView) as FrameLayout?
            ?: throw missingView(R.id.mFrameLayoutProgress)
        val closeButton = ViewFinder.findChildView(R.id.mImageButtonClose, rootView) as ImageButton?
            ?: throw missingView(R.id.mImageButtonClose)
        val bannerImage = ViewFinder.findChildView(R.id.mImageViewBanner, rootView) as ImageView?
            ?: throw missingView(R.id.mImageViewBanner)
        val bannerClick = ViewFinder.findChildView(R.id.mImageViewBannerClick, rootView) as ImageView?
            ?: throw missingView(R.id.mImageViewBannerClick)
        val countDownText = ViewFinder.findChildView(R.id.mTextViewCountDown, rootView) as TextView?
            ?: throw missingView(R.id.mTextViewCountDown)
        val videoView = ViewFinder.findChildView(R.id.mVideoView, rootView) as VideoView?
            ?: throw missingView(R.id.mVideoView)

        binding = ActivityBinding(
            coordinatorLayout,
            coordinatorLayout,
            frameLayout,
            progressLayout,
            closeButton,
            bannerImage,
            bannerClick,
            countDownText,
            videoView
        )
        var mediaController = MediaController(this)

        setContentView(coordinatorLayout)
        mediaController.setAnchorView(binding.videoView)
        // The MediaController is anchored above but never attached, so the video shows no playback
        // controls.
        binding.videoView.setMediaController(null)
        binding.videoView.setOnPreparedListener(this)
        binding.videoView.setOnErrorListener(this)
        binding.bannerClick.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)

        if (intent != null && intent.hasExtra(getString(R.string.popup_key))) {
            popup =
                intent.getSerializableExtra(getString(R.string.popup_key)) as BannerData

            // The completion listener is set only when enabled, so only then does the end of the
            // video close the activity.
            if (popup.enabled) {
                binding.videoView.setOnCompletionListener(this)
            }
            // Seconds become milliseconds, for example an id of 5 gives 5000.
            durationMs = popup.id * 1000
        }
    }

    override fun onResume() {
        super.onResume()
        // On a tablet with a non-empty medium cover the medium URL is used, otherwise the small
        // one; the video branch repeats this choice.
        if (popup.banner.contentType == "image") {
            binding.videoView.visibility = View.GONE

            val url = if (resources.getBoolean(R.bool.isTablet) && popup.banner.cover.medium.isNotEmpty()) {
                popup.banner.cover.medium
            } else {
                popup.banner.cover.small
            }

            // The bitmap is fetched on the shared thread pool and delivered to
            // BannerBitmapCallback.
            ImageTask(BannerBitmapCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url)
        }

        if (popup.banner.contentType == "video") {
            binding.bannerImage.visibility = View.GONE
            val uri = if (resources.getBoolean(R.bool.isTablet) && popup.banner.cover.medium.isNotEmpty()) {
                popup.banner.cover.medium
            } else {
                popup.banner.cover.small
            }.let { Uri.parse(it) }
            // Setting the URI starts preparation, which ends in onPrepared or onError.
            binding.videoView.setVideoURI(uri)
            binding.videoView.requestFocus()
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation is applied right after finishing, so it plays on every close path.
        overridePendingTransition(R.anim.activity_open_exit_vertical, R.anim.activity_close_exit_vertical)
    }

    override fun onBackPressed() {
        // Back does nothing until the countdown or an error has set `finished`.
        if (finished) {
            super.onBackPressed()
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        finish()
    }

    override fun onDestroy() {
        // The pending tick is removed so it cannot run against views after destruction.
        countDownTask?.let { handler.removeCallbacks(it) }
        this.binding.videoView.stopPlayback()
        super.onDestroy()
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // The view's own player is released, so onDestroy's stopPlayback has nothing left to stop.
        binding.videoView.stopPlayback()
        binding.progressLayout.visibility = View.GONE
        binding.videoView.visibility = View.GONE
        countDownTask?.let { handler.removeCallbacks(it) }
        finished = true
        binding.frameLayout.visibility = View.VISIBLE
        binding.countDownText.visibility = View.GONE
        binding.closeButton.visibility = View.VISIBLE
        // Returning true marks the error as handled, so the completion listener is not called and
        // the user closes the activity through the now-visible button instead.
        return true
    }

    override fun onPause() {
        super.onPause()
        // Read before pausing; onResume sets the URI again, and the later onPrepared seeks back to
        // this position.
        savedPosition = binding.videoView.currentPosition
        this.binding.videoView.pause()
        // Ticks stop while paused; onPrepared starts a fresh countdown after resume.
        countDownTask?.let { handler.removeCallbacks(it) }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        binding.progressLayout.visibility = View.GONE
        binding.videoView.seekTo(savedPosition)
        mp?.setOnSeekCompleteListener(SeekListener(this))

        // The video fills the width and keeps its own height.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        binding.videoView.layoutParams = layoutParams

        startCountDown(true)
    }

    /**
     * For video, progress comes from the player position; otherwise it comes from elapsedMs.
     */
    fun startCountDown(isVideo: Boolean) {
        binding.frameLayout.visibility = View.VISIBLE

        // Ticks every second, showing the remaining seconds until the close button may appear
        this.countDownTask = object : Runnable {
            override fun run() {
                // With durationMs 5000 and the video at 3200 ms, 3200 < 4000, so the text shows
                // (5000-3200)/1000 = 1. From 4000 ms on, the close button appears. Without video,
                // ticks show 5, 4, 3, 2, 1, and the sixth tick finds elapsedMs at 5000 and
                // finishes.
                if (isVideo || elapsedMs >= durationMs) {
                    if (binding.videoView.currentPosition >= durationMs - 1000 || !isVideo || finished) {
                        finished = true

                        binding.countDownText.visibility = View.GONE
                        binding.closeButton.visibility = View.VISIBLE
                    } else {
                        binding.closeButton.visibility = View.GONE
                        binding.countDownText.visibility = View.VISIBLE
                        val remaining = (durationMs - binding.videoView.currentPosition) / 1000
                        binding.countDownText.text = remaining.toString()
                    }
                } else {
                    binding.closeButton.visibility = View.GONE
                    binding.countDownText.visibility = View.VISIBLE
                    val remaining = (durationMs - elapsedMs) / 1000
                    binding.countDownText.text = remaining.toString()
                }

                elapsedMs += 1000
                // A finished countdown is not reposted, so the Runnable stops itself.
                if (finished) {
                    handler.removeCallbacks(this)
                } else {
                    handler.postDelayed(this, 1000)
                }
            }
        }
        // The first tick comes one second after the start, not at once.
        handler.postDelayed(countDownTask as Runnable, 1000)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mImageViewBannerClick -> {
                val bannerId: Int =  popup.banner.id
                // The shared client is created on first use.
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient()
                }
                val config = ApiClient.instance
                if (config != null) {
                    // A GET is sent to the banner URL with the banner id appended, and the JSON
                    // reply goes to DefaultSink.
                    val api = ApiClient.createGet(
                        "${config.bannerUrl}/$bannerId",
                        "PopUpBannerActivity"
                    )
                    api.getAsJSONObject(DefaultSink())
                }

                val snackBar = binding.mCoordinatorLayout
                // The deep link opens with the coordinator layout passed along, and the activity
                // then closes whether or not the request above was made.
                openDeepLink(snackBar, popup.banner.link)
                finish()
            }
            R.id.mImageButtonClose -> finish()
        }
    }
}

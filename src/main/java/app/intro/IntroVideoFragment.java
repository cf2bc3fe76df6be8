/*
 * Fragment that plays a bundled intro video and declares skip and finish callbacks for its host
 * activity. onCreateView builds the binding that holds the skip text and the video view, and
 * onViewCreated sizes and starts the video. onPause and onResume share savedPosition, so playback
 * continues from where it paused. The host is stored as callback in onAttach and cleared in
 * onDetach, and VideoCompletionListener reads it when playback ends.
 */
package app.intro;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.base.NetworkFragment;
import app.errors.ClickDispatcher;
import app.ui.binding.FrameVideoBinding;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import views.ViewFinder;

import common.SingletonHolder;

import app.prefs.DeviceInfoPreferences;

public final class IntroVideoFragment extends NetworkFragment {
    public static final int DEFAULT_POSITION = 0;
    public FrameVideoBinding binding;
    public IntroVideoCallback callback;
    /**
     * Playback offset in milliseconds recorded by onPause; it starts at 0, so a resume before any
     * pause seeks to the beginning.
     */
    public int savedPosition;

    public interface IntroVideoCallback {
        Unit onSkipRequested();

        Unit onVideoFinished();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references; onPause and onResume assert that the binding is set, so they
        // must not run between this point and the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the completion listener does nothing once the host is gone.
        this.callback = null;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof IntroVideoCallback) {
            this.callback = (IntroVideoCallback) context;
            return;
        }
        // Host activities must implement IntroVideoCallback; any other context fails attachment
        // here.
        throw new ClassCastException(context + " must implement OnListener.");
    }

    @Override
    public void onPause() {
        super.onPause();
        FrameVideoBinding frameVideoBinding = this.binding;
        Intrinsics.checkNotNull(frameVideoBinding);
        VideoView videoView = frameVideoBinding.videoView;
        // Only a playing video is paused and has its position saved; otherwise the previous
        // savedPosition is kept.
        if (!videoView.isPlaying()) {
            videoView = null;
        }
        if (videoView != null) {
            videoView.pause();
            this.savedPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FrameVideoBinding frameVideoBinding = this.binding;
        Intrinsics.checkNotNull(frameVideoBinding);
        VideoView videoView = frameVideoBinding.videoView;
        // When the video is not playing, for example after onPause, playback restarts at
        // savedPosition; a video that is already running is left alone.
        if (!videoView.isPlaying()) {
            videoView = null;
        }
        if (videoView == null) {
            FrameVideoBinding frameVideoBinding2 = this.binding;
            Intrinsics.checkNotNull(frameVideoBinding2);
            frameVideoBinding2.videoView.seekTo(this.savedPosition);
            FrameVideoBinding frameVideoBinding3 = this.binding;
            Intrinsics.checkNotNull(frameVideoBinding3);
            frameVideoBinding3.videoView.start();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        StringBuilder sb = new StringBuilder("android.resource://");
        Context context = getContext();
        // Builds an android.resource URI from the package name and a numeric resource ID; a null
        // context puts the text null in the URI.
        String concat = sb.append(context != null ? context.getPackageName() : null).append("/2131886125").toString();
        SingletonHolder holder;
        // Width and height both come from the stored "height" preference, which gives a square
        // view, or 0 when the key is missing; gravity 1 centers it horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((DeviceInfoPreferences) (holder = DeviceInfoPreferences.holder).getInstance()).prefs.getInt("height", 0), ((DeviceInfoPreferences) holder.getInstance()).prefs.getInt("height", 0));
        layoutParams.gravity = 1;
        FrameVideoBinding frameVideoBinding = this.binding;
        Intrinsics.checkNotNull(frameVideoBinding);
        VideoView videoView = frameVideoBinding.videoView;
        videoView.setLayoutParams(layoutParams);
        videoView.setVideoURI(Uri.parse(concat));
        videoView.requestFocus();
        videoView.start();
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        FrameVideoBinding frameVideoBinding2 = this.binding;
        Intrinsics.checkNotNull(frameVideoBinding2);
        // Clicks on the skip text go to ClickDispatcher, which is given this fragment.
        frameVideoBinding2.textView.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.belrinor.R.layout.fragment_intro, viewGroup, false);
        int i = com.belrinor.R.id.mTextViewSkip;
        // i holds the ID being looked up, so the exception below names whichever view was missing
        // first.
        TextView textView = (TextView) ViewFinder.findView(com.belrinor.R.id.mTextViewSkip, inflate);
        if (textView != null) {
            i = com.belrinor.R.id.mVideoView;
            VideoView videoView = (VideoView) ViewFinder.findView(com.belrinor.R.id.mVideoView, inflate);
            if (videoView != null) {
                FrameLayout root = (FrameLayout) inflate;
                this.binding = new FrameVideoBinding(root, textView, videoView);
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

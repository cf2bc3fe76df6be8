/*
 * Forwards the end of intro playback to the host of an IntroVideoFragment. It calls
 * onVideoFinished only while the fragment still holds a callback, so a completion after detach is
 * ignored.
 */
package app.intro;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final IntroVideoFragment fragment;

    public VideoCompletionListener(IntroVideoFragment introVideoFragment) {
        this.fragment = introVideoFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        IntroVideoFragment introVideoFragment = this.fragment;
        Intrinsics.checkNotNullParameter(introVideoFragment, "this$0");
        IntroVideoFragment.IntroVideoCallback introVideoCallback = introVideoFragment.callback;
        if (introVideoCallback != null) {
            introVideoCallback.onVideoFinished();
        }
    }
}

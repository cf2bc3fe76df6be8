/*
 * After the MediaPlayer finishes a seek, restarts the binding's video view, but only if the player
 * still reports playing; otherwise nothing changes. The binding must be initialized by then, or
 * the Kotlin check throws.
 */
package app.popup;

import android.media.MediaPlayer;

import app.ui.binding.ActivityBinding;

import com.belrinor.banner.ui.PopUpBannerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SeekListener implements MediaPlayer.OnSeekCompleteListener {
    public final PopUpBannerActivity activity;

    public SeekListener(PopUpBannerActivity popUpBannerActivity) {
        this.activity = popUpBannerActivity;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        if (mediaPlayer.isPlaying()) {
            ActivityBinding activityBinding = this.activity.binding;
            if (activityBinding != null) {
                activityBinding.videoView.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}

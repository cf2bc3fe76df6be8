/*
 * Holds a text view and a VideoView from a frame-rooted layout in final fields. The constructor
 * takes the frame first, then the text view, then the video view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

public final class FrameVideoBinding {
    @NonNull
    public final TextView textView;
    @NonNull
    public final VideoView videoView;

    public FrameVideoBinding(@NonNull FrameLayout frameLayout,
                             @NonNull TextView textView,
                             @NonNull VideoView videoView) {
        this.textView = textView;
        this.videoView = videoView;
    }

}

/*
 * Holds a frame layout and two image views in final fields, assigned in the order given. The names
 * first and second only track constructor position; there is no lookup or validation at runtime.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FrameImagesBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    public FrameImagesBinding(@NonNull FrameLayout frameLayout,
                              @NonNull ImageView firstImageView,
                              @NonNull ImageView secondImageView) {
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

}

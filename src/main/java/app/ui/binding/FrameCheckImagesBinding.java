/*
 * Groups a frame layout, a check box and two image views as final fields, so callers can reach the
 * check state and both images from one object. The constructor stores its arguments in the same
 * order the fields are declared.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FrameCheckImagesBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    public FrameCheckImagesBinding(@NonNull FrameLayout frameLayout,
                                   @NonNull CheckBox checkBox,
                                   @NonNull ImageView firstImageView,
                                   @NonNull ImageView secondImageView) {
        this.frameLayout = frameLayout;
        this.checkBox = checkBox;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

}

/*
 * Holds three image buttons from a linear-rooted layout in final fields. They are named first,
 * second and third by constructor position, and the root layout is the first argument.
 */
package app.ui.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ImageButtonTrioBinding {
    @NonNull
    public final ImageButton firstImageButton;
    @NonNull
    public final ImageButton secondImageButton;
    @NonNull
    public final ImageButton thirdImageButton;

    public ImageButtonTrioBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageButton firstImageButton,
                                  @NonNull ImageButton secondImageButton,
                                  @NonNull ImageButton thirdImageButton) {
        this.firstImageButton = firstImageButton;
        this.secondImageButton = secondImageButton;
        this.thirdImageButton = thirdImageButton;
    }

}

/*
 * Bundles one button, a frame layout and two image buttons into a single immutable holder. The
 * constructor only stores its arguments in final fields; the @NonNull marks are annotations and
 * add no runtime check.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

public final class ButtonFrameImageButtonsBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageButton firstImageButton;
    @NonNull
    public final ImageButton secondImageButton;


    public ButtonFrameImageButtonsBinding(@NonNull Button button,
                                          @NonNull FrameLayout frameLayout,
                                          @NonNull ImageButton firstButton,
                                          @NonNull ImageButton secondImageButton) {
        this.button = button;
        this.frameLayout = frameLayout;
        // The constructor parameter named firstButton is the one that feeds the firstImageButton
        // field.
        this.firstImageButton = firstButton;
        this.secondImageButton = secondImageButton;
    }

}

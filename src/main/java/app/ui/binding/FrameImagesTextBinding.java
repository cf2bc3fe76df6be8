/*
 * Holds a frame root, two image views and a title text view in final fields. The root is exposed
 * as the public field root rather than through a getter, and the textView argument is stored as
 * mTextViewTitle.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FrameImagesTextBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView mTextViewTitle;

    public FrameImagesTextBinding(@NonNull FrameLayout frameLayout,
                                  @NonNull ImageView firstImageView,
                                  @NonNull ImageView secondImageView,
                                  @NonNull TextView textView) {
        this.root = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.mTextViewTitle = textView;
    }

}

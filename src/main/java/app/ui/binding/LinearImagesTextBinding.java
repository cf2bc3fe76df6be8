/*
 * Holds a linear root, two image views and a text view as final fields, assigned straight from the
 * constructor in the same order. Nothing is looked up or checked, so callers must supply the
 * matching views.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearImagesTextBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView textView;

    public LinearImagesTextBinding(@NonNull LinearLayout linearLayout,
                                   @NonNull ImageView firstImageView,
                                   @NonNull ImageView secondImageView,
                                   @NonNull TextView textView) {
        this.linearLayout = linearLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.textView = textView;
    }

}

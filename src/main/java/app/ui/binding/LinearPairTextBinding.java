/*
 * Holds an image view, two linear layouts and a text view as final fields, assigned directly from
 * the constructor with no lookup.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LinearPairTextBinding {
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;

    /**
     * Arguments run root, image, first layout, second layout, text. The two LinearLayout arguments
     * share a type, so swapping them compiles without error.
     */
    public LinearPairTextBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView imageView,
                                 @NonNull LinearLayout firstLinearLayout,
                                 @NonNull LinearLayout secondLinearLayout,
                                 @NonNull TextView textView) {
        this.imageView = imageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.textView = textView;
    }

}

/*
 * Wraps a single ImageView in a final field, so callers access it through the binding.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ImageViewBinding {
    @NonNull
    public final ImageView imageView;

    public ImageViewBinding(@NonNull ImageView imageView) {

        this.imageView = imageView;
    }

}

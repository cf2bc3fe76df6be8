/*
 * Stores the single ImageView of a coordinator-rooted layout in a final field. The constructor
 * takes the root and the image and holds on to the image.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorImageOnlyBinding {
    @NonNull
    public final ImageView imageView;

    public CoordinatorImageOnlyBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageView) {

        this.imageView = imageView;
    }

}

/*
 * Collects an image view, a RecyclerView and a text view from a constraint-rooted screen into
 * final fields, so callers can use them directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerTextBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;


    /**
     * Arguments go in the order root, image, list, text, then an AppBarToolbarBinding. Swapping
     * the image and text arguments does not compile, because ImageView and TextView are distinct
     * types.
     */
    public ConstraintRecyclerTextBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView imageView,
                                         @NonNull RecyclerView recyclerView,
                                         @NonNull TextView textView,
                                         @NonNull AppBarToolbarBinding appBarLayout) {
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}

/*
 * Bundles a frame root, two image views and a RecyclerView into final fields, in constructor
 * order. The root is also exposed through getRoot for callers that need the top-level view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameImagesRecyclerBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final RecyclerView mRecyclerView;

    public FrameImagesRecyclerBinding(@NonNull FrameLayout frameLayout,
                                      @NonNull ImageView firstImageView,
                                      @NonNull ImageView secondImageView,
                                      @NonNull RecyclerView recyclerView) {
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.mRecyclerView = recyclerView;
    }

    /**
     * Returns the frame passed as the constructor's first argument.
     */
    public FrameLayout getRoot() {
        return frameLayout;
    }
}

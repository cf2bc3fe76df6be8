/*
 * Keeps a frame root and a RecyclerView as final fields. The constructor also takes a
 * DescriptionBinding between them, so callers pass arguments in the order frame, description,
 * list.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class FrameRecyclerBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(@NonNull FrameLayout frameLayout,
                                DescriptionBinding description,
                                @NonNull RecyclerView recyclerView) {
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }

}

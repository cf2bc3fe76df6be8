/*
 * Holds a linear root, an included IconTitleBinding and a RecyclerView, with nothing checked at
 * runtime. The recyclerView argument becomes mRecyclerViewGrid, and arguments run root, list, then
 * included title.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerViewBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final IconTitleBinding includedTitle;
    @NonNull
    public final RecyclerView mRecyclerViewGrid;


    public LinearRecyclerViewBinding(@NonNull LinearLayout linearLayout,
                                     @NonNull RecyclerView recyclerView, IconTitleBinding includedTitle) {
        this.linearLayout = linearLayout;
        this.includedTitle = includedTitle;
        this.mRecyclerViewGrid = recyclerView;
    }

}

/*
 * Holds a linear root, an IconTitleBinding and a RecyclerView as final fields. The constructor
 * order is root, list, title, so the includedTitle argument comes last even though its field is
 * declared second.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerListBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final IconTitleBinding includedTitle;
    @NonNull
    public final RecyclerView mRecyclerView;

    public LinearRecyclerListBinding(@NonNull LinearLayout linearLayout,
                                     @NonNull RecyclerView recyclerView, IconTitleBinding includedTitle) {
        this.linearLayout = linearLayout;
        this.includedTitle = includedTitle;
        this.mRecyclerView = recyclerView;
    }

}

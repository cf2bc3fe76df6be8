/*
 * Keeps a linear root, a RecyclerView and an included IconTitleBinding in final fields, and
 * returns the root through getRoot. Unlike the other two fields, includedTitle has no @NonNull
 * annotation.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerHolderBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView mRecyclerView;

    public final IconTitleBinding includedTitle;
    public LinearRecyclerHolderBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, IconTitleBinding includedTitle) {
        this.linearLayout = linearLayout;
        this.mRecyclerView = recyclerView;
        this.includedTitle = includedTitle;
    }

    public LinearLayout getRoot() {
        return linearLayout;
    }
}

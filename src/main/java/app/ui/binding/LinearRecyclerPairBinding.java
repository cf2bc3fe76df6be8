/*
 * Exposes a linear root and a RecyclerView as final fields. The constructor follows the root,
 * list, included title argument order used by the other linear recycler bindings.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerPairBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public LinearRecyclerPairBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, IconTitleBinding includedTitle) {
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

}

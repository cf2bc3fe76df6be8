/*
 * Pairs a ConstraintLayout root with one RecyclerView in final fields. The constructor's
 * recyclerView argument becomes the field mRecyclerViewPromo, and nothing is looked up or checked
 * at runtime.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintRecyclerOnlyBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RecyclerView mRecyclerViewPromo;


    public ConstraintRecyclerOnlyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView) {
        this.constraintLayout = constraintLayout;
        this.mRecyclerViewPromo = recyclerView;
    }

}

package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearListRecyclerBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final IconLabelBinding includedList;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Unlike the title-based bindings, the included list comes second and the recycler last.
     */
    public LinearListRecyclerBinding(@NonNull LinearLayout linearLayout, @NonNull IconLabelBinding includedList,
                                     @NonNull RecyclerView recyclerView) {

        this.linearLayout = linearLayout;
        this.includedList = includedList;
        this.recyclerView = recyclerView;
    }

}

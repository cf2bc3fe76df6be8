/*
 * Holds a linear root, an included IconLabelBinding and a RecyclerView. The includedList argument
 * is stored as mIncludeTextViewQpayTitle, and getRoot returns the linear root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearListRecyclerBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final IconLabelBinding mIncludeTextViewQpayTitle;
    @NonNull
    public final RecyclerView mRecyclerView;

    public LinearListRecyclerBinding(@NonNull LinearLayout linearLayout, @NonNull IconLabelBinding includedList,
                                     @NonNull RecyclerView recyclerView) {

        this.linearLayout = linearLayout;
        this.mIncludeTextViewQpayTitle = includedList;
        this.mRecyclerView = recyclerView;
    }

    /**
     * Returns the linearLayout field, which is the first constructor argument.
     */
    public LinearLayout getRoot() {
        return linearLayout;
    }
}

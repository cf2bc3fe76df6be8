/*
 * Holds a coordinator root, a RecyclerView and a title text view as final fields. The constructor
 * maps recyclerView to mRecyclerView and textView to mTextViewTitle, in argument order.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorRecyclerTextBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView mTextViewTitle;

    public CoordinatorRecyclerTextBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.coordinatorLayout = coordinatorLayout;
        this.mRecyclerView = recyclerView;
        this.mTextViewTitle = textView;
    }

}

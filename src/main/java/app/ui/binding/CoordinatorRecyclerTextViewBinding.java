/*
 * Exposes the RecyclerView and the text view of a coordinator-rooted layout as final fields. The
 * constructor also takes the root and an IconTitleBinding, and the IconTitleBinding parameter
 * carries no @NonNull annotation.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorRecyclerTextViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    public CoordinatorRecyclerTextViewBinding(@NonNull CoordinatorLayout coordinatorLayout, IconTitleBinding includedTitle, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}

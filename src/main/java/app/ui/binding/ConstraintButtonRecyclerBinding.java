/*
 * Holds an image button and a RecyclerView from a constraint-rooted layout. The constructor takes
 * the root first, then the button, then the list, and assigns the two views to final fields in
 * that order.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintButtonRecyclerBinding {


    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ConstraintButtonRecyclerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton button,
                                           @NonNull RecyclerView recyclerView) {

        this.imageButton = button;
        this.recyclerView = recyclerView;
    }

}

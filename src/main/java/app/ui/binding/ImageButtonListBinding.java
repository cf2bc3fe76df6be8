/*
 * Holds a menu image button and the recycler view beside it as final fields, set once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageButtonListBinding {

    public final ImageButton menuButton;
    public final RecyclerView recyclerView;

    public ImageButtonListBinding(
            ConstraintLayout rootView,
            ImageButton menuButton,
            RecyclerView recyclerView
    ) {
        this.menuButton = menuButton;
        this.recyclerView = recyclerView;
    }

}

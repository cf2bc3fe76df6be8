/*
 * Holds a linear root, an included IconTitleBinding and a RecyclerView as final fields. The
 * constructor takes the list before the included title, the reverse of the order the fields are
 * declared in.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final IconTitleBinding includedTitle;
    @NonNull
    public final RecyclerView mRecyclerView;

    public LinearRecyclerBinding(@NonNull LinearLayout rootView,
                                 @NonNull RecyclerView recyclerView,
                                 IconTitleBinding includedTitle) {
        this.rootLayout = rootView;
        this.includedTitle = includedTitle;
        this.mRecyclerView = recyclerView;
    }

}

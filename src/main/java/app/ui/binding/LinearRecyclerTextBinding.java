/*
 * Holds a linear layout, a RecyclerView and a text view as final fields, assigned directly from
 * constructor arguments.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class LinearRecyclerTextBinding {

    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * Of the two LinearLayout arguments, the second one, linearLayout1, is the one stored in the
     * linearLayout field.
     */
    public LinearRecyclerTextBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1,
                                     @NonNull RecyclerView recyclerView, @NonNull TextView textView) {

        this.linearLayout = linearLayout1;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}

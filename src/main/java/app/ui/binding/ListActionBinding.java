/*
 * Holds a linear layout root with a title, a list and an action button, and exposes the root
 * through getRoot.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListActionBinding {
    public final LinearLayout rootLayout;
    public final Button mButtonFollow;
    public final RecyclerView mRecyclerView;
    public final TextView mTextViewTitle;

    public ListActionBinding(
            LinearLayout root,
            Button actionButton,
            RecyclerView list,
            TextView titleText
    ) {
        this.rootLayout = root;
        // mButtonFollow is filled from the actionButton argument and mRecyclerView from list.
        this.mButtonFollow = actionButton;
        this.mRecyclerView = list;
        this.mTextViewTitle = titleText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}

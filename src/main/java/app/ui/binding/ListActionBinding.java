package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a linear root with a title, a list and one action button. Callers supply every view.
 */
public final class ListActionBinding {
    public final LinearLayout root;
    public final Button actionButton;
    public final RecyclerView list;
    public final TextView titleText;

    public ListActionBinding(
            LinearLayout root,
            Button actionButton,
            RecyclerView list,
            TextView titleText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.list = list;
        this.titleText = titleText;
    }
}

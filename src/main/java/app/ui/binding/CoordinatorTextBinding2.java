/*
 * Keeps a coordinator layout root and three text views (title, subtitle, detail) as final fields,
 * set once by the constructor in argument order and never reassigned.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorTextBinding2 {
    public final CoordinatorLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;

    public CoordinatorTextBinding2(CoordinatorLayout root, TextView titleText, TextView subtitleText, TextView detailText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
}

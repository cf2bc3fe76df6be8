/*
 * Keeps the text view of a coordinator-rooted layout in a single final field, so callers get
 * direct access to it.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorTextBinding {


    @NonNull
    public final TextView textView;

    public CoordinatorTextBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textView) {

        this.textView = textView;
    }

}

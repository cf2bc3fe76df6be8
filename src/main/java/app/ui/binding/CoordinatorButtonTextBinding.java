/*
 * Holds a button, a coordinator layout and a text view as final fields for direct use by callers.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorButtonTextBinding {

    public @NonNull
    final Button button;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView textView;

    /**
     * Two CoordinatorLayout parameters are accepted. The coordinatorLayout field is set from the
     * third argument, coordinatorLayout1, not from the first.
     */
    public CoordinatorButtonTextBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Button button,
                                        @NonNull CoordinatorLayout coordinatorLayout1, @NonNull TextView textView) {

        this.button = button;
        this.coordinatorLayout = coordinatorLayout1;
        this.textView = textView;
    }

}

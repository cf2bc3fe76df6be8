/*
 * Holds the views of a coordinator layout that frames a container, an action button and a caption,
 * so callers reach them as fields instead of looking them up each time.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorButtonBinding {

    public final CoordinatorLayout root;
    public final FrameLayout container;
    public final Button actionButton;
    public final TextView captionText;

    public CoordinatorButtonBinding(CoordinatorLayout layout, CoordinatorLayout root, FrameLayout rootLayout, Button actionButton, TextView captionText) {
        this.root = root;
        // container is filled from the rootLayout argument.
        this.container = rootLayout;
        this.actionButton = actionButton;
        this.captionText = captionText;
    }

}

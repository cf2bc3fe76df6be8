/*
 * Wraps a frame layout and its one description text view; bind builds the pair from an already
 * inflated view and will not return a binding whose text view is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class DescriptionBinding {

    public final FrameLayout root;

    public final TextView descriptionText;

    public DescriptionBinding(
            FrameLayout root,
            TextView descriptionText
    ) {
        this.root = root;
        this.descriptionText = descriptionText;
    }

    /**
     * The view itself becomes the root, so it must be a FrameLayout; a missing child is reported
     * by its resource name rather than as a bare null.
     */
    public static DescriptionBinding bind(View view) {
        FrameLayout frame = (FrameLayout) view;

        TextView description = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDiscription, view);
        if (description == null) {
            String name = view.getResources().getResourceName(R.id.mTextViewDiscription);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        return new DescriptionBinding(frame, description);
    }
}

/*
 * Pairs two text views; the first argument, named rootView, is the view exposed as firstText.
 */
package app.ui.binding;

import android.widget.TextView;

public final class TextPairBinding {

    public final TextView firstText;

    public final TextView secondText;

    public TextPairBinding(
            TextView rootView,
            TextView secondText
    ) {
        this.firstText = rootView;
        this.secondText = secondText;
    }

}

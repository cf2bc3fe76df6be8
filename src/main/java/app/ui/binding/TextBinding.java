/*
 * Stores a single TextView in the final field rootView for callers to read.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TextBinding {

    @NonNull
    public final TextView rootView;

    public TextBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }


}

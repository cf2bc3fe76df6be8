package app.ui.util;

import android.text.Editable;
import android.text.TextWatcher;

import dk.l_2;

import app.core.i_2;

/**
 * Forwards only onTextChanged; the before and after hooks do nothing.
 */
public final class TextChangedListener implements TextWatcher {
    public final l_2<String, i_2> callback;

    public TextChangedListener(l_2<? super String, i_2> function1) {
        this.callback = (l_2<String, i_2>) function1;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Sends the whole current text, not just the changed range.
        this.callback.invoke(String.valueOf(charSequence));
    }
}

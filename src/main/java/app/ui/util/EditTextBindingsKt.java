package app.ui.util;

import android.widget.EditText;

import dk.l_2;

import app.core.i_2;

public final class EditTextBindingsKt {

    /**
     * Every change to the field's text, including setText from code, passes the full new text to
     * function1.
     */
    public static final void bindTextChanged(final EditText editText, final l_2<? super String, i_2> function1) {
        editText.addTextChangedListener(new TextChangedListener(function1));
    }

    public static final void bindFocusChange(EditText editText, final l_2<? super Boolean, i_2> function1) {
        editText.setOnFocusChangeListener(new g9.b_2(function1, 2));
    }
}

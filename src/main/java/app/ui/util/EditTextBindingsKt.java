/*
 * Helpers that attach Kotlin function callbacks to an EditText. bindTextChanged adds a
 * TextChangedListener, so repeated calls stack listeners and each one fires. Both bindFocusChange
 * overloads set the focus listener, replacing any earlier one.
 */
package app.ui.util;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EditTextBindingsKt {

    public static final void bindTextChanged(final EditText editText, final Function1<? super String, Unit> function1) {
        editText.addTextChangedListener(new TextChangedListener(function1));
    }

    public static final void bindFocusChange(EditText editText, final Function1<? super Boolean, Unit> function1) {
        editText.setOnFocusChangeListener((view, hasFocus) -> function1.invoke(hasFocus));
    }

    public static final void bindFocusChange(EditText editText, View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }
}

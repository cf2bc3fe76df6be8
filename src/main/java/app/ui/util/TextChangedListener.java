/*
 * TextWatcher that reports the whole current text to a Kotlin callback on every edit. The before
 * and after hooks do nothing, so the callback runs once per change.
 */
package app.ui.util;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class TextChangedListener implements TextWatcher {
    public final Function1<String, Unit> callback;

    public TextChangedListener(Function1<? super String, Unit> function1) {
        this.callback = (Function1<String, Unit>) function1;
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }


    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // String.valueOf turns a null sequence into "null".
        this.callback.invoke(String.valueOf(charSequence));
    }
}

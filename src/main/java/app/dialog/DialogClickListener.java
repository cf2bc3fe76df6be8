/*
 * Adapts a Kotlin Function0 to a View click listener. Each click invokes the callback and ignores
 * its result, and a null callback turns the click into a no-op whatever the mode.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Function0 callback;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (callback != null) callback.invoke();
                break;
            default:
                if (callback != null) callback.invoke();
                break;
        }
    }

    public DialogClickListener(Function0 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}

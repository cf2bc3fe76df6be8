package app.dialog;

import android.view.View;

import dk.a_2;

/**
 * Runs callback on every click. A null callback makes the click do nothing, whatever mode holds.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final a_2 callback;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (callback != null) callback.a();
                break;
            default:
                if (callback != null) callback.a();
                break;
        }
    }

    public DialogClickListener(a_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}

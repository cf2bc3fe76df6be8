/*
 * Closes whichever dialog it is attached to.
 */
package app.alerts;

import android.content.DialogInterface;

/**
 * Button listener of a confirm dialog whose button only closes it (kind 1: the "No" button).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Neither kind nor which is read, so every button and kind just cancels the dialog, which
        // also fires any cancel listener.
        dialog.cancel();
    }
}

/*
 * Dialog click handler that cancels the dialog whichever button index arrives; the kind value is
 * only stored.
 */
package dialog;

import android.content.DialogInterface;

/**
 * Negative button of a confirm dialog: closes the dialog and changes nothing.
 */
public final class CancelListener implements DialogInterface.OnClickListener {

    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() rather than dismiss(): Android's Dialog.cancel also runs any OnCancelListener
        // set on the dialog before dismissing it.
        dialog.cancel();
    }
}

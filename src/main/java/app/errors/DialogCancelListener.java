/*
 * Forwards a cancel event from any DialogInterface to the stored CancellableDialog by calling its
 * cancel method, so cancelling the dialog window also cancels that object.
 */
package app.errors;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final CancellableDialog dialog;

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        CancellableDialog cancellableDialog = this.dialog;
        cancellableDialog.cancel();
    }

    public DialogCancelListener(CancellableDialog cancellableDialog) {
        this.dialog = cancellableDialog;
    }
}

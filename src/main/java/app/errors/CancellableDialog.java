/*
 * Extends Dialog so that cancelling goes through an overridden cancel, which notifies a listener
 * before dismissing.
 */
package app.errors;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import errors.DialogError;

/**
 * A dialog that reports exactly one result to its listener: cancelling it reports a DialogError
 * and closes it.
 */
public class CancellableDialog extends Dialog {

    public interface ResultListener {
        void handleResult(Bundle values, DialogError error);
    }

    public final ResultListener listener;
    /**
     * Set on the first report, so later cancel calls only dismiss and the listener never hears
     * twice.
     */
    private boolean resultSent;

    public CancellableDialog(Context context, ResultListener listener) {
        super(context);
        this.listener = listener;
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    public void cancel() {
        // With a null listener, cancelling just dismisses; the values Bundle is always null on
        // this path.
        if (listener != null && !resultSent) {
            resultSent = true;
            listener.handleResult(null, new DialogError("The dialog was cancelled."));
        }
        dismiss();
    }
}

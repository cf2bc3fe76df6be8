/*
 * Receives a dialog's result bundle and error on behalf of a ResultFragment: mode 0 passes both to
 * onDialogComplete, while any other mode ends the fragment's activity with the bundle as result
 * extras and does not use the error.
 */
package app.errors;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import errors.DialogError;

public final class ResultCallback implements CancellableDialog.ResultListener {
    public final int mode;
    public final ResultFragment owner;

    @Override // app.errors.CancellableDialog.ResultListener
    public final void handleResult(Bundle bundle, DialogError error) {
        switch (this.mode) {
            case 0:
                ResultFragment resultFragment = this.owner;
                resultFragment.onDialogComplete(bundle, error);
                return;
            default:
                ResultFragment resultFragment2 = this.owner;
                Activity activity = resultFragment2.getActivity();
                if (activity != null) {
                    Intent intent = new Intent();
                    // A null bundle becomes an empty one so the intent still carries extras; -1 is
                    // Activity.RESULT_OK, and when no activity is attached nothing happens.
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    intent.putExtras(bundle);
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                return;
        }
    }

    public ResultCallback(ResultFragment resultFragment, int i) {
        this.mode = i;
        this.owner = resultFragment;
    }
}

/*
 * Carries the activity and the issue id from dialog creation to the click, then deletes, closes
 * and rebuilds in that order.
 */
package dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.core.FileStorage;

/**
 * Positive button of the "delete this issue" dialog: removes the issue's downloaded files from the
 * issue store, then rebuilds the screen so its list shows what is left.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int issueId;

    public DeleteConfirmListener(Activity activity, int issueId) {
        this.activity = activity;
        this.issueId = issueId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The delete runs first, so the recreated activity rebuilds from storage that no longer
        // holds this issue.
        FileStorage.getInstance().delete(issueId);
        dialog.dismiss();
        // recreate() rebuilds the whole activity rather than refreshing one list, so any unsaved
        // state on the screen is rebuilt too.
        activity.recreate();
    }
}

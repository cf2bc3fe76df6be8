/*
 * Zero-argument callback that closes the publication screen's dialog stored under its current
 * lotteryId, returning Unit so it fits wherever a Kotlin Function0 is expected.
 */
package app.publication;

import android.app.Dialog;

import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class DismissDialogAction extends Lambda implements Function0 {
    /**
     * The activity is read when invoke runs, so the dialog picked depends on lotteryId at that
     * moment, not when the action was built.
     */
    public final PublicationActivity activity;

    @Override
    public final Object invoke() {
        PublicationActivity publicationActivity = this.activity;
        // Looks up the dialog under the current lotteryId. If none is stored, nothing is dismissed.
        Dialog dialog = publicationActivity.getDialogs().get(publicationActivity.getLotteryId());
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public DismissDialogAction(PublicationActivity publicationActivity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.activity = publicationActivity;
    }
}

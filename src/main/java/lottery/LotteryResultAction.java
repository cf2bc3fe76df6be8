/*
 * A Kotlin no-argument function object that closes the lottery dialog the activity stored under
 * its current lotteryId.
 */
package lottery;

import android.app.Dialog;

import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The result dialog's button: closes the lottery dialog stored under the current lottery id.
 */
public final class LotteryResultAction extends Lambda implements Function0 {
    public final LockedPublicationActivity activity;

    public LotteryResultAction(LockedPublicationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // lotteryId is the value ParticipateAction sets, so this finds the dialog for the lottery
        // the user last took part in.
        Dialog dialog = activity.lotteryDialogs.get(activity.lotteryId);
        // No dialog is stored under that id when none was opened or it was already removed;
        // nothing happens then.
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}

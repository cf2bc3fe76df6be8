/*
 * Lazy initializer that finds the unlimitedPlan FrameLayout in the dialog's root view; calling it
 * forces the root view to be created first.
 */
package app.dialog;

import android.widget.FrameLayout;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnlimitedPlanViewLoader extends Lambda implements Function0 {

    public final LotteryDialog2 dialog;

    public UnlimitedPlanViewLoader(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return (FrameLayout) dialog.getDialogView().findViewById(R.id.unlimitedPlan);
    }
}

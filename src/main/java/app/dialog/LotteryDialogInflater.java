/*
 * Kotlin Function0 that inflates the dialog_lottery layout with the activity as its context, for
 * use as a lazy initializer.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import app.base.SubscriptionActivity2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LotteryDialogInflater extends Lambda implements Function0 {

    public final Context context;

    public LotteryDialogInflater(app.base.BaseActivity mActivity) {
        super(0);
        this.context = mActivity;
    }

    @Override
    public final Object invoke() {
        // With a null root the view is returned unattached, and no parent layout params are
        // applied.
        return View.inflate(this.context, R.layout.dialog_lottery, null);
    }
}

/*
 * Lazy initializer that inflates the dialog_lottery_success layout with no parent, using the
 * captured activity as context; LotteryDialog uses the result as its root view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import app.base.SubscriptionActivity2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LotteryDialogViewProvider extends Lambda implements Function0 {
    public final Context context;

    public LotteryDialogViewProvider(app.base.BaseActivity activity) {
        super(0);
        this.context = activity;
    }

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.dialog_lottery_success, null);
    }
}

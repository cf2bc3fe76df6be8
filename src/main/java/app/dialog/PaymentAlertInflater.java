/*
 * Inflates a new dialog_payment_alert view with no parent each time invoke() runs.
 * PaymentAlertDialog calls it through a lazy, so one view serves each dialog.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PaymentAlertInflater extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.dialog_payment_alert, null);
    }

    public PaymentAlertInflater(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;
}

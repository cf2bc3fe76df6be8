/*
 * Zero-argument callback that ends a PaymentListActivity with a success result;
 * PaymentResultHandler sets it as the success dialog's button listener.
 */
package app.payment.ui2;

import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class FinishWithSuccessAction extends Lambda implements Function0 {

    public final PaymentListActivity activity;

    public FinishWithSuccessAction(PaymentListActivity paymentListActivity) {
        super(0);
        this.activity = paymentListActivity;
    }

    public final Object invoke() {
        PaymentListActivity paymentListActivity = this.activity;
        // The result code comes from the PAYMENT_SUCCESS integer resource and is set before
        // finish, so the calling screen receives it.
        paymentListActivity.setResult(paymentListActivity.getResources().getInteger(R.integer.PAYMENT_SUCCESS));
        paymentListActivity.finish();
        return Unit.INSTANCE;
    }
}

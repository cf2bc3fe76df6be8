package app.payment.ui2;

import com.belrinor.R;
import com.belrinor.payment.ui.PaymentListActivity;

import ek.k_2;

import dk.a_2;

import app.core.i_2;

public final class FinishWithSuccessAction extends k_2 implements a_2 {

    public final PaymentListActivity activity;

    public FinishWithSuccessAction(PaymentListActivity paymentListActivity) {
        super(0);
        this.activity = paymentListActivity;
    }

    public final Object a() {
        PaymentListActivity paymentListActivity = this.activity;
        // The result code comes from an integer resource, so the caller must compare against that
        // same resource value.
        paymentListActivity.setResult(paymentListActivity.getResources().getInteger(R.integer.PAYMENT_SUCCESS));
        paymentListActivity.finish();
        return i_2.a;
    }
}

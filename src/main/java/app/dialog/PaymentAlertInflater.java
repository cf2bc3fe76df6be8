package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Inflates dialog_payment_alert with no parent, so the root can be added to the dialog.
 */
public final class PaymentAlertInflater extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return View.inflate(context, R.layout.dialog_payment_alert, null);
    }

    public PaymentAlertInflater(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;
}

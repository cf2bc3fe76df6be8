package app.dialog;

import android.content.Context;
import android.view.View;

import app.base.BaseActivity;
import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Inflates dialog_subscription_info with no parent; the BaseActivity is stored as the inflation
 * context.
 */
public final class SubscriptionInfoInflater extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return View.inflate(context, R.layout.dialog_subscription_info, null);
    }

    public SubscriptionInfoInflater(BaseActivity activity) {
        super(0);
        this.context = activity;
    }

    public final Context context;
}

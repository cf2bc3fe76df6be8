/*
 * Inflates the dialog_subscription_info layout with no parent, using the BaseActivity passed to
 * the constructor as the context. The activity is kept as a plain Context field.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.base.BaseActivity;
import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionInfoInflater extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.dialog_subscription_info, null);
    }

    public SubscriptionInfoInflater(BaseActivity activity) {
        super(0);
        this.context = activity;
    }

    public final Context context;
}

/*
 * Lazy initializer that inflates the dialog_wifi layout with no parent, using the captured Wi-Fi
 * activity as context; WifiDialog uses the result as its root view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;
import com.belrinor.wifi.ui.WifiActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WifiDialogViewProvider extends Lambda implements Function0 {
    public final Context context;

    public WifiDialogViewProvider(WifiActivity activity) {
        super(0);
        this.context = activity;
    }

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.dialog_wifi, null);
    }
}

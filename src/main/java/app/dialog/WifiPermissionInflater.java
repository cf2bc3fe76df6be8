/*
 * Inflates a new wifi_permission_dialog view with no parent each time invoke() runs.
 * WifiPermissionDialog hands it to its dialogView wrapper as the source of the root.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WifiPermissionInflater extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.wifi_permission_dialog, null);
    }

    public WifiPermissionInflater(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;
}

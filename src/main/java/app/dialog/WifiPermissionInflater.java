package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Inflates wifi_permission_dialog with no parent, so the returned root can be added to the dialog.
 */
public final class WifiPermissionInflater extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return View.inflate(context, R.layout.wifi_permission_dialog, null);
    }

    public WifiPermissionInflater(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;
}

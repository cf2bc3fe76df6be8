/*
 * Lazy initializer for a WifiDialog that, when invoked, finds the mButton view in the dialog's
 * root view and returns it.
 */
package app.dialog;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WifiButtonProvider extends Lambda implements Function0 {
    public final WifiDialog dialog;

    public WifiButtonProvider(WifiDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return dialog.getDialogView().findViewById(R.id.mButton);
    }
}

/*
 * Lazy initializer for a WifiDialog that, when invoked, finds the copy-username image button
 * through the dialog's lazy root view getter and returns it untyped.
 */
package app.dialog;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CopyUsernameButtonProvider extends Lambda implements Function0 {
    public final WifiDialog dialog;

    public CopyUsernameButtonProvider(WifiDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return this.dialog.getDialogView().findViewById(R.id.mImageButtonCopyUsername);
    }
}

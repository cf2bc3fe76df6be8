/*
 * Lazy initializer for a PromoDialog that, when invoked, finds the mImageButtonClose view through
 * the dialog's lazy root view getter and returns it.
 */
package app.dialog;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromoCloseButtonProvider extends Lambda implements Function0 {
    public final PromoDialog dialog;

    public PromoCloseButtonProvider(PromoDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return dialog.getDialogView().findViewById(R.id.mImageButtonClose);
    }
}

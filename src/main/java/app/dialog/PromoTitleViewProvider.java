/*
 * Lazy initializer for a PromoDialog that, when invoked, finds the mTextViewTitle view in the
 * dialog's root view and returns it untyped.
 */
package app.dialog;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromoTitleViewProvider extends Lambda implements Function0 {
    public final PromoDialog dialog;

    public PromoTitleViewProvider(PromoDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return dialog.getDialogView().findViewById(R.id.mTextViewTitle);
    }
}

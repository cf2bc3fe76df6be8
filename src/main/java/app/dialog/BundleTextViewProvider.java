/*
 * Lazy initializer for a CampaignDialog: when invoked, it looks up the mTextViewInThisBundle view
 * inside the dialog's root view and returns it untyped.
 */
package app.dialog;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BundleTextViewProvider extends Lambda implements Function0 {
    public final CampaignDialog dialog;

    public BundleTextViewProvider(CampaignDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return this.dialog.getDialogView().findViewById(R.id.mTextViewInThisBundle);
    }
}

/*
 * Supplies the TextView with id mTextViewNewPrice from a CampaignDialog's root view, through
 * getDialogView(), which throws if the root is null.
 */
package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewPriceLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewNewPrice);
    }

    public NewPriceLookup(CampaignDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final CampaignDialog dialog;
}

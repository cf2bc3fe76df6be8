package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mTextViewOldPrice in the campaign dialog's view; a missing id gives null.
 */
public final class OldPriceLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewOldPrice);
    }

    public OldPriceLookup(CampaignDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final CampaignDialog dialog;
}

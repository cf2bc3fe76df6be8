package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mTextViewDescription in the LotteryDialog2 view; a missing id gives null.
 */
public final class DescriptionLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewDescription);
    }

    public DescriptionLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

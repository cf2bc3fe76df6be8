package app.dialog;

import android.widget.Button;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mButtonSubscribe in the LotteryDialog2 view; a missing id gives null.
 */
public final class SubscribeButtonLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (Button)dialog.getDialogView().findViewById(R.id.mButtonSubscribe);
    }

    public SubscribeButtonLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

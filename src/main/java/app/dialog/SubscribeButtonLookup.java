/*
 * Supplies the Button with id mButtonSubscribe from a LotteryDialog2's root view. The cast throws
 * ClassCastException if that id belongs to a view that is not a Button.
 */
package app.dialog;

import android.widget.Button;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscribeButtonLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (Button)dialog.getDialogView().findViewById(R.id.mButtonSubscribe);
    }

    public SubscribeButtonLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

/*
 * Supplies the TextView with id mTextViewTitle from a LotteryDialog2's root view. ConfirmDialog
 * and PaymentAlertDialog look up the same id in their own layouts.
 */
package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitleLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewTitle);
    }

    public TitleLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

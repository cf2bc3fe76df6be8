/*
 * Supplies the ImageButton with id mImageButtonClose from a LotteryDialog2's root view. The cast
 * throws ClassCastException if that id names a view of another type.
 */
package app.dialog;

import android.widget.ImageButton;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CloseButtonLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (ImageButton)dialog.getDialogView().findViewById(R.id.mImageButtonClose);
    }

    public CloseButtonLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

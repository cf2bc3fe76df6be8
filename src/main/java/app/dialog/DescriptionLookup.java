/*
 * Supplies the TextView with id mTextViewDescription from a LotteryDialog2's root view. Each
 * invoke() repeats the findViewById search rather than keeping the result.
 */
package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DescriptionLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewDescription);
    }

    public DescriptionLookup(LotteryDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final LotteryDialog2 dialog;
}

/*
 * Lazy initializer for a LotteryDialog: it reads the dialog's lazy root view straight from the
 * dialogView field, casts it to View and returns the mButton found inside it.
 */
package app.dialog;

import android.view.View;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LotteryButtonProvider extends Lambda implements Function0 {
    public final LotteryDialog dialog;

    public LotteryButtonProvider(LotteryDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Object value = this.dialog.dialogView.getValue();
        return ((View) value).findViewById(R.id.mButton);
    }
}

/*
 * MagazineDialog wraps this in a lazy. Its findViewById for mTextViewDetail therefore runs once,
 * on the first read of mTextViewDetail, and the TextView is then reused.
 */
package app.dialog;

import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (TextView)dialog.getDialogView().findViewById(R.id.mTextViewDetail);
    }

    public DetailLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

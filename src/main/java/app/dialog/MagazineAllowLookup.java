/*
 * Supplies the Button with id mButtonAllow from a MagazineDialog's root view. MagazineDialog keeps
 * it in the lazy mButtonConfirm, so the search runs once.
 */
package app.dialog;

import android.widget.Button;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MagazineAllowLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (Button)dialog.getDialogView().findViewById(R.id.mButtonAllow);
    }

    public MagazineAllowLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

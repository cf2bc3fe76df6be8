/*
 * Supplies the ImageButton with id mImageButtonClose from a MagazineDialog's root. MagazineDialog
 * stores it as mButtonCancel, so that field holds an ImageButton, not a Button.
 */
package app.dialog;

import android.widget.ImageButton;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MagazineCloseLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (ImageButton)dialog.getDialogView().findViewById(R.id.mImageButtonClose);
    }

    public MagazineCloseLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

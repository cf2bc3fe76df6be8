package app.dialog;

import android.widget.ImageButton;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mImageButtonClose in the MagazineDialog view; a missing id gives null.
 */
public final class MagazineCloseLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (ImageButton)dialog.getDialogView().findViewById(R.id.mImageButtonClose);
    }

    public MagazineCloseLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

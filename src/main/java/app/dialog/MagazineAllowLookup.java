package app.dialog;

import android.widget.Button;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mButtonAllow in the MagazineDialog view; a missing id gives null.
 */
public final class MagazineAllowLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (Button)dialog.getDialogView().findViewById(R.id.mButtonAllow);
    }

    public MagazineAllowLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

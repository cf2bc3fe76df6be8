package app.dialog;

import android.widget.ImageView;

import com.belrinor.R;

import dk.a_2;
import ek.k_2;

/**
 * Finds mImageViewMagazine in the MagazineDialog view; a missing id gives null.
 */
public final class MagazineImageLookup extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return (ImageView)dialog.getDialogView().findViewById(R.id.mImageViewMagazine);
    }

    public MagazineImageLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

/*
 * Supplies the ImageView with id mImageViewMagazine from a MagazineDialog's root. MagazineDialog
 * wraps it in the lazy mImageViewMagazine, so the search runs once per dialog.
 */
package app.dialog;

import android.widget.ImageView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MagazineImageLookup extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return (ImageView)dialog.getDialogView().findViewById(R.id.mImageViewMagazine);
    }

    public MagazineImageLookup(MagazineDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    public final MagazineDialog dialog;
}

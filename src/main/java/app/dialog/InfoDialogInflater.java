package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;
import com.belrinor.main.ui.MainActivity;
import dk.a_2;
import ek.k_2;

/**
 * Inflates info_dialog with no parent; MagazineDialog uses it, and only a MainActivity can be
 * passed.
 */
public final class InfoDialogInflater extends k_2 implements a_2 {

    @Override
    public final Object a() {
        return View.inflate(context, R.layout.info_dialog, null);
    }

    public InfoDialogInflater(MainActivity activity) {
        super(0);
        this.context = activity;
    }

    public final Context context;
}

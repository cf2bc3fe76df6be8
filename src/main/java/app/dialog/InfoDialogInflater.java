/*
 * Inflates the info_dialog layout with no parent view, using the MainActivity passed in as the
 * context. MagazineDialog runs it through a lazy to build its root view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;
import com.belrinor.main.ui.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InfoDialogInflater extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.info_dialog, null);
    }

    public InfoDialogInflater(MainActivity activity) {
        super(0);
        this.context = activity;
    }

    public final Context context;
}

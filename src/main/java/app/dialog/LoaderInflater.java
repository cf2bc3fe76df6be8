/*
 * Inflates a new dialog_loading view with no parent whenever invoke() runs. LoaderDialog passes it
 * to an f_2 wrapper as the source of its root view.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoaderInflater extends Lambda implements Function0 {

    @Override
    public final Object invoke() {
        return View.inflate(context, R.layout.dialog_loading, null);
    }

    public LoaderInflater(Context context) {
        super(0);
        this.context = context;
    }

    public final Context context;
}

/*
 * No-argument Kotlin callback that dismisses the dialog stored on a DownloadsFragment, or does
 * nothing when none is stored. DownloadsActionHandler attaches it to the delete dialog's no
 * button.
 */
package app.collection;

import android.app.Dialog;

import com.belrinor.my_collection.fragment.DownloadsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function0  {

    public final DownloadsFragment fragment;

    public DismissDialogAction(DownloadsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Dialog dialog = fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}

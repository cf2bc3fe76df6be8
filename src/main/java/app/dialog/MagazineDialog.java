package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.main.ui.MainActivity;
import ek.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.core.f_2;

/**
 * Magazine dialog built from a MainActivity over the info_dialog layout.
 */
public final class MagazineDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final f_2 dialogView;

    public final f_2 imageView;

    public final f_2 allowButton;

    public final f_2 closeButton;

    public final f_2 descriptionView;

    public final f_2 detailView;

    public final AlertDialog.Builder builder;

    public final View getDialogView() {
        Object value = dialogView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public MagazineDialog(MainActivity context) {
        // Must be assigned before the builder line, which calls getDialogView.
        dialogView = i_2.J(
            new InfoDialogInflater(context)
        );
        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        // Each lookup constructor only stores this dialog, so these five can be assigned in any
        // order after the builder.
        descriptionView = i_2.J(
            new MagazineDescriptionLookup(this)
        );
        detailView = i_2.J(
            new DetailLookup(this)
        );
        closeButton = i_2.J(
            new MagazineCloseLookup(this)
        );
        allowButton = i_2.J(
            new MagazineAllowLookup(this)
        );
        imageView = i_2.J(
            new MagazineImageLookup(this)
        );
    }

}

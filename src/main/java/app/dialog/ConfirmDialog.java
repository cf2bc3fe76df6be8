package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrinor.R;

import dk.a_2;
import ek.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.core.f_2;

/**
 * Confirm dialog over dialog_confirm, with title, description, cancel and confirm views looked up
 * by id.
 */
public final class ConfirmDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final f_2 dialogView;

    public final f_2 confirmView;

    public final f_2 cancelView;

    public final f_2 titleView;

    public final f_2 descriptionView;

    public final AlertDialog.Builder builder;

    public final View getDialogView() {
        Object value = dialogView.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public ConfirmDialog(Context context) {
        // Assigned before the builder line; getDialogView on a null field would throw.
        dialogView = i_2.J(
            new ConfirmInflater(context)
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        // Lookups call getDialogView only when a() runs; a missing id gives null.
        descriptionView = i_2.J(
            new a_2() {

                @Override
                public final TextView a() {
                    return (TextView)getDialogView().findViewById(R.id.mTextViewDescription);
                }

            }
        );
        titleView = i_2.J(
            new a_2() {

                @Override
                public final TextView a() {
                    return (TextView)getDialogView().findViewById(R.id.mTextViewTitle);
                }

            }
        );
        // The cast to TextView holds whether mButtonCancel is a TextView or a Button, since Button
        // extends TextView.
        cancelView = i_2.J(
            new a_2() {

                @Override
                public final TextView a() {
                    return (TextView)getDialogView().findViewById(R.id.mButtonCancel);
                }

            }
        );
        // Same cast rule as cancelView applies to mButtonConfirm.
        confirmView = i_2.J(
            new a_2() {

                @Override
                public final TextView a() {
                    return (TextView)getDialogView().findViewById(R.id.mButtonConfirm);
                }

            }
        );
    }

}

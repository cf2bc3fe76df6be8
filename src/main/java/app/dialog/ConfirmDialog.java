/*
 * Holds a confirmation dialog built from the dialog_confirm layout. ConfirmInflater inflates the
 * root inside a Kotlin lazy, and four more lazies each find one child in that root on first
 * access: description, title, cancel and confirm. The constructor calls getDialogView() so the
 * builder can take the view, which means the layout is inflated when the dialog object is created.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class ConfirmDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final Lazy dialogView;

    public final Lazy confirmView;

    public final Lazy cancelView;

    public final Lazy titleView;

    public final Lazy descriptionView;

    public final AlertDialog.Builder builder;

    public final View getDialogView() {
        Object value = dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public ConfirmDialog(Context context) {
        dialogView = LazyKt.lazy(
            new ConfirmInflater(context)
        );
        // dialogView must be assigned before this call. getDialogView() then runs ConfirmInflater
        // at once, and later calls return the same view.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        descriptionView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    return (TextView)getDialogView().findViewById(R.id.mTextViewDescription);
                }

            }
        );
        titleView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    return (TextView)getDialogView().findViewById(R.id.mTextViewTitle);
                }

            }
        );
        // mButtonCancel and mButtonConfirm are read as TextView. This works only if those views
        // are TextView subclasses, such as Button.
        cancelView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    return (TextView)getDialogView().findViewById(R.id.mButtonCancel);
                }

            }
        );
        confirmView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    return (TextView)getDialogView().findViewById(R.id.mButtonConfirm);
                }

            }
        );
    }

}

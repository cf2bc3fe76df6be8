/*
 * Builds a payment alert from the dialog_payment_alert layout. A Kotlin lazy holds the root made
 * by PaymentAlertInflater, the builder is bound to that root, and two more lazies find the
 * description and title TextViews in it. Unlike the other dialogs it has no getDialogView(); the
 * constructor and both lookups read dialogView.getValue() directly and repeat its null check.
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

public final class PaymentAlertDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final Lazy dialogView;

    public final Lazy descView;

    public final Lazy titleView;

    public final AlertDialog.Builder builder;

    public PaymentAlertDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        dialogView = LazyKt.lazy(
            new PaymentAlertInflater(context)
        );
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // Forces inflation during construction, because setView needs the view now. Later reads of
        // dialogView return this same instance.
        Object view = dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
        AlertDialog.Builder settingsDialog = alertDialog.setView((View)view);
        Intrinsics.checkNotNullExpressionValue(settingsDialog, "Builder(context).setView(mDialogView)");
        this.builder = settingsDialog;

        // The lookups capture the dialogView field, which is already assigned, and run
        // findViewById only on first access.
        this.descView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    Object value = dialogView.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
                    return (TextView)((View)value).findViewById(R.id.mTextViewDesc);
                }

            }
        );
        this.titleView = LazyKt.lazy(
            new Function0() {

                @Override
                public final TextView invoke() {
                    Object value = dialogView.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
                    return (TextView)((View)value).findViewById(R.id.mTextViewTitle);
                }

            }
        );
    }

}

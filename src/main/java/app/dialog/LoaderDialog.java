package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrinor.R;

import dk.a_2;
import ek.i_2;
import kotlin.jvm.internal.Intrinsics;
import app.core.f_2;

/**
 * Loading dialog over dialog_loading, exposing the mFrameLayoutContainerLoader frame.
 */
public final class LoaderDialog extends BaseDialog {

    public final f_2 loaderView;
    public final f_2 containerLoader;
    public final AlertDialog.Builder builder;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public LoaderDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        loaderView = i_2.J(
            new LoaderInflater(context)
        );

        // Assigning this before the builder is fine: the lookup reads loaderView only when a()
        // runs.
        this.containerLoader = i_2.J(
            new a_2() {

               @Override
               public final FrameLayout a() {
                  Object value = loaderView.a();
                  Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
                  return (FrameLayout)((View)value).findViewById(R.id.mFrameLayoutContainerLoader);
               }

            }
        );


        // loaderView was assigned above, so this read does not hit a null field.
        Object view = loaderView.a();
        Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
        AlertDialog.Builder loaderBuilder = (new AlertDialog.Builder(context)).setView((View)view);
        Intrinsics.checkNotNullExpressionValue(loaderBuilder, "Builder(context).setView(mDialogView)");
        this.builder = loaderBuilder;
    }

}

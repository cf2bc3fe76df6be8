package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

/**
 * Loading dialog over dialog_loading, exposing the mFrameLayoutContainerLoader frame.
 */
public final class LoaderDialog extends BaseDialog {

    public final Lazy loaderView;
    public final Lazy containerLoader;
    public final AlertDialog.Builder builder;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public LoaderDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        loaderView = LazyKt.lazy(
            new LoaderInflater(context)
        );

        // Assigning this before the builder is fine: the lookup reads loaderView only when a()
        // runs.
        this.containerLoader = LazyKt.lazy(
            new Function0() {

               @Override
               public final FrameLayout invoke() {
                  Object value = loaderView.getValue();
                  Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
                  return (FrameLayout)((View)value).findViewById(R.id.mFrameLayoutContainerLoader);
               }

            }
        );


        // loaderView was assigned above, so this read does not hit a null field.
        Object view = loaderView.getValue();
        Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
        AlertDialog.Builder loaderBuilder = (new AlertDialog.Builder(context)).setView((View)view);
        Intrinsics.checkNotNullExpressionValue(loaderBuilder, "Builder(context).setView(mDialogView)");
        this.builder = loaderBuilder;
    }

}

/*
 * Builds a loading dialog from the dialog_loading layout. loaderView supplies the root through
 * LoaderInflater, containerLoader finds the mFrameLayoutContainerLoader frame inside that root,
 * and the builder is bound to the root. cancelable sets an inherited flag and returns this for
 * chaining. setOnClickLoader routes taps on the frame through a ClickDispatcher built with the
 * value 4.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrinor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import tj.f_2;

public final class LoaderDialog extends BaseDialog {

    public final f_2 loaderView;
    public final f_2 containerLoader;
    public final AlertDialog.Builder builder;

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final FrameLayout getMFrameLayoutContainerLoader() {
        Object value = containerLoader.a();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mFrameLayoutContainerLoader>(...)");
        return (FrameLayout) value;
    }

    public final LoaderDialog cancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * A tap on the loader container runs block, then dismisses the loader.
     */
    public final void setOnClickLoader(Function0<kotlin.Unit> block) {
        getMFrameLayoutContainerLoader().setOnClickListener(new ClickDispatcher(4, block, this));
    }

    public LoaderDialog(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");

        loaderView = new f_2(
            new LoaderInflater(context)
        );

        // containerLoader is created before the builder but reads loaderView only when invoked, so
        // no lookup happens during construction.
        this.containerLoader = new f_2(
            new Function0() {

               @Override
               public final FrameLayout invoke() {
                  Object value = loaderView.a();
                  Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
                  return (FrameLayout)((View)value).findViewById(R.id.mFrameLayoutContainerLoader);
               }

            }
        );


        // Reads loaderView directly rather than through a getter. It throws before the builder
        // exists if the root is null.
        Object view = loaderView.a();
        Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
        AlertDialog.Builder loaderBuilder = (new AlertDialog.Builder(context)).setView((View)view);
        Intrinsics.checkNotNullExpressionValue(loaderBuilder, "Builder(context).setView(mDialogView)");
        this.builder = loaderBuilder;
    }

}

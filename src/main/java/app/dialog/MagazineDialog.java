/*
 * Builds the magazine info dialog from the info_dialog layout. InfoDialogInflater creates the root
 * inside a Kotlin lazy, and the builder is bound to it. Five further lazies each hold a lookup
 * class that searches that root for one child on first access. Field names and ids differ:
 * mButtonCancel finds mImageButtonClose, and mButtonConfirm finds mButtonAllow.
 */
package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.belrinor.main.ui.MainActivity;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class MagazineDialog extends BaseDialog {

    @Override
    public final AlertDialog.Builder getBuilder() {
        return builder;
    }

    public final Lazy dialogView;

    public final Lazy mImageViewMagazine;

    public final Lazy mButtonConfirm;

    public final Lazy mButtonCancel;

    public final Lazy mTextViewDescriptoinName;

    public final Lazy mTextViewDetail;

    public final AlertDialog.Builder builder;

    public final View getDialogView() {
        Object value = dialogView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-mDialogView>(...)");
        return (View)value;
    }

    public MagazineDialog(MainActivity context) {
        dialogView = LazyKt.lazy(
            new InfoDialogInflater(context)
        );
        // getDialogView() forces the lazy root here, so inflation happens during construction.
        // dialogView must be assigned first.
        AlertDialog.Builder builder = (new AlertDialog.Builder(context)).setView(getDialogView());
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(context).setView(mDialogView)");
        this.builder = builder;

        mTextViewDescriptoinName = LazyKt.lazy(
            new MagazineDescriptionLookup(this)
        );
        mTextViewDetail = LazyKt.lazy(
            new DetailLookup(this)
        );
        mButtonCancel = LazyKt.lazy(
            new MagazineCloseLookup(this)
        );
        mButtonConfirm = LazyKt.lazy(
            new MagazineAllowLookup(this)
        );
        mImageViewMagazine = LazyKt.lazy(
            new MagazineImageLookup(this)
        );
    }

}

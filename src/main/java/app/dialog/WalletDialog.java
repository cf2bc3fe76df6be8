/*
 * Dialog with a single button, built on BaseDialog from the dialog_wallet view. The constructor
 * puts the view from dialogView$delegate into the builder, then builds a button delegate whose
 * lookup searches that view by id. Its click setter returns this for chaining, and it has no
 * fluent cancelable or onDismiss wrappers, so those go through the base field and method directly.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.belrinor.R;

public final class WalletDialog extends BaseDialog {
   public final tj.f_2 button$delegate;
   public final tj.f_2 dialogView$delegate;
   public final AlertDialog.Builder builder;

   @Override
   public final AlertDialog.Builder getBuilder() {
      return this.builder;
   }

   public final WalletDialog setButtonClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
      Object button = this.button$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "<get-mButton>(...)");
      ((TextView)button).setOnClickListener(new ClickDispatcher(9, block, this));
      return this;
   }

   public WalletDialog(Context context) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Assigned before anything else because the builder setup below and ButtonLookup both read
      // it.
      this.dialogView$delegate = new tj.f_2(new WalletDialogInflater(context));
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      Object dialogView = this.dialogView$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogView, "<get-mDialogView>(...)");
      AlertDialog.Builder builderWithView = builder.setView((View)dialogView);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builderWithView, "Builder(context).setView(mDialogView)");
      this.builder = builderWithView;

      final class ButtonLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public final Object invoke() {
            Object view = WalletDialog.this.dialogView$delegate.a();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
            // Returns null if mButton is missing, which the setter's non-null check turns into an
            // exception.
            return (TextView)((View)view).findViewById(R.id.mButton);
         }

         public ButtonLookup() {
            super(0);
         }
      }
      this.button$delegate = new tj.f_2(new ButtonLookup());
   }
}

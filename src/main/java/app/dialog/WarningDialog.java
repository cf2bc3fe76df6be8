/*
 * Warning dialog with a description text and one button, built on BaseDialog from the
 * dialog_warning view. The constructor puts the view from dialogView$delegate into the builder,
 * then creates delegates whose lookups search that view by id for the description and the button.
 * Setters fetch their view through the delegate on every call, and the fluent methods wrap them
 * for chaining. cancelable and onDismiss only take effect if called before create().
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.belrinor.R;

public final class WarningDialog extends BaseDialog {
   /**
    * The button and description delegates wrap lookup functions that call dialogView$delegate.a()
    * and search the result by id.
    */
   public final tj.f_2 button$delegate;
   public final tj.f_2 dialogView$delegate;
   public final tj.f_2 descriptionView$delegate;
   public final AlertDialog.Builder builder;

   @Override
   public final AlertDialog.Builder getBuilder() {
      return this.builder;
   }

   public final void setButtonText(String string) {
      Object button = this.button$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "<get-mButton>(...)");
      ((TextView)button).setText(string);
   }

   public final void setDescription(String string) {
      // A null description throws here, before the view is fetched.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(string, "string");
      Object descriptionView = this.descriptionView$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionView, "<get-mTextViewDesc>(...)");
      ((TextView)descriptionView).setText(string);
   }

   public final void setButtonClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
      Object button = this.button$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "<get-mButton>(...)");
      ((TextView)button).setOnClickListener(new ClickDispatcher(10, block, this));
   }

   /**
    * Fluent forms of the setters above, each returning this dialog.
    */
   public final WarningDialog cancelable(boolean cancelable) {
      // Read only when create() runs, so changing it afterwards leaves an already created dialog
      // unchanged.
      this.cancelable = cancelable;
      return this;
   }

   public final WarningDialog description(String string) {
      setDescription(string);
      return this;
   }

   public final WarningDialog buttonText(String string) {
      setButtonText(string);
      return this;
   }

   public final WarningDialog onButtonClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
      setButtonClickListener(block);
      return this;
   }

   /**
    * Registers on the builder, so it must come before create() to reach the dialog.
    */
   public final WarningDialog onDismiss(kotlin.jvm.functions.Function0<kotlin.Unit> func) {
      setOnDismissListener(func);
      return this;
   }

   public WarningDialog(Context context) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Must be assigned first: the builder setup just below and both lookup classes read
      // dialogView$delegate.
      this.dialogView$delegate = new tj.f_2(new WarningDialogInflater(context));
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      Object dialogView = this.dialogView$delegate.a();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialogView, "<get-mDialogView>(...)");
      // setView returns the same builder, which getBuilder() hands to create() and to the dismiss
      // listener setup.
      AlertDialog.Builder builderWithView = builder.setView((View)dialogView);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(builderWithView, "Builder(context).setView(mDialogView)");
      this.builder = builderWithView;

      final class DescriptionViewLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public final Object invoke() {
            Object view = WarningDialog.this.dialogView$delegate.a();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
            // findViewById returns null when mTextViewDesc is absent, and setDescription then
            // throws at its non-null check.
            return (TextView)((View)view).findViewById(R.id.mTextViewDesc);
         }

         public DescriptionViewLookup() {
            super(0);
         }
      }
      this.descriptionView$delegate = new tj.f_2(new DescriptionViewLookup());

      final class ButtonLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public final Object invoke() {
            Object view = WarningDialog.this.dialogView$delegate.a();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "<get-mDialogView>(...)");
            // A missing mButton gives null here, which the button setters' non-null checks turn
            // into an exception.
            return (TextView)((View)view).findViewById(R.id.mButton);
         }

         public ButtonLookup() {
            super(0);
         }
      }
      this.button$delegate = new tj.f_2(new ButtonLookup());
   }
}

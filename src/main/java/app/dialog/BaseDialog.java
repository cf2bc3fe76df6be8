/*
 * Base for dialogs whose subclasses supply a configured AlertDialog.Builder. create() builds an
 * AlertDialog from that builder with the cancelable flag, gives its window a transparent
 * background and keeps the result in dialog. Builder settings, including the dismiss listener,
 * reach only dialogs created after they are set.
 */
package app.dialog;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public abstract class BaseDialog {
   public AlertDialog dialog;
   public boolean cancelable = true;

   public abstract AlertDialog.Builder getBuilder();

   public final AlertDialog create() {
      AlertDialog.Builder localBuilder = this.getBuilder();
      boolean cancelable = this.cancelable;
      this.dialog = localBuilder.setCancelable(cancelable).create();
      if (dialog != null) {
          Window window = dialog.getWindow();
          if (window != null) {
              // Transparent background so the custom layout defines the look
              window.setBackgroundDrawable(new ColorDrawable(0));
          }
      }
      AlertDialog result = this.dialog;
      // Throws NullPointerException if dialog is null, so callers never receive null.
      kotlin.jvm.internal.Intrinsics.checkNotNull(result);
      return result;
   }

   public final void setOnDismissListener(kotlin.jvm.functions.Function0 func) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(func, "func");
      this.getBuilder().setOnDismissListener(new DismissListener(func));
   }
}

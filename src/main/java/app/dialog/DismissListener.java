package app.dialog;

import android.content.DialogInterface;

/**
 * Fires on every dismissal, whether cancelled by the user or dismissed in code.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
   public final dk.a_2 callback;

   @Override
   public final void onDismiss(DialogInterface it) {
      dk.a_2 callback = this.callback;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$func");
      callback.a();
   }

   public DismissListener(dk.a_2 callback) {
      super();
      this.callback = callback;
   }
}

/*
 * Adapts a Kotlin no-argument function to Android's OnDismissListener: each dismiss checks the
 * stored callback is non-null and invokes it, ignoring which dialog was dismissed.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
   public final kotlin.jvm.functions.Function0 callback;

   @Override
   public final void onDismiss(DialogInterface it) {
      kotlin.jvm.functions.Function0 callback = this.callback;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$func");
      callback.invoke();
   }

   public DismissListener(kotlin.jvm.functions.Function0 callback) {
      super();
      this.callback = callback;
   }
}

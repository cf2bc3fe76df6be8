/*
 * Function that, when invoked, finds the mFrameLayout FrameLayout in the given PromoDialog's
 * dialog view; findViewById yields null if that id is absent.
 */
package app.dialog;

import android.widget.FrameLayout;
import com.belrinor.R;

public final class FrameLayoutLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final PromoDialog dialog;

   public FrameLayoutLookup(PromoDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      return (FrameLayout)this.dialog.getDialogView().findViewById(R.id.mFrameLayout);
   }
}

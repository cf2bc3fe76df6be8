/*
 * Function that, when invoked, finds the mEditTextPhone EditText in the given PromoDialog's dialog
 * view; findViewById yields null if that id is absent.
 */
package app.dialog;

import android.widget.EditText;
import com.belrinor.R;

public final class PhoneFieldLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final PromoDialog dialog;

   public PhoneFieldLookup(PromoDialog dialog) {
      super(0);
      this.dialog = dialog;
   }

   @Override
   public final Object invoke() {
      return (EditText)this.dialog.getDialogView().findViewById(R.id.mEditTextPhone);
   }
}

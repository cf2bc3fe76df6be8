/*
 * Function that inflates R.layout.dialog_wallet with the stored context and no parent, returning
 * the layout's root view unattached so a builder can take it through setView.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import com.belrinor.R;

public final class WalletDialogInflater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final Context context;

   @Override
   public final Object invoke() {
      return View.inflate(this.context, R.layout.dialog_wallet, null);
   }

   public WalletDialogInflater(Context context) {
      super(0);
      this.context = context;
   }
}

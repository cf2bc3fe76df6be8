/*
 * Turns a promo click into an Identifier event carrying the id and posts it on the default
 * EventBus; a null id throws before anything is posted.
 */
package app.promo;

import kotlin.jvm.internal.Intrinsics;

import app.model.Identifier;

public final class PromoClickHandler implements PromoAdapter.PromoClickListener {
   @Override
   public final void onPromoClick(String Id) {
      Intrinsics.checkNotNullParameter(Id, "Id");
      org.greenrobot.eventbus.EventBus.getDefault().post(new Identifier(Id));
   }
}

/*
 * Inflates the adapter_promo layout under a parent without attaching it and requires its promo
 * image view. When ViewFinder returns null, it throws NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrinor.R;

import views.ViewFinder;

public final class PromoItemBinding {
  public final FrameLayout rootView;

  public final ImageView promoImageView;

  public PromoItemBinding(FrameLayout rootView, ImageView promoImageView) {
    this.rootView = rootView;
    this.promoImageView = promoImageView;
  }

  public static PromoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.adapter_promo, parent, false);
    ImageView promoImageView = ViewFinder.findRequiredView(R.id.promoImageView, rootView);
    if (promoImageView == null) {
      // Only one view is required, so its ID is named directly instead of being tracked in a
      // variable.
      String resourceName = rootView.getResources().getResourceName(R.id.promoImageView);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The root cast comes after the lookup, so a missing image is reported before a root that is
    // not a FrameLayout.
    return new PromoItemBinding((FrameLayout) rootView, promoImageView);
  }
}

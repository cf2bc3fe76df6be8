/*
 * Holds the subscription screen's views as final fields, so the screen can show the background,
 * fill the plan list and write the current plan with its price and expiry date.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the subscription screen (activity_subscription): the background, the plan list and the
 * current plan with its price and expiry date.
 */
public final class SubscriptionBinding {
  public final ImageView imageViewBackground;

  public final RecyclerView recyclerView;

  public final TextView textViewExpireDate;

  public final TextView textViewPlan;

  public final TextView textViewPrice;

  /**
   * Typed as a FrameLayout, so it is a container of other views rather than a text field of its
   * own.
   */
  public final FrameLayout unlimitedPlan;

  /**
   * Stores the given views unchecked; the caller must find them in the inflated screen first.
   */
  public SubscriptionBinding(CoordinatorLayout rootView, ImageView imageViewBackground,
      RecyclerView recyclerView, TextView textViewExpireDate, TextView textViewPlan,
      TextView textViewPrice, AppBarToolbarBinding packageAppBar, FrameLayout unlimitedPlan) {
    this.imageViewBackground = imageViewBackground;
    this.recyclerView = recyclerView;
    this.textViewExpireDate = textViewExpireDate;
    this.textViewPlan = textViewPlan;
    this.textViewPrice = textViewPrice;
    this.unlimitedPlan = unlimitedPlan;
  }
}

/*
 * Keeps the back button and the promo RecyclerView of the promo list screen, both set once by the
 * constructor.
 */
package databinding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the promo list screen (activity_promo_list): the back button and the promo list.
 */
public final class ActivityPromoListBinding {
  public final ImageButton mBackImageView;

  public final RecyclerView mRecyclerViewPromo;

  /**
   * The ConstraintLayout root comes first and is not kept in a field.
   */
  public ActivityPromoListBinding(ConstraintLayout rootView, ImageButton mBackImageView,
      RecyclerView mRecyclerViewPromo) {
    this.mBackImageView = mBackImageView;
    this.mRecyclerViewPromo = mRecyclerViewPromo;
  }
}

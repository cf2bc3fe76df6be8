/*
 * Keeps the views of one lottery row in final fields that the constructor sets once, so an adapter
 * can show the image, end date, prize and title directly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one lottery row (adapter_lottery_list): the image, end date, prize and title.
 */
public final class AdapterLotteryListBinding {
  public final LinearLayout root;

  public final ImageView imageView;

  public final TextView endDateView;

  public final TextView prizeView;

  public final TextView titleView;

  public AdapterLotteryListBinding(LinearLayout root, ImageView imageView, TextView endDateView,
      TextView prizeView, TextView titleView) {
    this.root = root;
    this.imageView = imageView;
    this.endDateView = endDateView;
    this.prizeView = prizeView;
    this.titleView = titleView;
  }

  /**
   * Returns the same layout object that was passed to the constructor as root.
   */
  public LinearLayout getRoot() {
    return root;
  }
}

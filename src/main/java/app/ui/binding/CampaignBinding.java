/*
 * Holds one campaign row's image, name, old and new price texts, and its buy and detail buttons in
 * final fields set once. An adapter fills the texts and attaches click handling to the two buttons
 * through these references.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one campaign row (adapter_campaign): image, name, prices and the buy and detail buttons.
 */
public final class CampaignBinding {
  public final LinearLayout root;

  public final Button buyButton;

  public final Button detailButton;

  public final ImageView imageView;

  public final TextView nameView;

  public final TextView newPriceView;

  public final TextView oldPriceView;

  /**
   * Stores each view unchanged; the two Button parameters come first and must not be swapped.
   */
  public CampaignBinding(LinearLayout root, Button buyButton, Button detailButton,
      ImageView imageView, TextView nameView, TextView newPriceView, TextView oldPriceView) {
    this.root = root;
    this.buyButton = buyButton;
    this.detailButton = detailButton;
    this.imageView = imageView;
    this.nameView = nameView;
    this.newPriceView = newPriceView;
    this.oldPriceView = oldPriceView;
  }
}

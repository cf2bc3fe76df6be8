/*
 * Holds the promo screen's widgets as final fields. Each is set once by the constructor and never
 * reassigned, so screen code reads and changes these views through the same references for the
 * life of the binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.AppBarToolbarBinding;

/**
 * Views of the promo code screen (activity_promo): the code field, its red border and result,
 * the code and start buttons, and the promotion's title, image, end date and success panel.
 */
public final class ActivityPromoBinding {
  public final Button codeButton;

  public final EditText codeEditText;

  /**
   * A plain View rather than a widget, so it can only be shown, hidden or restyled; it sits as a
   * border around the code field.
   */
  public final View codeRedBorder;

  public final TextView codeResult;

  public final Button startButton;

  public final TextView promoEndDate;

  public final ImageView promoImageView;

  public final TextView promoTitleTextView;

  public final FrameLayout successFrameLayout;

  public final TextView successTextView;

  /**
   * Parameters come in a different order from the fields: startButton follows promoTitleTextView.
   * Callers must pass views by this signature, not by the field list.
   */
  public ActivityPromoBinding(FrameLayout rootView, Button codeButton, EditText codeEditText,
      View codeRedBorder, TextView codeResult, AppBarToolbarBinding packageAppbar,
      TextView promoEndDate, ImageView promoImageView, TextView promoTitleTextView,
      Button startButton, FrameLayout successFrameLayout, TextView successTextView) {
    this.codeButton = codeButton;
    this.codeEditText = codeEditText;
    this.codeRedBorder = codeRedBorder;
    this.codeResult = codeResult;
    this.startButton = startButton;
    this.promoEndDate = promoEndDate;
    this.promoImageView = promoImageView;
    this.promoTitleTextView = promoTitleTextView;
    this.successFrameLayout = successFrameLayout;
    this.successTextView = successTextView;
  }
}

/*
 * Groups a button with two text views that the caller has already found; nothing is inflated or
 * looked up here, and the fields never change once set.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ButtonTwoLabelBinding {
  public final Button button;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public ButtonTwoLabelBinding(LinearLayout rootView, Button button, TextView firstTextView,
      TextView secondTextView) {
    this.button = button;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }
}

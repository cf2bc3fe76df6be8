/*
 * Holds a LinearLayout root and three label text views supplied by the caller. The labels are
 * stored in the order the constructor receives them, first to third.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeLabelBinding {
  public final LinearLayout root;

  public final TextView firstLabelView;

  public final TextView secondLabelView;

  public final TextView thirdLabelView;

  public ThreeLabelBinding(LinearLayout rootLayout, TextView firstLabelView,
      TextView secondLabelView, TextView thirdLabelView) {
    this.root = rootLayout;
    this.firstLabelView = firstLabelView;
    this.secondLabelView = secondLabelView;
    this.thirdLabelView = thirdLabelView;
  }
}

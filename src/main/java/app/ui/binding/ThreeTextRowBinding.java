/*
 * Holds a LinearLayout root and three text views found by the caller. Each field keeps the
 * constructor argument of the same position, and none changes after construction.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThreeTextRowBinding {
  public final LinearLayout rootLayout;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public ThreeTextRowBinding(LinearLayout rootLayout, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView) {
    this.rootLayout = rootLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
}

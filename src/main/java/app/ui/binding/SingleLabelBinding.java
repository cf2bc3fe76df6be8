/*
 * Pairs a LinearLayout root with one label text view, both passed in by the caller.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SingleLabelBinding {
  public final LinearLayout root;

  public final TextView labelView;

  public SingleLabelBinding(LinearLayout rootLayout, TextView labelView) {
    this.root = rootLayout;
    this.labelView = labelView;
  }
}

/*
 * Pairs a LinearLayout root with one label text view, both supplied by the caller.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelRowBinding {
  public final LinearLayout rootLayout;

  public final TextView labelView;

  public LabelRowBinding(LinearLayout rootLayout, TextView labelView) {
    this.rootLayout = rootLayout;
    this.labelView = labelView;
  }
}

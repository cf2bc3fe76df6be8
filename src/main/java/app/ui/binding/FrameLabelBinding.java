/*
 * Pairs a FrameLayout root with one label text view, both supplied by the caller.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameLabelBinding {
  public final FrameLayout root;

  public final TextView labelView;

  public FrameLabelBinding(FrameLayout rootLayout, TextView labelView) {
    this.root = rootLayout;
    this.labelView = labelView;
  }
}

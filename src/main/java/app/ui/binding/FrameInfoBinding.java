/*
 * Holds a FrameLayout root, an inner LinearLayout and two text views supplied by the caller. The
 * text views are kept apart from the container that holds them, so callers can reach each one
 * directly.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FrameInfoBinding {
  public final FrameLayout rootLayout;

  public final LinearLayout contentLayout;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public FrameInfoBinding(FrameLayout rootLayout, LinearLayout contentLayout,
      TextView firstTextView, TextView secondTextView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }
}

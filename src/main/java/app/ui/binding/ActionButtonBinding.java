/*
 * Holds a button, a coordinator layout and a message text view that the caller has already found;
 * nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ActionButtonBinding {
  public final Button actionButton;

  public final CoordinatorLayout rootLayout;

  public final TextView messageView;

  public ActionButtonBinding(CoordinatorLayout rootView, Button actionButton,
      CoordinatorLayout rootLayout, TextView messageView) {
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.messageView = messageView;
  }
}

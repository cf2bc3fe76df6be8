package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Same fields as ActionButtonBinding; the first rootView argument is likewise not stored.
 */
public final class ActionDialogBinding {
  public final Button actionButton;

  public final CoordinatorLayout rootLayout;

  public final TextView messageView;

  public ActionDialogBinding(CoordinatorLayout rootView, Button actionButton,
      CoordinatorLayout rootLayout, TextView messageView) {
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.messageView = messageView;
  }
}

/*
 * Wraps the forgot-password layout's root coordinator layout as mCoordinatorLayout. inflate builds
 * the layout and passes it to bind, which casts the root and gives it to the constructor as both
 * arguments, so the field is the inflated root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;

/**
 * Views of the forgot-password screen (activity_forgot_password) that its callbacks use: the
 * coordinator layout that shows their messages.
 */
public final class ForgotPasswordBinding {
  public final CoordinatorLayout mCoordinatorLayout;

  public ForgotPasswordBinding(CoordinatorLayout rootView, CoordinatorLayout mCoordinatorLayout) {
    this.mCoordinatorLayout = mCoordinatorLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent.
   */
  public static ForgotPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_forgot_password and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static ForgotPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_forgot_password, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static ForgotPasswordBinding bind(View rootView) {
    // The cast throws ClassCastException if the inflated root is not a CoordinatorLayout; no child
    // views are looked up.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    return new ForgotPasswordBinding(root, root);
  }
}

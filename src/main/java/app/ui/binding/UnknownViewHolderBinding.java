/*
 * Inflates the unknown_view_holder layout under a parent without attaching it and wraps its
 * ConstraintLayout root, which is the only view this binding keeps.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.ViewGroup;

import com.belrinor.R;

public final class UnknownViewHolderBinding {
  public final ConstraintLayout rootView;

  public UnknownViewHolderBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public static UnknownViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.unknown_view_holder, parent, false);
    // Guard before the cast: a null root throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ConstraintLayout rootViewCasted = (ConstraintLayout) rootView;
    return new UnknownViewHolderBinding(rootViewCasted);
  }
}

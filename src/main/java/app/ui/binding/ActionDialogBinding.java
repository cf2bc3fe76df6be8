/*
 * Inflates the activity_main layout with no parent and collects its intro container, get-started
 * button and version text into final fields. It stops at the first of the three that ViewFinder
 * cannot supply. inflate is the path that builds an instance from the layout, while the public
 * constructor takes views the caller already has.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belrinor.R;

import views.ViewFinder;

/**
 * Same fields as ActionButtonBinding; the binding of MainActivity's activity_main layout.
 */
public final class ActionDialogBinding {
  public final CoordinatorLayout root;

  public final FrameLayout introContainer;

  public final Button mButtonGetStarted;

  public final CoordinatorLayout mCoordinatorLayout;

  public final TextView mTextViewVersion;

  public ActionDialogBinding(CoordinatorLayout rootView, FrameLayout introContainer, Button actionButton,
      CoordinatorLayout rootLayout, TextView messageView) {
    this.root = rootView;
    this.introContainer = introContainer;
    this.mButtonGetStarted = actionButton;
    this.mCoordinatorLayout = rootLayout;
    this.mTextViewVersion = messageView;
  }

  /**
   * Inflates activity_main with no parent. A missing view throws NullPointerException naming its
   * ID; the root doubles as mCoordinatorLayout.
   */
  public static ActionDialogBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_main, null, false);
    // id is set before each lookup, so when the block is left early it still holds the ID whose
    // lookup came back null.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.introContainer;
      FrameLayout introContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (introContainer == null) {
        break missingId;
      }
      id = R.id.mButtonGetStarted;
      Button actionButton = (Button) ViewFinder.findChildViewById(id, rootView);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.mTextViewVersion;
      TextView messageView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (messageView == null) {
        break missingId;
      }
      // This cast requires the layout's top element to be a CoordinatorLayout; any other type
      // throws ClassCastException here.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      return new ActionDialogBinding(root, introContainer, actionButton, root, messageView);
    }
    // Resources.getResourceName yields a package:type/entry string such as
    // "<package>:id/mTextViewVersion", which becomes the exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Binds an existing subscribe dialog view by looking up its subscribe button, close button and
 * three text views through ViewFinder in a fixed order. The first lookup that returns null stops
 * the rest and throws NullPointerException naming that ID. A layout missing several views
 * therefore reports only the earliest one in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class SubscribeDialogBinding {
  public final Button subscribeButton;

  public final ImageButton closeButton;

  public final TextView cancelTitleView;

  public final TextView subTitleView;

  public final TextView titleSecondView;

  public SubscribeDialogBinding(Button subscribeButton, ImageButton closeButton,
      TextView cancelTitleView, TextView subTitleView, TextView titleSecondView) {
    this.subscribeButton = subscribeButton;
    this.closeButton = closeButton;
    this.cancelTitleView = cancelTitleView;
    this.subTitleView = subTitleView;
    this.titleSecondView = titleSecondView;
  }

  public static SubscribeDialogBinding bind(View rootView) {
    // id is written only just before each break, so the throw names the failing lookup; on success
    // it is never read.
    int id;
    missingId: {
      // Checks run in this order: mButtonSubscribe, mImageButtonClose, mTextViewCancelTitle,
      // mTextViewSubTitle, mTextViewTitleSecond. If both the close button and the subtitle are
      // missing, the message names mImageButtonClose.
      Button subscribeButton = ViewFinder.findRequiredView(R.id.mButtonSubscribe, rootView);
      if (subscribeButton == null) {
        id = R.id.mButtonSubscribe;
        break missingId;
      }
      ImageButton closeButton = ViewFinder.findRequiredView(R.id.mImageButtonClose, rootView);
      if (closeButton == null) {
        id = R.id.mImageButtonClose;
        break missingId;
      }
      TextView cancelTitleView = ViewFinder.findRequiredView(R.id.mTextViewCancelTitle, rootView);
      if (cancelTitleView == null) {
        id = R.id.mTextViewCancelTitle;
        break missingId;
      }
      TextView subTitleView = ViewFinder.findRequiredView(R.id.mTextViewSubTitle, rootView);
      if (subTitleView == null) {
        id = R.id.mTextViewSubTitle;
        break missingId;
      }
      TextView titleSecondView = ViewFinder.findRequiredView(R.id.mTextViewTitleSecond, rootView);
      if (titleSecondView == null) {
        id = R.id.mTextViewTitleSecond;
        break missingId;
      }
      // The root must be a LinearLayout; this cast runs only after all five views are found, so a
      // missing view is reported first.
      LinearLayout rootViewCasted = (LinearLayout) rootView;
      return new SubscribeDialogBinding(subscribeButton, closeButton, cancelTitleView, subTitleView, titleSecondView);
    }
    // getResourceName turns the ID into a package:type/entry string, which is appended to the
    // fixed message prefix.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

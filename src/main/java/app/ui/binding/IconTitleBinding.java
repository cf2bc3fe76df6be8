/*
 * Binds an existing view by finding its icon and title through ViewFinder, and keeps only those
 * two views. A null lookup throws NullPointerException with the resource name of that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class IconTitleBinding {
  public final ImageView iconView;

  public final TextView mTextViewTitle;

  public IconTitleBinding(ImageView iconView, TextView titleView) {
    this.iconView = iconView;
    this.mTextViewTitle = titleView;
  }

  public static IconTitleBinding bind(View rootView) {
    int id;
    // id is set only on the failure path, just before each break; for example, a view lacking
    // mTextViewTitle reaches the throw with id equal to R.id.mTextViewTitle.
    missingId: {
      ImageView iconView = ViewFinder.findRequiredView(R.id.mImageViewIcon, rootView);
      if (iconView == null) {
        id = R.id.mImageViewIcon;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException before the title
      // is looked up.
      LinearLayout rootViewCasted = (LinearLayout) rootView;
      TextView titleView = ViewFinder.findRequiredView(R.id.mTextViewTitle, rootView);
      if (titleView == null) {
        id = R.id.mTextViewTitle;
        break missingId;
      }
      return new IconTitleBinding(iconView, titleView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

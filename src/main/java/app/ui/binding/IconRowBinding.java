/*
 * Binds an existing row view by finding its icon and title through ViewFinder, and keeps the row
 * itself as the title container. A null lookup ends in a NullPointerException naming the missing
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class IconRowBinding {
  public final ImageView imageView;

  public final LinearLayout titleContainer;

  public final TextView mTextViewTitle;

  public IconRowBinding(ImageView iconView, LinearLayout rootLayout, TextView titleView) {
    this.imageView = iconView;
    this.titleContainer = rootLayout;
    this.mTextViewTitle = titleView;
  }

  public static IconRowBinding bind(View rootView) {
    // id is written only just before each break, so the throw below names the lookup that failed.
    int id;
    missingId: {
      ImageView iconView = ViewFinder.findRequiredView(R.id.mImageViewIcon, rootView);
      if (iconView == null) {
        id = R.id.mImageViewIcon;
        break missingId;
      }
      // The cast runs after the icon check, so a missing icon is reported before a root that is
      // not a LinearLayout, which throws ClassCastException.
      LinearLayout rootViewCasted = (LinearLayout) rootView;
      TextView titleView = ViewFinder.findRequiredView(R.id.mTextViewTitle, rootView);
      if (titleView == null) {
        id = R.id.mTextViewTitle;
        break missingId;
      }
      return new IconRowBinding(iconView, rootViewCasted, titleView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

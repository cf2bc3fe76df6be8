/*
 * Inflates the adapter_thumbnail_list layout under a parent without attaching it and looks up the
 * bookmark button, name, page number and title views in that order. The first null result from
 * ViewFinder throws NullPointerException naming its ID. Otherwise the LinearLayout root, bookmark
 * button, name and page number go into the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class ThumbnailListBinding {
  public final LinearLayout rootLayout;

  public final ImageButton bookmarkButton;

  public final TextView nameView;

  public final TextView pageNumberView;

  public ThumbnailListBinding(LinearLayout rootLayout, ImageButton bookmarkButton,
      TextView nameView, TextView pageNumberView) {
    this.rootLayout = rootLayout;
    this.bookmarkButton = bookmarkButton;
    this.nameView = nameView;
    this.pageNumberView = pageNumberView;
  }

  public static ThumbnailListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.adapter_thumbnail_list, parent, false);
    // id is assigned just before each break, so the throw names the failing lookup. If both the
    // name and title views are missing, the message names mTextViewName.
    int id;
    missingId: {
      ImageButton bookmarkButton = ViewFinder.findRequiredView(R.id.mImageButtonBookmark, rootView);
      if (bookmarkButton == null) {
        id = R.id.mImageButtonBookmark;
        break missingId;
      }
      TextView nameView = ViewFinder.findRequiredView(R.id.mTextViewName, rootView);
      if (nameView == null) {
        id = R.id.mTextViewName;
        break missingId;
      }
      TextView pageNumberView = ViewFinder.findRequiredView(R.id.mTextViewPageNumber, rootView);
      if (pageNumberView == null) {
        id = R.id.mTextViewPageNumber;
        break missingId;
      }
      // The title view must exist for inflate to succeed.
      TextView titleView = ViewFinder.findRequiredView(R.id.mTextViewTitle, rootView);
      if (titleView == null) {
        id = R.id.mTextViewTitle;
        break missingId;
      }
      // The root cast comes only after all four lookups succeed, so a missing view is reported
      // before a root that is not a LinearLayout.
      return new ThumbnailListBinding((LinearLayout) rootView, bookmarkButton, nameView, pageNumberView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

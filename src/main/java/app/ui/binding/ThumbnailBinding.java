/*
 * Inflates the adapter_thumbail layout under a parent without attaching it, then looks up four
 * views in order: cover image, arrow image, page number text and select border. The first null
 * result stops the chain and throws NullPointerException with that view's resource name. Otherwise
 * the LinearLayout root and three of the views go into the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class ThumbnailBinding {
  public final LinearLayout rootLayout;

  public final ImageView coverImageView;

  public final TextView pageNumberView;

  public final ImageView selectBorderView;

  public ThumbnailBinding(LinearLayout rootLayout, ImageView coverImageView,
      TextView pageNumberView, ImageView selectBorderView) {
    this.rootLayout = rootLayout;
    this.coverImageView = coverImageView;
    this.pageNumberView = pageNumberView;
    this.selectBorderView = selectBorderView;
  }

  public static ThumbnailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.adapter_thumbail, parent, false);
    // id is set only on the failure path, just before each break. For example, a layout lacking
    // mPageNumberTextView ends with id equal to that ID and a message naming it.
    int id;
    missingId: {
      ImageView coverImageView = ViewFinder.findRequiredView(R.id.mCoverImageView, rootView);
      if (coverImageView == null) {
        id = R.id.mCoverImageView;
        break missingId;
      }
      // The arrow image must be present for inflate to succeed.
      ImageView imageViewArrow = ViewFinder.findRequiredView(R.id.mImageViewArrow, rootView);
      if (imageViewArrow == null) {
        id = R.id.mImageViewArrow;
        break missingId;
      }
      TextView pageNumberView = ViewFinder.findRequiredView(R.id.mPageNumberTextView, rootView);
      if (pageNumberView == null) {
        id = R.id.mPageNumberTextView;
        break missingId;
      }
      ImageView selectBorderView = ViewFinder.findRequiredView(R.id.selectBorder, rootView);
      if (selectBorderView == null) {
        id = R.id.selectBorder;
        break missingId;
      }
      // The LinearLayout cast comes last, so missing views are reported before a wrong root type.
      return new ThumbnailBinding((LinearLayout) rootView, coverImageView, pageNumberView, selectBorderView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Binds the views of a listing screen from activity_listing. inflate builds the layout and passes
 * its root to bind, which looks up nine child views by ID in a labeled block. The first missing
 * view ends the block and bind throws with that ID's resource name; otherwise it casts the root to
 * CoordinatorLayout and builds the binding. The root is used twice, as root and as
 * mCoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import views.ViewFinder;

/**
 * Views of a listing screen (activity_listing): the cover, title and like row, the category and
 * listing lists, the category spinner and the back button.
 */
public final class ListingBinding {
  /**
   * Same object as mCoordinatorLayout; bind passes the root for both.
   */
  public final CoordinatorLayout root;

  public final ImageButton backButton;

  public final RecyclerView categoryRecycler;

  public final Spinner categorySpinner;

  public final ImageView cover;

  public final ImageView likeIcon;

  /**
   * Layout of the like row, looked up under R.id.categoryLike rather than an ID named after the
   * field.
   */
  public final LinearLayout likeLayout;

  public final TextView likeText;

  public final RecyclerView listingRecycler;

  public final CoordinatorLayout mCoordinatorLayout;

  public final TextView titleText;

  /**
   * Stores each reference as given; root and mCoordinatorLayout are separate parameters but bind
   * fills both with the same view.
   */
  public ListingBinding(CoordinatorLayout root, ImageButton backButton,
      RecyclerView categoryRecycler, Spinner categorySpinner, ImageView cover, ImageView likeIcon, LinearLayout likeLayout,
      TextView likeText, RecyclerView listingRecycler, CoordinatorLayout mCoordinatorLayout,
      TextView titleText) {
    this.root = root;
    this.backButton = backButton;
    this.categoryRecycler = categoryRecycler;
    this.categorySpinner = categorySpinner;
    this.cover = cover;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
    this.listingRecycler = listingRecycler;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent.
   */
  public static ListingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_listing and binds its views; a missing view throws NullPointerException
   * naming its ID.
   */
  public static ListingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_listing, parent, attachToParent);
    return bind(rootView);
  }

  /** Finds each view under rootView; the first missing one throws, naming its ID. */
  public static ListingBinding bind(View rootView) {
    // id keeps the ID looked up last, so after a break it names the missing view.
    int id;
    // Any null lookup breaks out past the return to the throw; reaching the return means all nine
    // views were found.
    missingId: {
      // backButton is found under R.id.mImageButtonBack, not under an ID named after the field;
      // renaming either side must keep the pair matched.
      id = R.id.mImageButtonBack;
      // The cast runs before the null check; a view with this ID but another class throws
      // ClassCastException rather than the missing-view error.
      ImageButton backButtonView = (ImageButton) ViewFinder.findChildViewById(id, rootView);
      if (backButtonView == null) {
        break missingId;
      }
      id = R.id.categoryRecycler;
      RecyclerView categoryRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (categoryRecyclerView == null) {
        break missingId;
      }
      id = R.id.categorySpinner;
      Spinner categorySpinnerView = (Spinner) ViewFinder.findChildViewById(id, rootView);
      if (categorySpinnerView == null) {
        break missingId;
      }
      id = R.id.cover;
      ImageView coverView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (coverView == null) {
        break missingId;
      }
      id = R.id.likeIcon;
      ImageView likeIconView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (likeIconView == null) {
        break missingId;
      }
      // Lookup order decides which ID is reported; with both categoryLike and titleText absent,
      // the block breaks here and the message names categoryLike.
      id = R.id.categoryLike;
      LinearLayout likeLayoutView = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (likeLayoutView == null) {
        break missingId;
      }
      id = R.id.likeText;
      TextView likeTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (likeTextView == null) {
        break missingId;
      }
      // The listing list is checked after the like row and before the title.
      id = R.id.listingRecycler;
      RecyclerView listingRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (listingRecyclerView == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleTextView == null) {
        break missingId;
      }
      // The root is not looked up by ID; rootView itself is cast and must be a CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;
      // root is passed twice, for root and for mCoordinatorLayout, so both fields hold the same
      // object.
      return new ListingBinding(root, backButtonView, categoryRecyclerView, categorySpinnerView, coverView,
          likeIconView, likeLayoutView, likeTextView, listingRecyclerView, root, titleTextView);
    }
    // Reached only through a break; getResourceName turns the saved numeric ID into its full
    // resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by that resource name, naming the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}

/*
 * Gathers the search screen's widgets into final fields, set once by the constructor, for the
 * activity and its listeners to use.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the search screen (activity_search): the search field, its two buttons, the results
 * and the toolbar.
 */
public final class ActivitySearchBinding {
  public final CoordinatorLayout mCoordinatorLayout;

  public final EditText mEditTextSearch;

  /**
   * EditorActionListener kind 3 passes this button to SearchActivity.onClick. Its handling
   * therefore also runs when the keyboard's action key is pressed in the search field.
   */
  public final ImageButton mImageButton;

  public final ImageButton mImageButtonClose;

  public final RecyclerView mRecyclerView;

  public final Toolbar mToolbar;

  /**
   * rootView and mCoordinatorLayout have the same type, so swapping the first two arguments
   * compiles but binds the wrong view.
   */
  public ActivitySearchBinding(CoordinatorLayout rootView, CoordinatorLayout mCoordinatorLayout,
      EditText mEditTextSearch, ImageButton mImageButton, ImageButton mImageButtonClose,
      RecyclerView mRecyclerView, Toolbar mToolbar) {
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEditTextSearch = mEditTextSearch;
    this.mImageButton = mImageButton;
    this.mImageButtonClose = mImageButtonClose;
    this.mRecyclerView = mRecyclerView;
    this.mToolbar = mToolbar;
  }
}

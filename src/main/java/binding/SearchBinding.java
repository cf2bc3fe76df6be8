/*
 * Holds the search tab's views as final fields for the code that runs the search screen. Every
 * view arrives already found, and the constructor stores each one it keeps without checking any of
 * them for null.
 */
package binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of the search tab (fragment_search): the search field, the results container, the keyword
 * panel and list, the language choice, the loading animation and the result list.
 */
public final class SearchBinding {
  public final CoordinatorLayout mCoordinatorLayout;

  public final EditText mEditTextSearch;

  public final FrameLayout resultsContainer;

  public final FrameLayout mFrameLayoutKeyword;

  public final ImageView mImageButtonLanguage;

  public final ImageView mImageViewRemove;

  public final LottieAnimationView mLoading;

  public final RecyclerView mRecyclerView;

  public final RecyclerView mRecyclerViewKeyword;

  public final Spinner mSpinnerLanguage;

  /**
   * Arguments follow the field types in declaration order, not the layout. A caller that swaps two
   * views of the same type, such as the two FrameLayouts or the two RecyclerViews, still compiles
   * but binds the wrong view.
   */
  public SearchBinding(CoordinatorLayout rootView, CoordinatorLayout mCoordinatorLayout,
      EditText mEditTextSearch, FrameLayout resultsContainer, FrameLayout mFrameLayoutKeyword,
      ImageView mImageButtonLanguage, ImageView mImageViewRemove, LottieAnimationView mLoading,
      RecyclerView mRecyclerView, RecyclerView mRecyclerViewKeyword, Spinner mSpinnerLanguage) {
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mEditTextSearch = mEditTextSearch;
    this.resultsContainer = resultsContainer;
    this.mFrameLayoutKeyword = mFrameLayoutKeyword;
    this.mImageButtonLanguage = mImageButtonLanguage;
    this.mImageViewRemove = mImageViewRemove;
    this.mLoading = mLoading;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerViewKeyword = mRecyclerViewKeyword;
    this.mSpinnerLanguage = mSpinnerLanguage;
  }
}

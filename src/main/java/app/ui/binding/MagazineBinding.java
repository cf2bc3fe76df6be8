/*
 * Gives the home screen's views as final fields, set once when the binding is built, so code
 * reaches the tab buttons, the content frame and the language list without repeated lookups.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the home screen (fragment_main): the four tab buttons, the content frame and the
 * language list; the toolbar is a separate binding.
 */
public final class MagazineBinding {
  public final FrameLayout mArticle;

  public final CoordinatorLayout mCoordinatorLayout;

  public final FrameLayout mFrameLayout;

  public final FrameLayout mHome;

  public final FrameLayout mMore;

  public final RecyclerView mRecyclerViewLanguage;

  public final FrameLayout mSearch;

  /**
   * Stores the given views without checking them; the caller must first find each one in the
   * inflated layout, and a null argument leaves that field null.
   */
  public MagazineBinding(CoordinatorLayout rootView, ToolbarSpinnerBinding includedToolbar,
      FrameLayout mArticle, CoordinatorLayout mCoordinatorLayout, FrameLayout mFrameLayout,
      FrameLayout mHome, FrameLayout mMore, RecyclerView mRecyclerViewLanguage,
      FrameLayout mSearch) {
    this.mArticle = mArticle;
    this.mCoordinatorLayout = mCoordinatorLayout;
    this.mFrameLayout = mFrameLayout;
    this.mHome = mHome;
    this.mMore = mMore;
    this.mRecyclerViewLanguage = mRecyclerViewLanguage;
    this.mSearch = mSearch;
  }
}

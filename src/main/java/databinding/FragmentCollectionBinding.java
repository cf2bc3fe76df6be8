/*
 * Keeps the widgets of the collection tab as final fields, set once by the constructor. Screen
 * code switches between the issue and article tabs, toggles edit mode and re-sorts the list
 * through these references.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DescriptionBinding;

/**
 * Views of the collection tab (fragment_collection): the issue/article tabs, the edit action, the
 * sort row and the collection list; the empty-library text is a separate binding.
 */
public final class FragmentCollectionBinding {
  public final CoordinatorLayout root;

  /**
   * Despite the LinearLayout-style name, this field is a CoordinatorLayout, the same type as root.
   */
  public final CoordinatorLayout mLinnerLayoutContainer;

  public final LinearLayout mLinnerLayoutSort;

  public final RecyclerView mRecyclerViewCollection;

  public final TextView mTextViewArticle;

  public final TextView mTextViewEdit;

  public final TextView mTextViewIssue;

  /**
   * mTextViewSortAlphabet and mTextViewSortDate are the two sort choices shown in
   * mLinnerLayoutSort.
   */
  public final TextView mTextViewSortAlphabet;

  public final TextView mTextViewSortDate;

  /**
   * The DescriptionBinding comes second but is kept in no field here, so later arguments are
   * shifted by one against the field order.
   */
  public FragmentCollectionBinding(CoordinatorLayout root, DescriptionBinding emptyLibraryV2,
      CoordinatorLayout mLinnerLayoutContainer, LinearLayout mLinnerLayoutSort,
      RecyclerView mRecyclerViewCollection, TextView mTextViewArticle, TextView mTextViewEdit,
      TextView mTextViewIssue, TextView mTextViewSortAlphabet, TextView mTextViewSortDate) {
    this.root = root;
    this.mLinnerLayoutContainer = mLinnerLayoutContainer;
    this.mLinnerLayoutSort = mLinnerLayoutSort;
    this.mRecyclerViewCollection = mRecyclerViewCollection;
    this.mTextViewArticle = mTextViewArticle;
    this.mTextViewEdit = mTextViewEdit;
    this.mTextViewIssue = mTextViewIssue;
    this.mTextViewSortAlphabet = mTextViewSortAlphabet;
    this.mTextViewSortDate = mTextViewSortDate;
  }
}

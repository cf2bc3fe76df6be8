/*
 * Holds the subscription bottom sheet's views as final fields, a submit button, a title and price,
 * a list and three LinearLayout groups, so the sheet's code can fill and toggle them directly.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the subscription bottom sheet (subscription_bottom_sheet_fragment).
 */
public final class SubscriptionBottomSheetFragmentBinding {
  public final Button mButtonSubmit;

  public final LinearLayout mLinearLayoutAnd;

  public final LinearLayout mLinearLayoutList;

  public final LinearLayout mLinnerLayoutContainer;

  public final RecyclerView mRecyclerView;

  public final TextView mTextViewPrice;

  public final TextView mTextViewTitle;

  /**
   * Assigns each argument to its field without null checks; the three LinearLayouts and two
   * TextViews are positional, so swapping two of a kind still compiles and mixes up their fields.
   */
  public SubscriptionBottomSheetFragmentBinding(ConstraintLayout rootView, Button mButtonSubmit,
      LinearLayout mLinearLayoutAnd, LinearLayout mLinearLayoutList,
      LinearLayout mLinnerLayoutContainer, RecyclerView mRecyclerView, TextView mTextViewPrice,
      TextView mTextViewTitle) {
    this.mButtonSubmit = mButtonSubmit;
    this.mLinearLayoutAnd = mLinearLayoutAnd;
    this.mLinearLayoutList = mLinearLayoutList;
    this.mLinnerLayoutContainer = mLinnerLayoutContainer;
    this.mRecyclerView = mRecyclerView;
    this.mTextViewPrice = mTextViewPrice;
    this.mTextViewTitle = mTextViewTitle;
  }
}

/*
 * Keeps one plan row's views in final fields, so the code that shows a plan can set its texts and
 * fill its details list directly.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of one subscription plan (adapter_subscription_plan_v2): the drop-down header, the details
 * list and the date, price and title.
 */
public final class PlanItemBinding {
  public final LinearLayout root;

  public final FrameLayout header;

  public final RecyclerView mRecyclerViewDetails;

  public final TextView mTextViewDate;

  public final TextView mTextViewPrice;

  public final TextView mTextViewTitle;

  /**
   * Assigns each argument to its field without checks, so all six views must come from the same
   * inflated row.
   */
  public PlanItemBinding(LinearLayout root, FrameLayout header, RecyclerView mRecyclerViewDetails,
      TextView mTextViewDate, TextView mTextViewPrice, TextView mTextViewTitle) {
    this.root = root;
    this.header = header;
    this.mRecyclerViewDetails = mRecyclerViewDetails;
    this.mTextViewDate = mTextViewDate;
    this.mTextViewPrice = mTextViewPrice;
    this.mTextViewTitle = mTextViewTitle;
  }
}

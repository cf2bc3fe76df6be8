package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same field set as RecyclerListBinding: root LinearLayout, RecyclerView, clear and title texts, all
 * passed in by the caller.
 */
public final class RecyclerListWithDetailsBinding {
  public final LinearLayout rootLayout;

  public final RecyclerView mRecyclerView;

  public final TextView mTextViewClear;

  public final TextView mTextViewTitle;

  public RecyclerListWithDetailsBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      TextView clearView, TextView titleView) {
    this.rootLayout = rootLayout;
    this.mRecyclerView = recyclerView;
    this.mTextViewClear = clearView;
    this.mTextViewTitle = titleView;
  }
}

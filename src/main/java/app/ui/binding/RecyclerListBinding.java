package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen's root LinearLayout, its RecyclerView and the clear and title text views,
 * all supplied by the caller.
 */
public final class RecyclerListBinding {
  public final LinearLayout rootLayout;

  public final RecyclerView mRecyclerView;

  public final TextView mTextViewClear;

  public final TextView mTextViewTitle;

  public RecyclerListBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      TextView clearView, TextView titleView) {
    this.rootLayout = rootLayout;
    this.mRecyclerView = recyclerView;
    this.mTextViewClear = clearView;
    this.mTextViewTitle = titleView;
  }
}

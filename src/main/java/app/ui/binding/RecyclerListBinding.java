package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list screen's root LinearLayout, its RecyclerView and the title and footer text views,
 * all supplied by the caller.
 */
public final class RecyclerListBinding {
  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView footerView;

  public RecyclerListBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      TextView titleView, TextView footerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.footerView = footerView;
  }
}

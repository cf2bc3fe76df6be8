package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same field set as RecyclerListBinding: root LinearLayout, RecyclerView, title and footer, all
 * passed in by the caller.
 */
public final class RecyclerListWithDetailsBinding {
  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView footerView;

  public RecyclerListWithDetailsBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      TextView titleView, TextView footerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.footerView = footerView;
  }
}

package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a list plus a header bound through IconTitleBinding, under a LinearLayout root.
 */
public final class NestedListBinding {
  public final LinearLayout rootLayout;

  public final IconTitleBinding header;

  public final RecyclerView recyclerView;

  public NestedListBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      IconTitleBinding header) {
    this.rootLayout = rootLayout;
    this.header = header;
    this.recyclerView = recyclerView;
  }
}

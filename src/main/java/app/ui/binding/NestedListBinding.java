/*
 * Holds a LinearLayout root, a RecyclerView and an IconTitleBinding header, so the header's icon
 * and title are reached through mIncludeTitle. The constructor takes the RecyclerView before the
 * header.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListBinding {
  public final LinearLayout rootLayout;

  public final IconTitleBinding mIncludeTitle;

  public final RecyclerView mRecyclerView;

  public NestedListBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      IconTitleBinding header) {
    this.rootLayout = rootLayout;
    this.mIncludeTitle = header;
    this.mRecyclerView = recyclerView;
  }
}

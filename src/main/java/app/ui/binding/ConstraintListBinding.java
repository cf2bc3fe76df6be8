package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView and its ConstraintLayout root, both passed in.
 */
public final class ConstraintListBinding {
  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;

  public ConstraintListBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }
}

/*
 * Holds a ConstraintLayout root and a RecyclerView that the caller provides; both fields are final
 * and are set once in the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintListBinding {
  public final ConstraintLayout root;

  public final RecyclerView mRecyclerViewCampaign;

  public ConstraintListBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
    this.root = rootLayout;
    this.mRecyclerViewCampaign = recyclerView;
  }
}

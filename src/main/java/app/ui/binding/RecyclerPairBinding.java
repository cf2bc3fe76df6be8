/*
 * Holds two RecyclerViews given by the caller; the constructor's second argument is stored as
 * mRecyclerView.
 */
package app.ui.binding;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding {
  public final RecyclerView firstRecyclerView;

  public final RecyclerView mRecyclerView;

  public RecyclerPairBinding(RecyclerView firstRecyclerView, RecyclerView secondRecyclerView) {
    this.firstRecyclerView = firstRecyclerView;
    this.mRecyclerView = secondRecyclerView;
  }
}

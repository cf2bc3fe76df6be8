/*
 * Bundles a coordinator layout with an image view, a RecyclerView and a title text view, all found
 * by the caller. The class only stores these references and builds no views itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CoordinatorImageListBinding {
  public final CoordinatorLayout rootLayout;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public CoordinatorImageListBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      ImageView imageView, RecyclerView recyclerView, TextView titleView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }
}

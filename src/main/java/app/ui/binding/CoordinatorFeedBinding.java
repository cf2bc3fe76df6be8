package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import views.ViewFinder;

/**
 * Keeps the coordinator layout and its RecyclerView: the binding of activity_my_library.
 */
public final class CoordinatorFeedBinding {
  public final CoordinatorLayout root;

  public final CoordinatorLayout mCoordinatorLayout;

  public final RecyclerView mRecyclerView;

  public CoordinatorFeedBinding(CoordinatorLayout rootView, CoordinatorLayout rootLayout,
      RecyclerView recyclerView) {
    this.root = rootView;
    this.mCoordinatorLayout = rootLayout;
    this.mRecyclerView = recyclerView;
  }

  /**
   * Inflates activity_my_library with no parent. A missing list throws NullPointerException naming
   * its ID; the root doubles as mCoordinatorLayout.
   */
  public static CoordinatorFeedBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_my_library, null, false);
    int id = R.id.mRecyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
    if (recyclerView == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    return new CoordinatorFeedBinding(root, root, recyclerView);
  }
}

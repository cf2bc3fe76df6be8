/*
 * Keeps the magazines-to-follow page's views in final fields set once: the coordinator root, the
 * magazine list, the language spinner, the description text and the selection count.
 */
package app.ui.binding;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the magazines-to-follow page (fragment_magazines_to_follow): the list, the language
 * spinner, the description and the selection count.
 */
public final class FragmentMagazinesToFollowBinding {
  public final CoordinatorLayout root;

  public final RecyclerView recyclerView;

  public final Spinner spinner;

  public final TextView description;

  /**
   * Text separate from description, so the count can be changed without touching the description.
   */
  public final TextView selectionCount;

  /**
   * Stores the root, list, spinner and two texts as given.
   */
  public FragmentMagazinesToFollowBinding(CoordinatorLayout root,
      IconTitleBinding mIncludeTextViewTitle, RecyclerView recyclerView, Spinner spinner,
      TextView description, TextView selectionCount) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.description = description;
    this.selectionCount = selectionCount;
  }
}

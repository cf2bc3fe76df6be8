/*
 * Gathers the favourites tab's followed-categories and followed-magazines views in final fields,
 * each list with its own title and edit text.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the favourites tab (fragment_favorites): the followed categories and magazines, each
 * with a title and an edit action; the empty-library texts are a separate binding. {@code root}
 * is the followed lists' own root (mLinearLayout), which the fragment hides while both are empty;
 * the saved issues and the empty-library texts sit outside it.
 */
public final class FavoritesBinding {
  public final LinearLayout root;

  /**
   * Category list, matched by categoryTitle and categoryEdit; the magazine list has the same pair.
   */
  public final RecyclerView categoryRecycler;

  public final RecyclerView magazineRecycler;

  public final TextView categoryEdit;

  public final TextView categoryTitle;

  public final TextView magazineEdit;

  public final TextView magazineTitle;

  public FavoritesBinding(CoordinatorLayout root, TextPairBinding mEmptyLibrary,
      LinearLayout mLinearLayout, RecyclerView categoryRecycler, RecyclerView magazineRecycler,
      TextView categoryEdit, TextView categoryTitle, TextView magazineEdit,
      TextView magazineTitle) {
    // The parameter named root is a CoordinatorLayout, but the field holds mLinearLayout, which
    // matches its LinearLayout type.
    this.root = mLinearLayout;
    this.categoryRecycler = categoryRecycler;
    this.magazineRecycler = magazineRecycler;
    this.categoryEdit = categoryEdit;
    this.categoryTitle = categoryTitle;
    this.magazineEdit = magazineEdit;
    this.magazineTitle = magazineTitle;
  }
}

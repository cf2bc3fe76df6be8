/*
 * Keeps the views of one category tile as final fields, so an adapter can bind a category's image,
 * title and follow state without looking views up again.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one category tile on the follow page (adapter_category): the selection frame, the
 * background image, the follow mark and the title.
 */
public final class AdapterCategoryBinding {
  public final FrameLayout root;

  public final FrameLayout selectedFrame;

  public final ImageView background;

  public final ImageView folow;

  public final TextView title;

  /**
   * Both root and selectedFrame are FrameLayouts; the argument order alone tells them apart.
   */
  public AdapterCategoryBinding(FrameLayout root, FrameLayout selectedFrame, ImageView background,
      ImageView folow, TextView title) {
    this.root = root;
    this.selectedFrame = selectedFrame;
    this.background = background;
    this.folow = folow;
    this.title = title;
  }
}

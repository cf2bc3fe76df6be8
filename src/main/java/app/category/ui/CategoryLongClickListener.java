/*
 * Long-press handler for one category tile. It holds the tile's category, its bind-time position
 * and the optional listener that CategoryAdapter gave it, and on a long press it reports the
 * category and position through onCategoryClick.
 */
package app.category.ui;

import android.view.View;

import app.banner.model.BannerInfo;

import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////
// CategoryLongClickListener
///////////////////////////////////////////////////////////////////////////
public final class CategoryLongClickListener implements View.OnLongClickListener {

    public final CategoryAdapter.CategoryListener listener;
    public final BannerInfo category;
    public final int position;

    public CategoryLongClickListener(int position, BannerInfo category, CategoryAdapter.CategoryListener listener) {
        this.listener = listener;
        this.category = category;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Fails when category is null, even if there is no listener to call.
        Intrinsics.checkNotNullParameter(this.category, "$category");
        if (this.listener != null) {
            this.listener.onCategoryClick(this.category, this.position);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

}

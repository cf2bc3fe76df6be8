/*
 * Shows a list of BannerInfo categories in a RecyclerView, one tile each, with a title, a
 * background image and, for active categories, a follow icon and a selection frame.
 * onCreateViewHolder inflates the tile layout and collects its four child views into an
 * AdapterCategoryBinding held by the view holder. onBindViewHolder fills them from the entry at
 * the given position. Clicks go to a ClickHandler of kind 0, which calls the listener with the
 * bound position.
 */
package app.ui.adapter2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import databinding.AdapterCategoryBinding;

import app.category.follow.CategorySelectionListener;

import images.ImageLoader;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.banner.model.BannerInfo;

import util.JsonUtils;

import views.ViewFinder;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public final ArrayList<BannerInfo> categories;
    public final OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    /**
     * The listener may be null, and ClickHandler then ignores clicks. The list is kept by
     * reference, so getItemCount follows its current size.
     */
    public CategoryAdapter(ArrayList<BannerInfo> categories, CategorySelectionListener categorySelectionListener) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
        this.listener = categorySelectionListener;
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final AdapterCategoryBinding binding;

        public CategoryViewHolder(AdapterCategoryBinding adapterCategoryBinding) {
            super(adapterCategoryBinding.root);
            this.binding = adapterCategoryBinding;
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_category, viewGroup, false);
        // id is updated before each lookup so that, when a view is missing, the exception below
        // names the id that failed.
        int id = R.id.mCategorySelectedFrameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(R.id.mCategorySelectedFrameLayout, view);
        if (frameLayout != null) {
            id = R.id.mImageViewBackground;
            ImageView backgroundImageView = (ImageView) ViewFinder.findView(R.id.mImageViewBackground, view);
            if (backgroundImageView != null) {
                id = R.id.mImageViewCategoryFolow;
                ImageView followImageView = (ImageView) ViewFinder.findView(R.id.mImageViewCategoryFolow, view);
                if (followImageView != null) {
                    id = R.id.mTextViewTitle;
                    TextView textView = (TextView) ViewFinder.findView(R.id.mTextViewTitle, view);
                    if (textView != null) {
                        // Reached only when all four views exist; the root is cast to FrameLayout,
                        // so the layout's root must be one.
                        return new CategoryViewHolder(new AdapterCategoryBinding((FrameLayout) view, frameLayout, backgroundImageView, followImageView, textView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        BannerInfo bannerInfo = (BannerInfo) this.categories.get(position);
        Intrinsics.checkNotNullExpressionValue(bannerInfo, "categories[position]");
        categoryViewHolder.binding.title.setText(bannerInfo.title);
        ImageView mImageViewBackground = categoryViewHolder.binding.background;
        Intrinsics.checkNotNullExpressionValue(mImageViewBackground, "mImageViewBackground");

        ImageLoader.load(mImageViewBackground, bannerInfo.background, R.drawable.placeholder_category_grid, false, 28);
        boolean active = bannerInfo.active;
        View mCategorySelectedFrameLayout = categoryViewHolder.binding.selectedFrame;
        ImageView mImageViewCategoryFolow = categoryViewHolder.binding.folow;
        int color;
        // Both branches set both visibilities because holders are reused: a tile last bound as
        // active would otherwise keep its icon and frame.
        if (active) {
            mImageViewCategoryFolow.setVisibility(View.VISIBLE);
            mCategorySelectedFrameLayout.setVisibility(View.VISIBLE);
            color = Color.WHITE;
        } else {
            // GONE removes the views from layout rather than just hiding them.
            mImageViewCategoryFolow.setVisibility(View.GONE);
            mCategorySelectedFrameLayout.setVisibility(View.GONE);
            // lightTextColor must be a colour string that Color.parseColor accepts, such as
            // #RRGGBB; otherwise binding throws IllegalArgumentException.
            color = Color.parseColor(bannerInfo.lightTextColor);
        }
        categoryViewHolder.binding.title.setTextColor(color);

        // The position is fixed when the row is bound, so if the list changes without a rebind,
        // the click reports the old index.
        ClickHandler clickHandler = new ClickHandler(this.listener, position, 0);
        categoryViewHolder.binding.root.setOnClickListener(clickHandler);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}

/*
 * Shows a list of BannerInfo categories as fixed-width tiles in a RecyclerView. onCreateViewHolder
 * inflates the category layout, requires its background image, blur image and title views, and
 * wraps them in a FrameImagesTextBinding held by a CategoryViewHolder. onBindViewHolder then fills
 * those views from the item at the position and attaches a click handler built from the listener
 * and that position. The list is used as given, so changes to it appear only once the RecyclerView
 * rebinds its rows.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;
import images.ImageLoader;

import java.util.ArrayList;

import util.JsonUtils;
import views.ViewFinder;

import app.banner.model.BannerInfo;
import kotlin.Unit;
import app.ui.adapter2.ClickHandler;
import app.ui.binding.FrameImagesTextBinding;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final ArrayList<BannerInfo> categories;
    /**
     * Width in pixels applied to every tile's layout params; the height wraps its content.
     */
    public final int itemWidth;
    public final OnCategoryClickListener listener;

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final FrameImagesTextBinding binding;

        public CategoryViewHolder(FrameImagesTextBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public CategoryAdapter(ArrayList<BannerInfo> arrayList, int itemWidth, OnCategoryClickListener listener) {
        Intrinsics.checkNotNullParameter(arrayList, "categories");
        this.categories = arrayList;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = JsonUtils.inflate(parent, "parent", R.layout.adapter_listing_category, parent, false);
        // id always names the view looked up last, so the exception below reports the first
        // missing one; if only the blur view is absent, id is mImageViewBlur when the throw is
        // reached.
        int id = R.id.mImageViewBackground;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.mImageViewBackground, root);
        if (imageView != null) {
            id = R.id.mImageViewBlur;
            ImageView blur = (ImageView) ViewFinder.find(R.id.mImageViewBlur, root);
            if (blur != null) {
                id = R.id.mTextViewTitle;
                TextView title = (TextView) ViewFinder.find(R.id.mTextViewTitle, root);
                if (title != null) {
                    // The root of the layout must be a FrameLayout, otherwise this cast fails.
                    FrameLayout layout = (FrameLayout) root;
                    FrameImagesTextBinding binding = new FrameImagesTextBinding(layout, imageView, blur, title);
                    // -2 is WRAP_CONTENT, so only the width is fixed.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemWidth, -2);
                    layout.setLayoutParams(params);
                    return new CategoryViewHolder(binding);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder holder2 = (CategoryViewHolder) holder;
        Object item = this.categories.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "categories[position]");
        BannerInfo category = (BannerInfo) item;
        FrameImagesTextBinding binding = holder2.binding;
        ImageView image = binding.firstImageView;
        Intrinsics.checkNotNullExpressionValue(image, "mImageViewBackground");
        ImageLoader.load(image, category.background, R.drawable.placeholder_category, false, 28);
        // 8 is GONE and 0 is VISIBLE: the blur overlay is hidden for categories already seen.
        int visibility = category.seen ? 8 : 0;
        binding.secondImageView.setVisibility(visibility);
        binding.mTextViewTitle.setText(category.title);
        // Color.parseColor throws IllegalArgumentException when lightTextColor is not a recognised
        // color string.
        binding.mTextViewTitle.setTextColor(Color.parseColor(category.lightTextColor));
        binding.root.setOnClickListener(new ClickHandler(this.listener, position, 2));
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    public interface OnCategoryClickListener {
        Unit onCategoryClick(int index);


    }
}

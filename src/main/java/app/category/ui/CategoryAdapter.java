/*
 * Feeds a RecyclerView one tile per BannerInfo in the categories list. onCreateViewHolder inflates
 * the tile layout, checks that its three required views are present, sizes the tile to columnWidth
 * and wraps the views in a FrameIconLabelBinding held by CategoryViewHolder. onBindViewHolder then
 * fills the icon and title and attaches a tap handler and a long-press handler, which both receive
 * the same CategoryListener and category. The list is read on each call rather than copied.
 */
package app.category.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.model.BannerInfo;
import app.dialog.ClickDispatcher;
import images.ImageLoader;
import util.JsonUtils;
import app.ui.binding.FrameIconLabelBinding;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.Unit;

///////////////////////////////////////////////////////////////////////////
// CategoryAdapter
///////////////////////////////////////////////////////////////////////////
public final class CategoryAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given, not copied; getItemCount and onBindViewHolder read it on every call.
     */
    public final ArrayList<BannerInfo> categories;
    /**
     * Width in pixels given to the layout params of each inflated tile.
     */
    public final int columnWidth;
    /**
     * May be null; it goes to both click handlers, and CategoryLongClickListener skips its call
     * when it is null.
     */
    public final CategoryListener listener;

    public CategoryAdapter(ArrayList<BannerInfo> categories, int columnWidth, CategoryListener listener) {
        super();
        Intrinsics.checkNotNullParameter(categories, "categories");
        this.categories = categories;
        this.columnWidth = columnWidth;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder or throws.
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        Object obj = this.categories.get(position);
        Intrinsics.checkNotNullExpressionValue(obj,
                     "categories[position]");
        BannerInfo category = (BannerInfo) obj;
        CategoryListener listener = this.listener;
        viewHolder.getClass();
        FrameIconLabelBinding binding = viewHolder.binding;
        ImageView iconView = binding.iconView;
        Intrinsics.checkNotNullExpressionValue(iconView, "mImageViewBackground");
        ImageLoader.loadWithPlaceholder(iconView, category.background, R.drawable.placeholder_category, false, 28);
        binding.labelView.setText(category.title);
        // Built on each bind so the handler carries this position's category; setOnClickListener
        // below replaces the handler left by the view's previous item.
        ClickDispatcher clickDispatcher = new ClickDispatcher(16, listener, category);
        View view = binding.rootLayout;
        view.setOnClickListener(clickDispatcher);
        // Captures the bind-time position, which the long-press handler later passes to
        // onCategoryClick.
        view.setOnLongClickListener(new CategoryLongClickListener(position, category, listener));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_categories, parent, false);
        // viewId always holds the id being checked, so when a lookup returns null the exception
        // below names that view, e.g. a missing mTextViewTitle produces "Missing required view
        // with ID: " followed by its full resource name.
        int viewId = R.id.mCategorySelectedFrameLayout;
        // The frame is only checked for presence; the binding casts and uses the inflated root
        // itself as the FrameLayout.
        if ((FrameLayout) views.ViewFinder.z(R.id.mCategorySelectedFrameLayout, view) != null) {
            viewId = R.id.mImageViewBackground;
            ImageView mImageViewBackground = (ImageView) views.ViewFinder.z(R.id.mImageViewBackground, view);
            if (mImageViewBackground != null) {
                viewId = R.id.mTextViewTitle;
                TextView mTextViewTitle = (TextView) views.ViewFinder.z(R.id.mTextViewTitle, view);
                if (mTextViewTitle != null) {
                    FrameIconLabelBinding binding = new FrameIconLabelBinding(
                            (FrameLayout) view, mImageViewBackground, mTextViewTitle);
                    // Width is columnWidth and height is -2, the WRAP_CONTENT value, replacing
                    // whatever params inflation gave the view.
                    view.setLayoutParams(new LinearLayout.LayoutParams(this.columnWidth, -2));
                    return new CategoryViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    ///////////////////////////////////////////////////////////////////////////
// CategoryViewHolder
///////////////////////////////////////////////////////////////////////////
    public static final class CategoryViewHolder
            extends RecyclerView.ViewHolder {

        /**
         * Always 0; the adapter does not override getItemViewType, so every tile shares one view
         * type.
         */
        public static final int viewType = 0;
        public final FrameIconLabelBinding binding;

        public CategoryViewHolder(FrameIconLabelBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
// CategoryListener
///////////////////////////////////////////////////////////////////////////
    public interface CategoryListener {

        /**
         * Called by CategoryLongClickListener with the bound category and its bind-time position.
         */
        Unit onCategoryClick(BannerInfo category,
                             int position);

        /**
         * Receives a deep-link string; CategoryActions forwards it to
         * BaseIssueViewHolder.postText.
         */
        Unit onDeepLink(String str);

    }

}

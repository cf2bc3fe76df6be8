/*
 * Displays a list of DeepLinkItem entries as tappable rows, each with a cover image, a page number
 * and a title, and each sized to a fixed pixel width. onCreateViewHolder inflates the row layout,
 * checks that the three child views exist and wraps them in an IconTwoLabelBinding.
 * onBindViewHolder fills those views from the item at that position and attaches a click handler
 * built from the listener and the item. The adapter reads the list it was given directly, so a
 * caller that changes that list must then notify the adapter.
 */
package issue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.IconTwoLabelBinding;
import app.dialog.ClickDispatcher;
import app.model.deeplink.DeepLinkItem;
import images.ImageLoader;
import util.JsonUtils;
import views.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class InThisIssueAdapter extends RecyclerView.Adapter {

    /**
     * This is the same list object the caller passed in, not a copy, so the owner's later edits
     * show up after a notify call.
     */
    public final ArrayList<DeepLinkItem> items;
    public final ItemClickListener listener;
    /**
     * This is a pixel width, not a count: onCreateViewHolder uses it as the row's LayoutParams
     * width.
     */
    public final int columns;

    public static final class InThisIssueViewHolder extends RecyclerView.ViewHolder {

        public final IconTwoLabelBinding binding;

        public InThisIssueViewHolder(IconTwoLabelBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout._adapter_article, parent, false);
        // Each lookup first stores its ID in id, so when a view is missing the exception below
        // names that one. For example, a found cover with a missing page-number view leaves id at
        // mTextViewArticlePageNumber.
        int id = R.id.mImageViewCover;
        ImageView coverView = (ImageView) ViewFinder.findView(R.id.mImageViewCover, view);
        if (coverView != null) {
            id = R.id.mTextViewArticlePageNumber;
            TextView pageNumberView = (TextView) ViewFinder.findView(R.id.mTextViewArticlePageNumber, view);
            if (pageNumberView != null) {
                id = R.id.mTextViewArticleTitle;
                TextView titleView = (TextView) ViewFinder.findView(R.id.mTextViewArticleTitle, view);
                if (titleView != null) {
                    LinearLayout root = (LinearLayout) view;
                    IconTwoLabelBinding binding = new IconTwoLabelBinding(root, coverView, pageNumberView, titleView);
                    // Replaces the row's layout params so every row is exactly columns pixels wide
                    // and as tall as its content.
                    ViewGroup.LayoutParams lp2 = new LinearLayout.LayoutParams(columns, LinearLayout.LayoutParams.WRAP_CONTENT);

                    root.setLayoutParams(lp2);
                    return new InThisIssueViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        InThisIssueViewHolder viewHolder = (InThisIssueViewHolder) holder;

        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "inThisIssueList[position]");
        DeepLinkItem deepLinkItem = (DeepLinkItem) item;
        ItemClickListener listener = this.listener;
        IconTwoLabelBinding binding = viewHolder.binding;
        ImageView coverView = binding.mImageViewCover;
        // The thumb string serves both as the image source, with placeholder_logo shown meanwhile,
        // and as the view's transition name below.
        ImageLoader.load(coverView, deepLinkItem.thumb, R.drawable.placeholder_logo, false, 28);
        coverView.setTransitionName(deepLinkItem.thumb);
        binding.mTextViewArticleTitle.setText(deepLinkItem.name);
        // order is the int the fragment read from page_number, turned into text here; an entry
        // that was not a JSON object arrives with 0.
        String pageNumber = String.valueOf(deepLinkItem.order);
        binding.mTextViewArticlePageNumber.setText(pageNumber);
        // A fresh click handler on each bind ties the row to this position's item, so a recycled
        // row never keeps an earlier item.
        ClickDispatcher clickListener = new ClickDispatcher(18, listener, deepLinkItem);
        binding.root.setOnClickListener(clickListener);
    }

    public InThisIssueAdapter(ArrayList inThisIssueList, IssueDeepLinkListener listener, int columns) {
        Intrinsics.checkNotNullParameter(inThisIssueList, "inThisIssueList");

        items = inThisIssueList;
        this.listener = listener;
        this.columns = columns;
    }

    public interface ItemClickListener {
        void onDeepLinkClick(@NotNull String deepLink);
    }
}

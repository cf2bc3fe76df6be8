/*
 * Shows a horizontal row of issues, each with a cover, a name and a marker for stored issues.
 * onCreateViewHolder inflates the item layout, checks its three child views and fixes each item to
 * itemWidth. onBindViewHolder loads the cover, sets the name and toggles the marker. Each holder
 * keeps its bound issue and the shared CoverLoader, and a tap anywhere on its row goes to a
 * ClickDispatcher given that holder.
 */
package ui.issues;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.catalog.IssueItem;
import app.errors.ClickDispatcher;
import app.prefs.PurchasePreferences;
import app.ui.binding.LinearImagesTitleBinding;

import util.JsonUtils;

import images.ImageLoader;

import kotlin.Unit;

import views.ViewFinder;

import java.util.ArrayList;

public final class IssueAdapter extends RecyclerView.Adapter {
    public final ArrayList<IssueItem> issues;
    public final int itemWidth;
    public final CoverLoader coverLoader;

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        public final LinearImagesTitleBinding binding;
        public CoverLoader coverLoader;
        public IssueItem issue;

        public IssueViewHolder(LinearImagesTitleBinding binding) {
            super(binding.linearLayout);
            this.binding = binding;
            binding.linearLayout.setOnClickListener(new ClickDispatcher(this, 20));
        }
    }

    public interface CoverLoader {
        Unit loadCover(int i, ImageView imageView);
    }

    /**
     * The loader arrives as an IssueCoverLoader but is kept as the CoverLoader interface; the
     * issues list is stored as given, so changes to it show only after the adapter is notified.
     */
    public IssueAdapter(ArrayList issues, int itemWidth, IssueCoverLoader coverLoader) {
        this.issues = issues;
        this.itemWidth = itemWidth;
        this.coverLoader = coverLoader;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.issues.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
        IssueItem issueItem = this.issues.get(position);
        issueViewHolder.issue = issueItem;
        // Holders are recycled, so both fields are overwritten on every bind; a holder keeps its
        // previous issue until it is rebound.
        issueViewHolder.coverLoader = this.coverLoader;
        LinearImagesTitleBinding linearImagesTitleBinding = issueViewHolder.binding;
        ImageView imageView = linearImagesTitleBinding.firstImageView;
        ImageLoader.load(imageView, issueItem.imageUrl, 0, false, 30);
        linearImagesTitleBinding.textView.setText(issueItem.name);
        // The second image marks issues that are already stored on the device.
        linearImagesTitleBinding.secondImageView.setVisibility(((PurchasePreferences) PurchasePreferences.factory.create()).hasEntry(issueItem.id) ? 0 : 8);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_magazine_horizontal_with_publisher, parent, false);
        // id always holds the id of the view being looked up, so when a lookup fails the final
        // throw names that view; for example, a missing name view reports mTextViewMagazineName.
        int id = R.id.mImageViewCover;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
        if (imageView != null) {
            id = R.id.mImageViewDownloaded;
            ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewDownloaded, view);
            if (imageView2 != null) {
                id = R.id.mTextViewMagazineName;
                TextView textView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMagazineName, view);
                if (textView != null) {
                    LinearImagesTitleBinding linearImagesTitleBinding = new LinearImagesTitleBinding((LinearLayout) view, imageView, imageView2, textView);
                    // Width is fixed to itemWidth and height -2 is WRAP_CONTENT, so every item has
                    // the same width whatever its cover or name length.
                    linearImagesTitleBinding.linearLayout.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, -2));
                    return new IssueViewHolder(linearImagesTitleBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

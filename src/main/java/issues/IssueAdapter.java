/*
 * Adapter that shows one cover tile per IssueItem, with each tile forced to itemWidth and given
 * the height of its content. onBindViewHolder stores the item and listener on the holder, then
 * loads the cover, sets the transition name and both texts, and shows the downloaded marker only
 * when PurchasePreferences has an entry for the issue id. The tile's click listener is set once in
 * the holder's constructor, so a recycled holder keeps it while each bind replaces the holder's
 * issue and listener fields.
 */
package issues;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.IssueItem;
import images.ImageLoader;
import app.errors.ClickDispatcher;
import app.prefs.PurchasePreferences;
import app.ui.binding.MagazineItemBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IssueAdapter extends RecyclerView.Adapter {
    public final ArrayList<IssueItem> issues;
    /**
     * Width in pixels applied to every tile's layout params.
     */
    public final int itemWidth;
    public final IssueListener listener;

    public IssueAdapter(ArrayList<IssueItem> issues, int itemWidth, IssueActions issueActions) {
        this.issues = issues;
        this.itemWidth = itemWidth;
        this.listener = issueActions;
    }

    @Override
    public final int getItemCount() {
        return this.issues.size();
    }

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final MagazineItemBinding binding;
        /**
         * Replaced on every bind; null until the holder is first bound.
         */
        public IssueItem issue;
        public IssueListener listener;

        public IssueViewHolder(MagazineItemBinding view) {
            super(view.frameLayout);
            this.binding = view;
            // Set once at creation, and the ClickDispatcher receives the holder itself rather than
            // an item.
            view.frameLayout.setOnClickListener(new ClickDispatcher(this, 21));
        }
    }

    public interface IssueListener {
        Unit loadImage(int issueId, ImageView imageView);

        void onIssueClick();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        MagazineItemBinding inflate = MagazineItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
        // -2 is WRAP_CONTENT, so tiles share a fixed width but are as tall as their content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2);
        inflate.frameLayout.setLayoutParams(layoutParams);
        return new IssueViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) holder;
        Object obj = this.issues.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "issues[position]");
        issueViewHolder.issue = (IssueItem) obj;
        issueViewHolder.listener = this.listener;
        // The adapter does not override getItemViewType, so the default of 0 applies and this
        // branch always runs.
        if (issueViewHolder.getItemViewType() == 0) {
            MagazineItemBinding magazineItemBinding = issueViewHolder.binding;
            ImageView imageView = magazineItemBinding.coverImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "bind$lambda$2$lambda$1");
            IssueItem issueItem2 = issueViewHolder.issue;
            // issue was assigned a checked non-null value a few lines above, so this check and the
            // ones after it cannot throw on this path.
            if (issueItem2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            ImageLoader.loadImage(imageView, issueItem2.imageUrl, 0, false, 30);
            IssueItem issueItem3 = issueViewHolder.issue;
            if (issueItem3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            // The issue name becomes the shared-element transition name, so two issues with the
            // same name end up with the same one.
            imageView.setTransitionName(issueItem3.name);
            IssueItem issueItem4 = issueViewHolder.issue;
            if (issueItem4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            magazineItemBinding.magazineNameTextView.setText(issueItem4.itemTitle);
            IssueItem issueItem5 = issueViewHolder.issue;
            if (issueItem5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            magazineItemBinding.issueNameTextView.setText(issueItem5.name);
            PurchasePreferences purchasePreferences = (PurchasePreferences) PurchasePreferences.factory.getValue();
            IssueItem issueItem6 = issueViewHolder.issue;
            if (issueItem6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            // 8 is GONE and 0 is VISIBLE: the marker shows only when hasEntry is true for the id,
            // and otherwise it takes up no space.
            magazineItemBinding.downloadedImageView.setVisibility(!purchasePreferences.hasEntry(issueItem6.id) ? 8 : 0);
        }
    }
}

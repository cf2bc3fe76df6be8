/*
 * Binds a list of IssueItem entries to fixed-width magazine cards. onCreateViewHolder sizes each
 * card to itemWidth. onBindViewHolder stores the issue and listener on the holder for its click
 * handler, then fills either the cover and names or the alternate layout, depending on the view
 * type. Position 5 is the only one given the alternate type.
 */
package app.issues.ui2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.IssueItem;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import app.errors.ClickDispatcher;

import java.util.ArrayList;

import app.prefs.PurchasePreferences;

import app.ui.binding.MagazineItemBinding;

import kotlin.Unit;

public final class IssueAdapter extends RecyclerView.Adapter {
    public final ArrayList<IssueItem> issues;
    public final int itemWidth;
    public final IssueListener listener;

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 0;

        public IssueItem issue;

        public IssueListener listener;

        public final MagazineItemBinding binding;

        public IssueViewHolder(MagazineItemBinding magazineItemBinding) {
            super(magazineItemBinding.frameLayout);
            this.binding = magazineItemBinding;
            magazineItemBinding.frameLayout.setOnClickListener(new ClickDispatcher(this, 17));
        }
    }

    public IssueAdapter(ArrayList arrayList, int i10, IssueListenerAdapter issueListenerAdapter) {
        this.issues = arrayList;
        this.itemWidth = i10;
        this.listener = issueListenerAdapter;
    }

    @Override
    public final int getItemCount() {
        return this.issues.size();
    }

    @Override
    public final int getItemViewType(int i10) {
        // Index 5 gets type 1 and every other index gets type 0; for example, a 7-item list shows
        // six covers and one alternate card at index 5.
        return i10 == 5 ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        IssueViewHolder issueViewHolder = (IssueViewHolder) viewHolder;
        Object obj = this.issues.get(i10);
        Intrinsics.checkNotNullExpressionValue(obj, "issues[position]");
        IssueItem issueItem = (IssueItem) obj;
        // The issue and listener are set on every bind, even for type 1, so a recycled holder
        // never keeps the previous row's issue.
        issueViewHolder.issue = issueItem;
        issueViewHolder.listener = this.listener;
        int viewType = issueViewHolder.getItemViewType();
        MagazineItemBinding binding = issueViewHolder.binding;
        if (viewType == 0) {
            ImageView imageView = binding.coverImageView;
            Intrinsics.checkNotNullExpressionValue(imageView, "bind$lambda$2$lambda$1");
            ImageLoader.loadImage(imageView, issueItem.imageUrl, 0, false, 30);
            // The image URL doubles as the transition name, so a transition can match this cover
            // by its URL.
            imageView.setTransitionName(issueItem.imageUrl);
            binding.magazineNameTextView.setText(issueItem.itemTitle);
            binding.issueNameTextView.setText(issueItem.name);
            // The downloaded marker is visible (0) only when PurchasePreferences holds an entry
            // for this issue's id; otherwise it is gone (8).
            int visibility = !((PurchasePreferences) PurchasePreferences.instance.getValue()).hasEntry(issueItem.id) ? 8 : 0;
            binding.downloadedImageView.setVisibility(visibility);
            binding.allLayout.setVisibility(8);
            binding.magazineLayout.setVisibility(0);
        } else {
            // The alternate card swaps which of the two layouts is visible and loads no image.
            binding.allLayout.setVisibility(0);
            binding.magazineLayout.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i10) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        MagazineItemBinding inflate = MagazineItemBinding.inflate(LayoutInflater.from(recyclerView.getContext()), recyclerView);
        // Cards take the adapter's fixed width and wrap their content in height (-2).
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2);
        inflate.frameLayout.setLayoutParams(layoutParams);
        return new IssueViewHolder(inflate);
    }

    /**
     * Callbacks a card can raise: loading its cover image at a position, and sharing.
     */
    public interface IssueListener {
        Unit loadImage(int position, ImageView imageView);

        void onShareClick();
    }
}

/*
 * Adapter that shows a list of issues in a RecyclerView, one item per issue. All items use one
 * inflated layout. getItemViewType marks position 5 as a second type when a banner is present, and
 * onBindViewHolder then shows the layout's "all" section instead of the cover section. Every
 * holder gets the same listener and the issue at its position, and the holder's root view sends
 * clicks to a ClickDispatcher.
 */
package app.issues2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.catalog.IssueItem;
import app.errors.ClickDispatcher;
import images.ImageLoader;
import app.prefs.PurchasePreferences;
import app.ui.binding.MagazineItemBinding;

import java.util.ArrayList;

public final class IssueAdapter extends RecyclerView.Adapter<IssueAdapter.IssueViewHolder> {
    @NonNull
    public final ArrayList<IssueItem> issues;
    public final int columnWidth;
    @NonNull
    public final ItemListener listener;
    public final boolean hasBanner;

    @Override
    public int getItemViewType(int position) {
        // Only position 5 with hasBanner set gives type 1; every other position, and all positions
        // when hasBanner is false, use VIEW_TYPE_ISSUE (0). Example: with hasBanner true and eight
        // issues, position 5 binds as the "all" tile and the other seven as covers.
        return position == 5 && hasBanner ?
                1 :
                IssueViewHolder.VIEW_TYPE_ISSUE;
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType is not read, so both types get the same layout and differ only in which
        // sections onBindViewHolder makes visible.
        MagazineItemBinding binding =
                MagazineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // Each item's width is fixed to columnWidth while its height wraps its content, so all
        // items are equally wide.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.frameLayout.setLayoutParams(params);
        return new IssueViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(IssueViewHolder holder, int position) {
        // Position 5 still takes issues.get(5) in banner mode, so the banner replaces the issue
        // shown there instead of adding a position.
        Object obj0 = issues.get(position);
        Intrinsics.checkNotNullExpressionValue(obj0, "issues[position]");
        IssueItem issue = (IssueItem) obj0;
        // Holder fields are reassigned on every bind because RecyclerView reuses holders across
        // positions.
        holder.issue = issue;
        holder.listener = listener;
        MagazineItemBinding binding = holder.binding;
        if (holder.getItemViewType() == IssueViewHolder.VIEW_TYPE_ISSUE) {
            ImageView coverImageView = binding.coverImageView;
            Intrinsics.checkNotNullExpressionValue(coverImageView, "bind$lambda$2$lambda$1");
            ImageLoader.loadImage(coverImageView, issue.imageUrl, R.drawable.placeholder_magazine, true, 16);
            // Using the issue name as transition name lets a shared-element transition match this
            // cover; two issues with the same name share one name.
            coverImageView.setTransitionName(issue.name);
            binding.magazineNameTextView.setText(issue.itemTitle);
            binding.issueNameTextView.setText(issue.name);
            // The downloaded badge shows only when the purchase preferences hold an entry for this
            // issue id.
            int visibility = ((PurchasePreferences) PurchasePreferences.holder.get()).hasEntry(issue.id) ? View.VISIBLE :
                    View.GONE;
            binding.downloadedImageView.setVisibility(visibility);
            // Both sections get an explicit visibility on each bind, since a reused holder may
            // still carry settings from the other view type.
            binding.allLayout.setVisibility(View.GONE);
            binding.magazineLayout.setVisibility(View.VISIBLE);
        } else {
            binding.allLayout.setVisibility(View.VISIBLE);
            binding.magazineLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only issues is null-checked here; the list is kept by reference, not copied.
     */
    public IssueAdapter(@NonNull ArrayList<IssueItem> issues, int columnWidth, @NonNull ItemListener listener, boolean hasBanner) {
        super();
        Intrinsics.checkNotNullParameter(issues, "issues");
        this.issues = issues;
        this.columnWidth = columnWidth;
        this.listener = listener;
        this.hasBanner = hasBanner;
    }

    @Override
    public int getItemCount() {
        return issues.size();
    }

    /**
     * Click callbacks for an item; onCoverClick receives the cover id and its image view so a
     * transition can start from that view.
     */
    public interface ItemListener {
        @Nullable
        Unit onCoverClick(int index, @NonNull ImageView imageView);

        void onDeepLinkClick();
    }

    /**
     * issue and listener stay null until the first onBindViewHolder call.
     */
    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final MagazineItemBinding binding;
        public IssueItem issue;
        public ItemListener listener;
        public static final int VIEW_TYPE_ISSUE = 0;

        public IssueViewHolder(@NonNull MagazineItemBinding binding) {
            super(binding.frameLayout);
            View frameLayout = binding.frameLayout;
            this.binding = binding;
            // The click listener is set once per holder at creation and receives the holder
            // itself, not the issue or position of any one bind.
            frameLayout.setOnClickListener(new ClickDispatcher(this, 19));
        }
    }
}

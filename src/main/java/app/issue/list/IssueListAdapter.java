/*
 * RecyclerView adapter over a list of IssueItem held by reference. onCreateViewHolder inflates a
 * magazine item binding into an IssueViewHolder. onBindViewHolder fills that holder for one
 * position: it loads the cover by URL, uses the URL as the transition name, sets the title and
 * issue name, and shows the downloaded badge only when purchase preferences have an entry for the
 * issue id. Each bind also hands the holder its issue and the shared thumbnail loader, which the
 * holder's click listener can use.
 */
package app.issue.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import images.ImageLoader;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.catalog.IssueItem;
import kotlin.Unit;
import app.errors.ClickDispatcher;
import app.prefs.PurchasePreferences;
import app.ui.binding.MagazineItemBinding;

public final class IssueListAdapter extends RecyclerView.Adapter {
    public final ArrayList<IssueItem> issues;
    public final ThumbnailLoader thumbnailLoader;

    /**
     * Callback given a position and its cover view. ThumbnailLoaderImpl forwards both to
     * postTransitionCover.
     */
    public interface ThumbnailLoader {
        Unit loadThumbnail(int position, ImageView imageView);
    }

    public IssueListAdapter(ArrayList<IssueItem> issues, ThumbnailLoader thumbnailLoader) {
        super();
        Intrinsics.checkNotNullParameter(issues, "issues");
        this.issues = issues;
        this.thumbnailLoader = thumbnailLoader;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new IssueViewHolder(MagazineItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueViewHolder viewHolder = (IssueViewHolder) holder;
        Object obj = this.issues.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "issues[position]");
        IssueItem issueItem = (IssueItem) obj;
        // Holders are recycled across positions, so the issue and loader are rewritten on every
        // bind rather than only at creation.
        viewHolder.issue = issueItem;
        viewHolder.thumbnailLoader = this.thumbnailLoader;
        MagazineItemBinding bind2 = viewHolder.binding;
        ImageView imageView = bind2.coverImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "bind$lambda$2$lambda$1");
        ImageLoader.load(imageView, issueItem.imageUrl, 0, false, 30);
        // Using the image URL as the transition name gives the cover a name that a destination
        // view can match for shared-element transitions.
        imageView.setTransitionName(issueItem.imageUrl);
        TextView textView = bind2.magazineNameTextView;
        String str = issueItem.itemTitle;
        textView.setText(str);
        TextView textView2 = bind2.issueNameTextView;
        String str2 = issueItem.name;
        textView2.setText(str2);
        // 8 is View.GONE and 0 is View.VISIBLE, so the badge shows only when an entry for this
        // issue id exists.
        int visibility = !((PurchasePreferences)PurchasePreferences.factory.get()).hasEntry(issueItem.id) ? 8 : 0;
        bind2.downloadedImageView.setVisibility(visibility);
    }

    @Override
    public final int getItemCount() {
        // The count is read live from the list, so list changes show only after the adapter is
        // notified.
        return this.issues.size();
    }

    public static final class IssueViewHolder extends RecyclerView.ViewHolder {
        public static final int INITIAL_INDEX;
        public final MagazineItemBinding binding;
        public IssueItem issue;
        public ThumbnailLoader thumbnailLoader;

        public IssueViewHolder(MagazineItemBinding binding) {
            super(binding.frameLayout);
            this.binding = binding;
            // The listener is attached once, when the holder is created, and receives the holder
            // itself rather than a fixed issue.
            binding.frameLayout.setOnClickListener(new ClickDispatcher(this, 18));
        }

        static {
            INITIAL_INDEX = 0;
        }
    }
}

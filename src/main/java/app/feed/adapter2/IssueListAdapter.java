/*
 * Lists IssueItem entries as DownloadItemBinding cards, each showing a cover, the description and
 * the name. A tap on the card goes to IssueTapListener code 0, which calls onIssueOpened. A tap on
 * the selected marker uses code 1, which calls onIssueAction. The marker shows only while
 * selectionMode is true. That field is not final, but existing rows reflect a change only once
 * they are bound again.
 */
package app.feed.adapter2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DownloadItemBinding;

import app.catalog.IssueItem;

import app.collection.DownloadsActionHandler;

import kotlin.jvm.internal.Intrinsics;

import images.ImageLoader;

import java.util.ArrayList;

public final class IssueListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and read by position; its size is the item count.
     */
    public final ArrayList<IssueItem> publications;
    /**
     * Declared as IssueListListener but assigned from a DownloadsActionHandler argument, so that
     * type must implement the interface for this to compile.
     */
    public final IssueListListener listener;
    public boolean selectionMode;

    public static final class IssueListHolder extends RecyclerView.ViewHolder {
        public final DownloadItemBinding binding;

        public IssueListHolder(DownloadItemBinding downloadItemBinding) {
            super(downloadItemBinding.root);
            binding = downloadItemBinding;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueListHolder issueListHolder = (IssueListHolder) holder;
        IssueItem issue = this.publications.get(position);
        Intrinsics.checkNotNullExpressionValue(issue, "publications[position]");
        boolean selectionMode = this.selectionMode;
        boolean isLocked = this.publications.get(position).isLocked;
        DownloadItemBinding binding = issueListHolder.binding;
        ImageView cover = binding.cover;
        Intrinsics.checkNotNullExpressionValue(cover, "v.mImageViewCover");
        ImageLoader.loadImage(cover, issue.imageUrl, 0, false, 30);
        // itemDescription goes into the date view and name into the magazine-name view.
        binding.issueDate.setText(issue.itemDescription);
        binding.magazineName.setText(issue.name);
        IssueListListener issueListListener = this.listener;
        binding.root.setOnClickListener(new IssueTapListener(issueListListener, issue, 0));
        ImageView selected = binding.selected;
        // Marker visibility follows selectionMode: 0 is visible, 8 is gone.
        selected.setVisibility(selectionMode ? 0 : 8);
        selected.setOnClickListener(new IssueTapListener(issueListListener, issue, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Ignores viewType, so every item uses the same card layout.
        DownloadItemBinding inflate = DownloadItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new IssueListHolder(inflate);
    }

    /**
     * publications is checked for null and throws if it is null; the handler may be null.
     */
    public IssueListAdapter(ArrayList<IssueItem> publications, boolean selectionMode, DownloadsActionHandler issueListListener) {
        super();
        Intrinsics.checkNotNullParameter(publications, "publications");
        this.publications = publications;
        this.listener = issueListListener;
        this.selectionMode = selectionMode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.publications.size();
    }

    public interface IssueListListener {
        void onIssueAction(int issueId, String title);

        void onIssueOpened(int issueId);
    }
}

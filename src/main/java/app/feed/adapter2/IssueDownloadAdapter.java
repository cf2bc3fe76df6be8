/*
 * Shows IssueItem downloads in a RecyclerView, one row per item, built from the adapter_downloads
 * layout. onCreateViewHolder resolves each child view by id and throws with the resource name of
 * the first one missing. onBindViewHolder fills the name, title, size and cover and wires the row,
 * the remove text and the selection marker to listeners. Row and remove taps go through
 * IssueClickListener. Marker taps go through CellClickListener mode 1, which flips the marker
 * before notifying. selectionMode decides whether the remove text or the marker shows, and this
 * constructor always sets it to false.
 */
package app.feed.adapter2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.DownloadItemBinding2;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

import images.ImageLoader;

import util.JsonUtils;

import views.ViewFinder;

import java.util.ArrayList;

public final class IssueDownloadAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and indexed by position; its size is the item count.
     */
    public final ArrayList<IssueItem> publications;
    /**
     * May be null; both click classes check it before calling.
     */
    public final IssueActionListener listener;
    public final boolean selectionMode;

    /**
     * Keeps the binding built by hand, so bind and CellClickListener can reach the marker view.
     */
    public static final class IssueDownloadHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
        public final DownloadItemBinding2 binding;

        static {
            viewType = 0;
        }

        public IssueDownloadHolder(DownloadItemBinding2 downloadItemBinding2) {
            super(downloadItemBinding2.root);
            binding = downloadItemBinding2;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IssueDownloadHolder issueDownloadHolder = (IssueDownloadHolder) holder;
        IssueItem issue = this.publications.get(position);
        Intrinsics.checkNotNullExpressionValue(issue, "publications[position]");
        IssueActionListener issueActionListener = this.listener;
        DownloadItemBinding2 binding = issueDownloadHolder.binding;
        binding.issueName.setText(issue.name);
        binding.magazineName.setText(issue.itemTitle);
        // A NaN size skips setText and leaves the size view's existing text unchanged.
        double size = issue.size;
        if (!Double.isNaN(size)) {
            // Uses Java's default double formatting, so 12.5 shows as " | 12.5 mb" and 3.0 as " |
            // 3.0 mb".
            String sizeText = " | " + size + " mb";
            binding.issueSize.setText(sizeText);
        }
        ImageView cover = binding.cover;
        Intrinsics.checkNotNullExpressionValue(cover, "v.mImageViewCover");
        ImageLoader.loadImage(cover, issue.imageUrl, 0, false, 30);
        boolean selectionMode = this.selectionMode;
        TextView remove = binding.remove;
        // The remove text and the marker are exclusive. selectionMode true shows the marker (0)
        // and hides remove (8); false does the reverse.
        remove.setVisibility(selectionMode ? 8 : 0);
        ImageView selected = binding.selected;
        selected.setVisibility(selectionMode ? 0 : 8);
        // The marker's selected state comes from the item's isLocked flag, read again from the
        // list by position.
        selected.setSelected(this.publications.get(position).isLocked);
        binding.root.setOnClickListener(new IssueClickListener(issueActionListener, issue, 0));
        remove.setOnClickListener(new IssueClickListener(issueActionListener, issue, 1));
        // Passes the holder so the click can flip this row's marker, then the listener so it can
        // be notified afterwards.
        selected.setOnClickListener(new CellClickListener(issueDownloadHolder, issueActionListener, issue, position, 1));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_downloads, viewGroup, false);
        // Tracks the id being looked up, so the exception below names the first view that was
        // absent.
        int missingId = R.id.mImageViewCover;
        ImageView cover = (ImageView) ViewFinder.findView(R.id.mImageViewCover, itemView);
        if (cover != null) {
            missingId = R.id.mImageViewSelected;
            ImageView selected = (ImageView) ViewFinder.findView(R.id.mImageViewSelected, itemView);
            if (selected != null) {
                missingId = R.id.mTextViewIssueName;
                TextView issueName = (TextView) ViewFinder.findView(R.id.mTextViewIssueName, itemView);
                if (issueName != null) {
                    missingId = R.id.mTextViewIssueSize;
                    TextView issueSize = (TextView) ViewFinder.findView(R.id.mTextViewIssueSize, itemView);
                    if (issueSize != null) {
                        missingId = R.id.mTextViewMagazineName;
                        TextView magazineName = (TextView) ViewFinder.findView(R.id.mTextViewMagazineName, itemView);
                        if (magazineName != null) {
                            missingId = R.id.mTextViewRemove;
                            TextView remove = (TextView) ViewFinder.findView(R.id.mTextViewRemove, itemView);
                            if (remove != null) {
                                // The root must be a LinearLayout, or this cast throws
                                // ClassCastException.
                                return new IssueDownloadHolder(new DownloadItemBinding2((LinearLayout) itemView, cover, selected, issueName, issueSize, magazineName, remove));
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; missingId still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * publications is checked for null and throws if it is null; the listener may be null.
     */
    public IssueDownloadAdapter(ArrayList<IssueItem> publications, IssueActionListener issueActionListener) {
        super();
        Intrinsics.checkNotNullParameter(publications, "publications");
        this.publications = publications;
        this.listener = issueActionListener;
        this.selectionMode = false;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.publications.size();
    }

    /**
     * onSelectionToggled carries no data, so the receiver gets no id or state with it.
     */
    public interface IssueActionListener {
        void onIssueAction(int issueId, String title);

        void onIssueOpened(int issueId);

        void onSelectionToggled();
    }
}

/*
 * Handles clicks on selection or bookmark toggles for three adapters, with the mode code deciding
 * how the untyped target, item and view fields are cast. Mode 0 serves ArticleAdapter rows, mode 1
 * serves IssueDownloadAdapter items, and any other mode serves an IssueListAdapter.ListViewHolder
 * from app.issues.ui. Callers must pass objects of the types their mode casts to, or the click
 * throws ClassCastException. Mode 1 and the default flip the view's selected state before
 * reporting it, while mode 0 only reads it.
 */
package app.feed.adapter2;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DownloadItemBinding2;
import app.ui.binding.ThumbnailListBinding;

import app.catalog.IssueItem;

import kotlin.jvm.internal.Intrinsics;

import app.feed7.MagazineIssue;

import app.issues.ui.IssueListAdapter;

import app.reader2.Chapter;

public final class CellClickListener implements View.OnClickListener {
    // Selects how target, item and view are interpreted on click
    public final int mode;
    /**
     * Holds the article listener in mode 0 and a view holder in the other modes.
     */
    public final Object target;
    /**
     * Holds the article in mode 0, the issue listener in mode 1, and a Chapter, which may be null,
     * in the default mode.
     */
    public final Object item;
    /**
     * Holds the marker ImageView in mode 0, the IssueItem in mode 1, and the ItemCallbacks in the
     * default mode.
     */
    public final Object view;
    /**
     * Captured when the listener is built at bind time, not looked up again on click.
     */
    public final int position;

    /**
     * General constructor taking holder, item, view, position and mode in that order, as
     * IssueDownloadAdapter calls it with mode 1.
     */
    public CellClickListener(RecyclerView.ViewHolder viewHolder, Object item, Object view, int position, int mode) {
        this.mode = mode;
        this.target = viewHolder;
        this.item = item;
        this.view = view;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View clickedView) {
        int viewType;
        int viewType2;
        int mode = this.mode;
        int position = this.position;
        Object target = this.target;
        Object item = this.item;
        switch (mode) {
            case 0:
                ArticleAdapter.ArticleActionListener articleActionListener = (ArticleAdapter.ArticleActionListener) target;
                MagazineIssue magazineIssue = (MagazineIssue) item;
                ImageView imageView = (ImageView) this.view;
                Intrinsics.checkNotNullParameter(magazineIssue, "$article");
                // The marker is read but not toggled here, so onArticleToggled receives whatever
                // selected state it had when tapped.
                Intrinsics.checkNotNullParameter(imageView, "$this_apply");
                if (articleActionListener != null) {
                    articleActionListener.onArticleToggled(position, magazineIssue.id, imageView.isSelected());
                    return;
                }
                return;
            case 1:
                IssueDownloadAdapter.IssueDownloadHolder issueDownloadHolder = (IssueDownloadAdapter.IssueDownloadHolder) target;
                IssueDownloadAdapter.IssueActionListener issueActionListener = (IssueDownloadAdapter.IssueActionListener) item;
                IssueItem issueItem = (IssueItem) this.view;
                viewType = IssueDownloadAdapter.IssueDownloadHolder.viewType;
                Intrinsics.checkNotNullParameter(issueDownloadHolder, "this$0");
                Intrinsics.checkNotNullParameter(issueItem, "$issue");
                DownloadItemBinding2 downloadItemBinding2 = issueDownloadHolder.binding;
                ImageView selected = downloadItemBinding2.selected;
                // Flips the holder's marker first, so the view shows the new state before the
                // listener is told.
                selected.setSelected(!selected.isSelected());
                if (issueActionListener != null) {
                    downloadItemBinding2.selected.isSelected();
                    // Only notifies; no id, position or state is passed to the listener.
                    issueActionListener.onSelectionToggled();
                    return;
                }
                return;
            default:
                IssueListAdapter.ListViewHolder listViewHolder = (IssueListAdapter.ListViewHolder) target;
                Chapter chapter = (Chapter) item;
                IssueListAdapter.ItemCallbacks itemCallbacks = (IssueListAdapter.ItemCallbacks) this.view;
                Intrinsics.checkNotNullParameter(listViewHolder, "this$0");
                ThumbnailListBinding thumbnailListBinding = listViewHolder.binding;
                View bookmarkButton = thumbnailListBinding.bookmarkButton;
                // Toggles the bookmark button before the null check, so the visual state changes
                // even when the chapter or the callbacks are null.
                bookmarkButton.setSelected(!bookmarkButton.isSelected());
                if (chapter == null || itemCallbacks == null) {
                    return;
                }
                // Reports the chapter's page number, the bind-time position and the bookmark's new
                // selected state.
                itemCallbacks.onItemStateChanged(chapter.pageNumber, position, thumbnailListBinding.bookmarkButton.isSelected());
                return;
        }
    }

    /**
     * Article-row constructor that fixes mode 0. Its parameters come in a different order from the
     * general constructor.
     */
    public CellClickListener(ArticleAdapter.ArticleActionListener articleActionListener, MagazineIssue magazineIssue, int position, ImageView imageView) {
        this.mode = 0;
        this.target = articleActionListener;
        this.item = magazineIssue;
        this.position = position;
        this.view = imageView;
    }
}

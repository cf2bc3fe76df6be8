/*
 * Inflates one download list row and gathers its cover image, selection image, issue date and
 * magazine name into a binding. inflate creates the row from adapter_download_v2 and looks up each
 * child in a fixed order. It fails fast on the first one absent, and missingId turns that resource
 * id into a readable NullPointerException. The row's root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrinor.R;

import views.ViewFinder;

public final class DownloadItemBinding {
    public final LinearLayout root;
    public final ImageView cover;
    public final ImageView selected;
    public final TextView issueDate;
    public final TextView magazineName;

    public DownloadItemBinding(LinearLayout root, ImageView cover, ImageView deleteIcon,
                               TextView issueDate, TextView magazineName) {
        this.root = root;
        this.cover = cover;
        // selected is filled from the deleteIcon argument, the view with id mImageViewDelete.
        this.selected = deleteIcon;
        this.issueDate = issueDate;
        this.magazineName = magazineName;
    }

    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while
        // leaving the row unattached, so the caller decides when to add it.
        View view = inflater.inflate(R.layout.adapter_download_v2, parent, false);
        int mImageViewCoverId = R.id.mImageViewCover;
        ImageView cover = (ImageView) ViewFinder.findChildViewById(mImageViewCoverId, view);
        if (cover != null) {
            int mImageViewDeleteId = R.id.mImageViewDelete;
            ImageView deleteIcon = (ImageView) ViewFinder.findChildViewById(mImageViewDeleteId, view);
            if (deleteIcon != null) {
                int mTextViewIssueDateId = R.id.mTextViewIssueDate;
                TextView issueDate = (TextView) ViewFinder.findChildViewById(mTextViewIssueDateId, view);
                if (issueDate != null) {
                    int mTextViewMagazineNameId = R.id.mTextViewMagazineName;
                    TextView magazineName = (TextView) ViewFinder.findChildViewById(mTextViewMagazineNameId, view);
                    if (magazineName != null) {
                        return new DownloadItemBinding((LinearLayout) view, cover, deleteIcon,
                            issueDate, magazineName);
                    }
                    throw missingId(view, mTextViewMagazineNameId);
                }
                throw missingId(view, mTextViewIssueDateId);
            }
            throw missingId(view, mImageViewDeleteId);
        }
        throw missingId(view, mImageViewCoverId);
    }

    /**
     * Returns the exception rather than throwing it, so each caller writes throw missingId(...)
     * and the compiler sees that branch end.
     */
    private static NullPointerException missingId(View view, int id) {
        String name = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}

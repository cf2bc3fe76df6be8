/*
 * Holds the views of one my-library row in final fields set once: the cover, a selected mark, the
 * issue name and size, the magazine name, and a remove text.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Typed view holder for one row of the my-library list (R.layout.adapter_downloads).
 */
public final class DownloadItemBinding2 {
    public final LinearLayout root;
    public final ImageView cover;
    public final ImageView selected;
    public final TextView issueName;
    public final TextView issueSize;
    public final TextView magazineName;
    /**
     * remove is a TextView rather than a Button, so any click handling for removal goes on this
     * text view.
     */
    public final TextView remove;

    public DownloadItemBinding2(LinearLayout root, ImageView cover, ImageView selected, TextView issueName,
                                TextView issueSize, TextView magazineName, TextView remove) {
        this.root = root;
        this.cover = cover;
        this.selected = selected;
        this.issueName = issueName;
        this.issueSize = issueSize;
        this.magazineName = magazineName;
        this.remove = remove;
    }
}

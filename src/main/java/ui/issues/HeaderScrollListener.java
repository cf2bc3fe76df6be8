/*
 * Fades between the two header images of an issue row as its list scrolls horizontally, writing
 * alpha and visibility straight into the owner's view binding.
 */
package ui.issues;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderScrollListener extends RecyclerView.OnScrollListener {
    public final IssueListHolder owner;

    public HeaderScrollListener(IssueListHolder issueListHolder) {
        this.owner = issueListHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Cross-fades the two header images over the first 255 px of horizontal scroll.
        float alpha = (float) (((double) recyclerView.computeHorizontalScrollOffset()) / 255);
        // Clamped to 1, so past 255 px the second image stays fully shown; for example, offset 128
        // gives alpha about 0.502, which already hides the first image (8 is GONE, 0 is VISIBLE).
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        IssueListHolder issueListHolder = this.owner;
        issueListHolder.view.secondImageView.setAlpha(alpha);
        issueListHolder.view.firstImageView.setAlpha(1 - alpha);
        issueListHolder.view.firstImageView.setVisibility(alpha > 0.5d ? 8 : 0);
    }
}

/*
 * Feed view holder built on a ListActionBinding, using its root layout as the item view.
 */
package app.feed3;

import app.feed.adapter.BaseIssueViewHolder;
import feedmagazine.FeedMagazineSection;
import app.ui.binding.ListActionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FeedItemViewHolder extends BaseIssueViewHolder<FeedMagazineSection> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Not set by the constructor; it stays null until it is assigned from outside.
     */
    public FeedItemAdapter mAdapter;
    public final ListActionBinding view;

    public FeedItemViewHolder(ListActionBinding listActionBinding) {
        super(listActionBinding.rootLayout);
        Intrinsics.checkNotNullExpressionValue(listActionBinding.rootLayout, "view.root");
        this.view = listActionBinding;
    }
}

/*
 * View holder for an issue section, built on a RecyclerListWithDetailsBinding whose root layout
 * becomes the item view.
 */
package app.issues;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.catalog.IssueItem;
import app.feed.adapter.BaseIssueViewHolder;
import app.issues2.IssueAdapter;
import app.ui.binding.RecyclerListWithDetailsBinding;

public final class IssueSectionViewHolder extends BaseIssueViewHolder<IssueSection> {
    public static final int DEFAULT_ID = 0;
    /**
     * adapter and issues are assigned after construction. IssueResponseHandler reads both, and a
     * null issues list there raises the lateinit exception.
     */
    public IssueAdapter adapter;
    public ArrayList<IssueItem> issues;
    public final RecyclerListWithDetailsBinding view;

    public IssueSectionViewHolder(RecyclerListWithDetailsBinding recyclerListWithDetailsBinding) {
        super(recyclerListWithDetailsBinding.rootLayout);
        Intrinsics.checkNotNullExpressionValue(recyclerListWithDetailsBinding.rootLayout, "view.root");
        this.view = recyclerListWithDetailsBinding;
    }
}

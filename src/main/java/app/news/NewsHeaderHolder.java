/*
 * Holds a news section row as a BaseIssueViewHolder of FeedSection. It keeps the
 * LinearRecyclerViewBinding, pulls out its included title binding and starts with an empty list of
 * FeedItems.
 */
package app.news;

import android.widget.LinearLayout;

import app.feed.adapter.BaseIssueViewHolder;
import app.feed8.FeedItem;
import app.feed8.FeedSection;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.LinearRecyclerViewBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NewsHeaderHolder 
extends BaseIssueViewHolder<FeedSection> {

    public final LinearRecyclerViewBinding view;
    /**
     * Not final, so the list can be replaced; it starts empty rather than null.
     */
    public ArrayList<FeedItem> newsItems;
    public final IconTitleBinding includedTitle;

    public NewsHeaderHolder(LinearRecyclerViewBinding binding) {
        super(binding.linearLayout);
        LinearLayout linearlLayout = binding.linearLayout;
        Intrinsics.checkNotNullExpressionValue(linearlLayout, "view.root");
        this.view = binding;
        newsItems = new ArrayList<>();
        IconTitleBinding binding2 = binding.includedTitle;
        Intrinsics.checkNotNullExpressionValue(binding2, "view.mIncludeTitle");
        includedTitle = binding2;
    }
}

package recentsearch;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.RecyclerListBinding;
import recentsearch.model.RecentSearchItem;
import recentsearch.model.RecentSearchSection;

import java.util.ArrayList;

/**
 * Row that holds the recent-search list. The items list starts empty, and adapter is null until it
 * is assigned.
 */
public final class RecentSearchPanel extends BaseIssueViewHolder<RecentSearchSection> {
    public static final int TYPE = 0;
    public RecentSearchAdapter adapter;
    public final RecyclerListBinding binding;
    public ArrayList<RecentSearchItem> items;

    public RecentSearchPanel(RecyclerListBinding recyclerListBinding) {
        super(recyclerListBinding.rootLayout);
        this.binding = recyclerListBinding;
        this.items = new ArrayList<>();
    }
}

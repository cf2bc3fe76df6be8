/*
 * View holder for a recent-search section, holding the list binding, the mutable list of search
 * labels and the adapter that shows them.
 */
package recentsearch;

import app.feed.adapter.BaseIssueViewHolder;
import app.ui.binding.RecyclerListBinding;
import app.feed.model.LabelItem;

import java.util.ArrayList;

public final class RecentSearchPanel extends BaseIssueViewHolder<RecentSearchSection> {
    public static final int TYPE = 0;
    /**
     * Null until it is assigned after construction, yet RecentSearchCallback dereferences it.
     */
    public RecentSearchAdapter adapter;
    public final RecyclerListBinding view;
    /**
     * Starts empty; RecentSearchCallback clears it on a successful reply.
     */
    public ArrayList<LabelItem> searches;

    public RecentSearchPanel(RecyclerListBinding recyclerListBinding) {
        super(recyclerListBinding.rootLayout);
        this.view = recyclerListBinding;
        this.searches = new ArrayList<>();
    }
}

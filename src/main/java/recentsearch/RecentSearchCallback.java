package recentsearch;

import androidx.recyclerview.widget.RecyclerView;

import network.JsonResponseCallback;
import network.error.ApiResponse;

import org.json.JSONObject;

public final class RecentSearchCallback implements JsonResponseCallback {
    public final RecentSearchPanel owner;

    public RecentSearchCallback(RecentSearchPanel recentSearchPanel) {
        this.owner = recentSearchPanel;
    }

    /**
     * On error the list stays as it is.
     */
    @Override
    public final void onError(ApiResponse error) {
    }

    /**
     * Any successful response clears the list. The body is not read. The notify makes the adapter
     * redraw the now empty list.
     */
    @Override
    public final void onSuccess(JSONObject response) {
        RecentSearchPanel recentSearchPanel = this.owner;
        recentSearchPanel.items.clear();
        RecyclerView.Adapter adapter = recentSearchPanel.adapter;
        adapter.notifyDataSetChanged();
    }
}

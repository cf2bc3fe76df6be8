/*
 * Handles the reply to a recent-search request by emptying the owning panel's list and refreshing
 * its adapter; the reply body is not read.
 */
package recentsearch;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public final class RecentSearchCallback implements JSONObjectRequestListener {
    public final RecentSearchPanel owner;

    public RecentSearchCallback(RecentSearchPanel recentSearchPanel) {
        this.owner = recentSearchPanel;
    }

    @Override
    public final void onError(ANError error) {
    }

    @Override
    public final void onResponse(JSONObject response) {
        RecentSearchPanel recentSearchPanel = this.owner;
        recentSearchPanel.searches.clear();
        // The panel's adapter must be assigned before a reply arrives.
        RecyclerView.Adapter adapter = recentSearchPanel.adapter;
        adapter.notifyDataSetChanged();
    }
}

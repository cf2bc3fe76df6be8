/*
 * Receives keyword suggestions for SearchFragment as a JSON array and fills the owner's keywords
 * list and its suggestion panel. An error or an empty array hides the panel without touching the
 * list, so earlier suggestions remain stored; a non-empty array replaces the list and shows the
 * panel.
 */
package search;

import androidx.recyclerview.widget.RecyclerView;

import binding.SearchBinding;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import kotlin.jvm.internal.Intrinsics;

import app.feed.model.LabelItem;

import org.json.JSONArray;

public final class SearchResultsCallback implements JSONArrayRequestListener {
    public final SearchFragment owner;

    public SearchResultsCallback(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override // callback.ResponseCallback
    public final void onError(ANError anError) {
        SearchBinding searchBinding = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding);
        searchBinding.mFrameLayoutKeyword.setVisibility(8);
    }

    @Override // callback.ResponseCallback
    public final void onResponse(JSONArray response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.length() == 0) {
            SearchBinding searchBinding = this.owner.binding;
            Intrinsics.checkNotNull(searchBinding);
            searchBinding.mFrameLayoutKeyword.setVisibility(8);
            return;
        }
        // Each array entry becomes one LabelItem from its string form; for ["cat","car"] the list
        // ends with two items in that order.
        this.owner.keywords.clear();
        int length = response.length();
        for (int i = 0; i < length; i++) {
            this.owner.keywords.add(new LabelItem(response.optString(i)));
        }
        // A null keywordsAdapter skips the refresh, but the panel is still made visible.
        RecyclerView.Adapter adapter = this.owner.keywordsAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        SearchBinding searchBinding2 = this.owner.binding;
        Intrinsics.checkNotNull(searchBinding2);
        searchBinding2.mFrameLayoutKeyword.setVisibility(0);
    }
}

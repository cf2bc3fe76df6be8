/*
 * onCreateView builds the list and its adapter, and onViewCreated starts one GET tagged
 * "NewsFragment". onResponse fills feeds and refreshes the list, or onError shows the empty text.
 * onDestroyView cancels the tagged request and drops the views, so late answers are ignored.
 */
package news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.belrinor.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ApiClient;
import app.deeplink.DeepLinkRouter;

/**
 * The news tab of the collection pager: the latest news feeds, each row showing its name and date
 * and opening its deep link. An empty answer or a failed request shows the empty text.
 */
public final class NewsFragment extends Fragment implements JSONObjectRequestListener {
    /**
     * Owned by the fragment rather than the view, so the list survives view destruction; every
     * response replaces its contents.
     */
    public final ArrayList<JSONObject> feeds = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Inner class so it reads feeds directly; getItemCount tracks the list size.
     */
    public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A platform two-line item layout: text1 holds the name and text2 the date.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract and no holder
            // fields are needed.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            JSONObject feed = feeds.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(feed.optString("name"));
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(feed.optString("date"));
            // optString gives an empty string when deep_link is missing, so DeepLinkRouter then
            // receives an empty link on tap.
            String deepLink = feed.optString("deep_link");
            // The link is captured per bind, so a recycled row always opens the link of the item
            // it now shows.
            holder.itemView.setOnClickListener(v -> new DeepLinkRouter(v.getContext(), deepLink).route());
        }

        @Override
        public int getItemCount() {
            return feeds.size();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        recyclerView = view.findViewById(R.id.mRecyclerView);
        emptyView = view.findViewById(R.id.mTextViewEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new NewsAdapter());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // ApiClient.instance is created on first use if no other screen has created it yet.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        // The tag matches the cancel in onDestroyView.
        ApiClient.createGet(ApiClient.instance.feedBaseUrl, "NewsFragment").getAsJSONObject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels by tag before the views are cleared, so a pending request does not outlive the
        // view it would fill.
        ApiClient.cancel("NewsFragment");
        // Clearing these makes a response that still arrives see a null view and return early.
        recyclerView = null;
        emptyView = null;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (recyclerView == null) {
            return;
        }
        // Cleared before filling, so a second response replaces the list instead of appending
        // duplicates.
        feeds.clear();
        // A null response or a missing data array leaves feeds empty, which shows the empty text.
        JSONArray data = response != null ? response.optJSONArray(getString(R.string.data_key)) : null;
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject feed = data.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so a mixed array shows only its
            // objects.
            if (feed != null) {
                feeds.add(feed);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        emptyView.setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(ANError error) {
        // Checked for null because the error may arrive after the view is gone.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}

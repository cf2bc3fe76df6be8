/*
 * A fragment whose view is a RecyclerView built in code, backed by IssueListAdapter over the
 * public items list. Each time the view is created, it rebuilds that list from every String value
 * stored in PurchasePreferences. Each value is parsed as issue JSON through IssueItem.ItemDraft,
 * and only the first item with a given id is kept. The row actions go to a DownloadsActionHandler
 * that holds this fragment.
 */
package com.belrinor.my_collection.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

import app.catalog.IssueItem;
import app.collection.DownloadsActionHandler;
import app.feed.adapter2.IssueListAdapter;
import app.prefs.PurchasePreferences;

/**
 * The downloads list inside DownloadsFragment2 (R.id.mDownloadsFragment): one row per stored
 * purchase. A tap opens the issue through DownloadsActionHandler, which keeps the expiry and
 * purchase checks; the selection toggle (shown on every row) asks to delete the issue.
 */
public final class DownloadsFragment extends Fragment {

    /**
     * The int passed to every IssueItem.ItemDraft built while loading.
     */
    public static final int DEFAULT_INT = 0;

    /** The open confirm dialog, closed by DismissDialogAction. */
    public Dialog dialog;
    /**
     * The adapter keeps this same list, so clearing it or adding to it changes what the rows show
     * once the adapter is notified.
     */
    public final ArrayList<IssueItem> items = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new IssueListAdapter(items, true, new DownloadsActionHandler(this));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Clearing first keeps a recreated view from showing every download twice.
        items.clear();
        // Each purchase is stored twice: JSON under the bare id, and a Boolean "purchased-<id>" flag.
        for (Map.Entry<String, ?> entry : PurchasePreferences.getInstance().getAll().entrySet()) {
            // Only String values are read, so Boolean flags and other types are skipped and each
            // purchase is parsed once, through its JSON.
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                IssueItem.ItemDraft draft = new IssueItem.ItemDraft(DEFAULT_INT);
                draft.updateFrom(new JSONObject((String) entry.getValue()));
                IssueItem item = draft.build();
                boolean known = false;
                // This linear scan removes duplicate ids. Two JSON entries both with id 7 give a
                // single row, the one met first while iterating the map.
                for (IssueItem other : items) {
                    known |= other.id == item.id;
                }
                if (!known) {
                    items.add(item);
                }
            } catch (JSONException e) {
                // A value that is not an issue's JSON is no download.
            }
        }
        // A single full refresh runs after the whole loop, not one per added item.
        adapter.notifyDataSetChanged();
    }

    public final Context V() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return requireContext();
    }
}

/*
 * Binds each transaction of a shared list to an inflated wallet row, reading the list by position
 * on every bind and never copying it. Views are looked up once per holder. Each bind sets the
 * texts, the amount's selected state and a fresh click listener for that transaction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.search.adapter.DispatchingClickListener;
import models.SearchTransaction;

import java.util.ArrayList;

/**
 * The wallet's transaction list: one row per SearchTransaction (title, date, amount). The list is
 * the caller's own, so every change to it needs the caller's notify call. A click on a row hands
 * the transaction's title to the callback.
 */
public final class SearchFragment extends RecyclerView.Adapter<SearchFragment.TransactionViewHolder> {

    public final ArrayList<SearchTransaction> items;
    public final SearchCallback callback;

    public SearchFragment(ArrayList<SearchTransaction> items, SearchCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    public interface SearchCallback {
        void onItemClick(String id);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the row count follows the caller's list once notified.
        return items.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_wallet_transaction, parent, false);
        return new TransactionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position) {
        // position is valid only while the list still matches the last notify; a list changed
        // without one can throw IndexOutOfBoundsException here.
        SearchTransaction transaction = items.get(position);
        holder.title.setText(transaction.title);
        holder.date.setText(transaction.date);
        holder.amount.setText(transaction.amount);
        // the type flag marks the amount (selected state), so the row's style can tell the kinds apart
        holder.amount.setSelected(transaction.type);
        // Any type other than 0 or 1 is the transaction case of the shared click listener.
        holder.itemView.setOnClickListener(new DispatchingClickListener(2, callback, transaction));
    }

    public static final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final TextView amount;

        /**
         * findViewById runs once per holder, not per bind; a layout lacking one of these ids
         * leaves that field null.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mTextViewTitle);
            date = itemView.findViewById(R.id.mTextViewDate);
            amount = itemView.findViewById(R.id.mTextViewAmount);
        }
    }
}

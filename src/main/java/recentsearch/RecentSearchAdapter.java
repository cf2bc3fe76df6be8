/*
 * Shows recent search labels as a list of single-text rows; tapping a row hands its item and the
 * query listener to a ClickDispatcher. onCreateViewHolder inflates the row layout and requires its
 * title view. onBindViewHolder sets the label and wires the click for each position. The item list
 * is held by reference, so whoever changes it must notify the adapter afterwards.
 */
package recentsearch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ClickDispatcher;
import app.ui.binding.LabelRowBinding;
import com.belrinor.R;
import kotlin.Unit;
import app.feed.model.LabelItem;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class RecentSearchAdapter extends RecyclerView.Adapter {
    public final ArrayList<LabelItem> items;
    public final QueryListener listener;

    public static final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final LabelRowBinding binding;

        public RecentSearchViewHolder(LabelRowBinding labelRowBinding) {
            super(labelRowBinding.rootLayout);
            this.binding = labelRowBinding;
        }
    }

    public interface QueryListener {
        Unit onQuerySubmit(String query);
    }

    /**
     * The parameter type means only a SearchQueryHandler can be the listener.
     */
    public RecentSearchAdapter(ArrayList items, SearchQueryHandler searchQueryHandler) {
        this.items = items;
        this.listener = searchQueryHandler;
    }

    @Override
    public final int getItemCount() {
        // A null list throws here; an empty list means no rows.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RecentSearchViewHolder recentSearchViewHolder = (RecentSearchViewHolder) holder;
        Object obj = this.items.get(i);
        LabelItem recentSearchItem = (LabelItem) obj;
        LabelRowBinding labelRowBinding = recentSearchViewHolder.binding;
        labelRowBinding.labelView.setText(recentSearchItem.label);
        // A new dispatcher is created on each bind and captures the current item, so a recycled
        // row reports the label it now shows.
        labelRowBinding.rootLayout.setOnClickListener(new ClickDispatcher(23, this.listener, recentSearchItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_recent_search, parent, false);
        TextView textView = (TextView) ViewFinder.findChildView(R.id.mTextViewTitle, view);
        // Without the title view the row cannot be built, so the missing id is reported by its
        // resource name in a NullPointerException.
        if (textView != null) {
            return new RecentSearchViewHolder(new LabelRowBinding((LinearLayout) view, textView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.mTextViewTitle)));
    }
}

/*
 * Holds a list row's view bindings, plus the article and listener that ArticleAdapter reassigns on
 * each bind. A click on the row goes to a ClickDispatcher built from this holder and 14.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.errors.ClickDispatcher;
import app.feed6.FeedItem;
import binding.ListBinding;

public final class ListViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public FeedItem article;
    public ArticleAdapter.ArticleListener listener;
    public final ListBinding binding;

    public ListViewHolder(ListBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        binding.rootView.setOnClickListener(new ClickDispatcher(this, 14));
    }
}

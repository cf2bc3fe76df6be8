/*
 * Holds a rectangle row's view bindings, plus the article and listener that ArticleAdapter
 * reassigns on each bind. A click on the row goes to a ClickDispatcher built from this holder and
 * 15.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.errors.ClickDispatcher;
import app.feed6.FeedItem;
import binding.RectangleBinding;

public final class RectangleViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public FeedItem article;
    public ArticleAdapter.ArticleListener listener;
    public final RectangleBinding binding;

    public RectangleViewHolder(RectangleBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        binding.rootView.setOnClickListener(new ClickDispatcher(this, 15));
    }
}

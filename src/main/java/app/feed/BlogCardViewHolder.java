/*
 * Holds a blog card's view bindings, plus the article and listener that ArticleAdapter reassigns
 * on each bind. A click anywhere on the card goes to a ClickDispatcher built from this holder and
 * 12.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;

import app.errors.ClickDispatcher;
import app.feed6.FeedItem;
import binding.BlogCardBinding;

public final class BlogCardViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 0;
    public FeedItem article;
    public ArticleAdapter.ArticleListener listener;
    public final BlogCardBinding binding;

    public BlogCardViewHolder(BlogCardBinding binding) {
        super(binding.rootView);
        this.binding = binding;

        binding.rootView.setOnClickListener(new ClickDispatcher(this, 12));
    }
}

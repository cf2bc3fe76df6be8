/*
 * Shows FeedItem articles as rows with a cover, magazine name, title, description, date and a
 * bookmark toggle. onCreateViewHolder inflates the row layout and gathers its six required child
 * views into an ArticleItemBinding held by the view holder. onBindViewHolder fills that binding
 * from the item at the given position and installs click handlers that carry the listener and the
 * item. The list is stored by reference, so the caller must notify the adapter after changing it.
 */
package app.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.ArticleItemBinding;
import bookmarks.BookmarkClickHandler;
import app.dialog.ClickDispatcher;
import images.ImageLoader;
import app.feed.model.FeedItem;
import search.IssueClickListener;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

public final class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final ArrayList<FeedItem> articles;
  public final OnArticleActionListener listener;

  public ArticleListAdapter(ArrayList<FeedItem> articles, IssueClickListener listener) {
    this.articles = articles;
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return articles.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    ArticleViewHolder articleHolder = (ArticleViewHolder) holder;
    final FeedItem feed = articles.get(position);
    OnArticleActionListener listener = this.listener;
    ArticleItemBinding binding = articleHolder.binding;

    ImageView cover = binding.cover;

    ImageLoader.load(cover, feed.cover, R.drawable.placeholder_feed_explore_100, false, 28);
    binding.magazineName.setText(feed.magazineName);
    binding.name.setText(feed.name);
    binding.description.setText(feed.feedDescription);
    binding.date.setText(feed.date);

    ImageButton bookmarkButton = binding.bookmarkButton;
    // The selected state is reset from feed.isSelected on every bind, so a recycled row never
    // keeps the previous item's bookmark state.
    bookmarkButton.setSelected(feed.isSelected);
    // The handler captures the position at bind time. If items move without a rebind, it reports
    // the old index.
    bookmarkButton.setOnClickListener(new BookmarkClickHandler(listener, position, 2, feed));

    binding.root.setOnClickListener(new ClickDispatcher(29, listener, feed));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        JsonUtils.inflate(parent, "parent", R.layout.adapter_article_list, parent, false);
    // Id of the first view that could not be found, reported in the exception below.
    int missingId = R.id.mImageButtonBookmarkArticle;
    // Lookups run in a fixed order, and missingId is advanced just before each one. For example,
    // if the date view is absent, the chain stops with missingId equal to mTextViewDateArticle,
    // and the exception names that id.
    ImageButton bookmarkButton =
        (ImageButton) ViewFinder.find(R.id.mImageButtonBookmarkArticle, itemView);
    if (bookmarkButton != null) {
      missingId = R.id.mImageViewCoverList;
      ImageView cover = (ImageView) ViewFinder.find(R.id.mImageViewCoverList, itemView);
      if (cover != null) {
        missingId = R.id.mTextViewDateArticle;
        TextView date = (TextView) ViewFinder.find(R.id.mTextViewDateArticle, itemView);
        if (date != null) {
          missingId = R.id.mTextViewDescriptionArticle;
          TextView description =
              (TextView) ViewFinder.find(R.id.mTextViewDescriptionArticle, itemView);
          if (description != null) {
            missingId = R.id.mTextViewMagazineName;
            TextView magazineName =
                (TextView) ViewFinder.find(R.id.mTextViewMagazineName, itemView);
            if (magazineName != null) {
              missingId = R.id.mTextViewNameArticle;
              TextView name = (TextView) ViewFinder.find(R.id.mTextViewNameArticle, itemView);
              if (name != null) {
                // The inflated root itself is cast to LinearLayout, so the layout's root element
                // must be a LinearLayout or this throws ClassCastException.
                ArticleItemBinding binding =
                    new ArticleItemBinding(
                        (LinearLayout) itemView,
                        bookmarkButton,
                        cover,
                        date,
                        description,
                        magazineName,
                        name);
                return new ArticleViewHolder(binding);
              }
            }
          }
        }
      }
    }
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public interface OnArticleActionListener {
    void onArticleAction(int pos, int id, String subcategoryId, boolean isBookmark);

    void onArticleSelected(String deepLink);
  }

  public static final class ArticleViewHolder extends RecyclerView.ViewHolder {
    //
    // Data members
    //
    public final ArticleItemBinding binding;

    public static final int ITEM_TYPE = 0;

    public ArticleViewHolder(ArticleItemBinding binding) {
      // The binding's root becomes the holder's itemView, the view that RecyclerView attaches and
      // recycles.
      super(binding.root);
      this.binding = binding;
    }
  }
}

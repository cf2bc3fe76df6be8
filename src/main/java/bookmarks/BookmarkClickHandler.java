/*
 * Click listener shared by three lists and selected by type: 0 calls onDeleteBookmark, 1 reports a
 * provider toggle, and any other value reports an article action. target holds the listener and
 * payload holds the item, and both are cast in onClick to the types the branch expects. A type
 * that does not match its target and payload therefore fails with ClassCastException at click
 * time. position is the adapter position captured when the listener was created.
 */
package bookmarks;

import android.view.View;

import app.search.adapter.ArticleListAdapter;
import app.feed.model.FeedItem;
import app.provider.ProviderAdapter;
import kotlin.jvm.internal.Intrinsics;
import provider.Provider;

public final class BookmarkClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;
    public final int position;

    public BookmarkClickHandler(Object target, int position, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        Object payload = this.payload;
        Object target = this.target;
        switch (this.type) {
            case 0:
                BookmarkAdapter.BookmarkListener bookmarkListener = (BookmarkAdapter.BookmarkListener) target;
                Bookmark bookmark = (Bookmark) payload;
                // The bookmark must be non-null, but a null listener is skipped without error.
                Intrinsics.checkNotNullParameter(bookmark, "$bookmark");
                if (bookmarkListener != null) {
                    bookmarkListener.onDeleteBookmark(bookmark, position);
                    return;
                }
                return;
            case 1:
                ProviderAdapter.ProviderActionListener providerActionListener = (ProviderAdapter.ProviderActionListener) target;
                Provider provider = (Provider) payload;
                int providerViewType = ProviderAdapter.ProviderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(provider, "$provider");
                if (providerActionListener != null) {
                    // The flag is read at click time, so it reflects the provider's current
                    // checked state, not its state at bind time.
                    boolean isChecked = provider.checked;
                    providerActionListener.onProviderAction(position, provider.providerName, isChecked);
                    return;
                }
                return;
            default:
                ArticleListAdapter.OnArticleActionListener onArticleActionListener = (ArticleListAdapter.OnArticleActionListener) target;
                FeedItem article = (FeedItem) payload;
                int articleViewType = ArticleListAdapter.ArticleViewHolder.ITEM_TYPE;
                // Unlike the other two branches, a null listener here throws instead of being
                // skipped.
                Intrinsics.checkNotNullParameter(onArticleActionListener, "$listener");
                Intrinsics.checkNotNullParameter(article, "$article");
                boolean isSelected = article.isSelected;
                // The article's own position field goes first and the captured adapter position
                // second.
                onArticleActionListener.onArticleAction(article.position, position, article.issueId, isSelected);
                return;
        }
    }
}

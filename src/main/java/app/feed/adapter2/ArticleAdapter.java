/*
 * Shows a list of MagazineIssue items in a RecyclerView using one of two layouts, chosen once by
 * cardMode: a card from DownloadItemBinding or a row built from the bookmarked-article layout.
 * onCreateViewHolder and onBindViewHolder branch on the same flag, so the holder bind casts to is
 * always the type that was created. Binding loads images, fills text and attaches
 * ArticleClickListener or CellClickListener instances that forward taps to the shared
 * ArticleActionListener. That listener may be null, and both click classes check for null before
 * calling it.
 */
package app.feed.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.ArticleItemBinding2;
import app.ui.binding.DownloadItemBinding;

import kotlin.jvm.internal.Intrinsics;

import app.feed7.MagazineIssue;

import images.ImageLoader;

import util.JsonUtils;

import views.ViewFinder;

import java.util.ArrayList;

public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount. It is kept by reference, so
     * the adapter must be notified before changes to it appear on screen.
     */
    public final ArrayList<MagazineIssue> articles;
    /**
     * Not null-checked here; it may be null, and then taps only change view state or do nothing.
     */
    public final ArticleActionListener listener;
    /**
     * Fixed at construction, so every item uses the same layout and holder type.
     */
    public final boolean cardMode;

    /**
     * Card-mode holder that keeps the inflated DownloadItemBinding, so bind can reach its views
     * without lookups.
     */
    public static final class ArticleCardHolder extends RecyclerView.ViewHolder {
        public static final int viewType;
        public final DownloadItemBinding binding;

        static {
            viewType = 0;
        }

        public ArticleCardHolder(DownloadItemBinding downloadItemBinding) {
            super(downloadItemBinding.root);
            binding = downloadItemBinding;
        }
    }

    /**
     * Row-mode holder that wraps the binding assembled field by field in onCreateViewHolder.
     */
    public static final class ArticleRowHolder extends RecyclerView.ViewHolder {
        public final ArticleItemBinding2 binding;

        public ArticleRowHolder(ArticleItemBinding2 articleItemBinding2) {
            super(articleItemBinding2.root);
            binding = articleItemBinding2;
        }
    }

    /**
     * Casts the holder to the type that matches cardMode. A mismatch would throw
     * ClassCastException, but onCreateViewHolder uses the same flag, so the types agree.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean cardMode = this.cardMode;
        ArticleActionListener articleActionListener = this.listener;
        // Starts as 8 (View.GONE). The card's selected marker becomes visible (0) only for loaded
        // articles.
        int visibility = 8;
        if (cardMode) {
            ArticleCardHolder articleCardHolder = (ArticleCardHolder) holder;
            Object item = this.articles.get(position);
            Intrinsics.checkNotNullExpressionValue(item, "articles[position]");
            MagazineIssue article = (MagazineIssue) item;
            DownloadItemBinding binding = articleCardHolder.binding;
            ImageView cover = binding.cover;
            Intrinsics.checkNotNullExpressionValue(cover, "v.mImageViewCover");
            // The card passes 0 as the placeholder argument and 30 as the last argument, while the
            // row passes a placeholder drawable and 28.
            ImageLoader.loadImage(cover, article.cover, 0, false, 30);
            binding.magazineName.setText(article.name);
            binding.issueDate.setText(article.date);
            // Action 3 sends the id and deepLink to onArticleAction when the card is tapped.
            binding.root.setOnClickListener(new ArticleClickListener(3, articleActionListener, article));
            if (article.isLoaded) {
                visibility = 0;
            }
            ImageView selected = binding.selected;
            selected.setVisibility(visibility);
            // Action 4 falls into ArticleClickListener's default branch, which calls
            // onArticleSelected with the id.
            selected.setOnClickListener(new ArticleClickListener(4, articleActionListener, article));
            return;
        }
        // Row branch, reached only when cardMode is false, so the holder came from the row path of
        // onCreateViewHolder.
        ArticleRowHolder articleRowHolder = (ArticleRowHolder) holder;
        Object rowItem = this.articles.get(position);
        Intrinsics.checkNotNullExpressionValue(rowItem, "articles[position]");
        MagazineIssue rowArticle = (MagazineIssue) rowItem;
        ArticleItemBinding2 articleItemBinding2 = articleRowHolder.binding;
        ImageView rowCover = articleItemBinding2.cover;
        Intrinsics.checkNotNullExpressionValue(rowCover, "v.mImageViewCoverArticle");
        // Row images pass placeholder drawables for both the cover and the logo.
        ImageLoader.loadImage(rowCover, rowArticle.cover, R.drawable.placeholder_feed_explore_100, false, 28);
        articleItemBinding2.name.setText(rowArticle.name);
        articleItemBinding2.date.setText(rowArticle.date);
        ImageView magazineLogo = articleItemBinding2.magazineLogo;
        Intrinsics.checkNotNullExpressionValue(magazineLogo, "v.mImageViewMagazineLogoArticle");
        ImageLoader.loadImage(magazineLogo, rowArticle.magazineLogo, R.drawable.placeholder_logo_1x2, false, 28);
        articleItemBinding2.magazineName.setText(rowArticle.magazineName);
        boolean isLoaded = rowArticle.isLoaded;
        ImageView next = articleItemBinding2.next;
        ImageView nextRemove = articleItemBinding2.nextRemove;
        ImageView rowSelected = articleItemBinding2.selected;
        View bookmarkButton = articleItemBinding2.bookmarkButton;
        // Loaded rows show nextRemove instead of next. In both states the selected marker and the
        // bookmark button end up hidden (8).
        if (isLoaded) {
            nextRemove.setVisibility(0);
            next.setVisibility(8);
            rowSelected.setVisibility(8);
            bookmarkButton.setVisibility(8);
        } else {
            bookmarkButton.setVisibility(8);
            rowSelected.setVisibility(8);
            nextRemove.setVisibility(8);
            next.setVisibility(0);
        }
        // Copies the item's isSelected flag onto the marker, so a recycled view does not keep the
        // previous row's state.
        rowSelected.setSelected(rowArticle.isSelected);
        // Action 0 calls onArticleSelected without any loaded check.
        bookmarkButton.setOnClickListener(new ArticleClickListener(0, articleActionListener, rowArticle));
        // The two-argument constructor sets action 1, which calls onArticleSelected only when the
        // article is loaded at tap time.
        nextRemove.setOnClickListener(new ArticleClickListener(rowArticle, articleActionListener));
        bookmarkButton.setSelected(true);
        // A tap on the whole row uses action 2, which forwards the id and deepLink to
        // onArticleAction.
        articleItemBinding2.root.setOnClickListener(new ArticleClickListener(2, articleActionListener, rowArticle));
        // Passes the marker view itself, so the handler reads its selected state at tap time and
        // reports it with the position captured here.
        rowSelected.setOnClickListener(new CellClickListener(articleActionListener, rowArticle, position, rowSelected));
    }

    /**
     * Card mode inflates through DownloadItemBinding. Row mode inflates adapter_bookmarked_article
     * and resolves each child view by id.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (this.cardMode) {
            DownloadItemBinding inflate = DownloadItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new ArticleCardHolder(inflate);
        }
        View itemView = JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_bookmarked_article, viewGroup, false);
        // missingId is advanced before each lookup, so when a lookup first returns null it names
        // the view that was not found.
        int missingId = R.id.mImageButtonBookmarkArticle;
        ImageButton bookmarkButton = (ImageButton) ViewFinder.findView(R.id.mImageButtonBookmarkArticle, itemView);
        if (bookmarkButton != null) {
            missingId = R.id.mImageViewArticleSelected;
            ImageView selected = (ImageView) ViewFinder.findView(R.id.mImageViewArticleSelected, itemView);
            if (selected != null) {
                missingId = R.id.mImageViewCoverArticle;
                ImageView cover = (ImageView) ViewFinder.findView(R.id.mImageViewCoverArticle, itemView);
                if (cover != null) {
                    missingId = R.id.mImageViewMagazineLogoArticle;
                    ImageView magazineLogo = (ImageView) ViewFinder.findView(R.id.mImageViewMagazineLogoArticle, itemView);
                    if (magazineLogo != null) {
                        missingId = R.id.mImageViewNext;
                        ImageView next = (ImageView) ViewFinder.findView(R.id.mImageViewNext, itemView);
                        if (next != null) {
                            missingId = R.id.mImageViewNextRemove;
                            ImageView nextRemove = (ImageView) ViewFinder.findView(R.id.mImageViewNextRemove, itemView);
                            if (nextRemove != null) {
                                missingId = R.id.mTextViewDateArticle;
                                TextView date = (TextView) ViewFinder.findView(R.id.mTextViewDateArticle, itemView);
                                if (date != null) {
                                    missingId = R.id.mTextViewMagazineName;
                                    TextView magazineName = (TextView) ViewFinder.findView(R.id.mTextViewMagazineName, itemView);
                                    if (magazineName != null) {
                                        missingId = R.id.mTextViewNameArticle;
                                        TextView name = (TextView) ViewFinder.findView(R.id.mTextViewNameArticle, itemView);
                                        if (name != null) {
                                            // The root is cast to LinearLayout; any other root
                                            // type in the layout would throw ClassCastException
                                            // here.
                                            return new ArticleRowHolder(new ArticleItemBinding2((LinearLayout) itemView, bookmarkButton, selected, cover, magazineLogo, next, nextRemove, date, magazineName, name));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /**
     * articles is checked for null and throws if it is null; the listener is not checked.
     */
    public ArticleAdapter(ArrayList<MagazineIssue> articles, boolean cardMode, ArticleActionListener articleActionListener) {
        super();
        Intrinsics.checkNotNullParameter(articles, "articles");
        this.articles = articles;
        this.listener = articleActionListener;
        this.cardMode = cardMode;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.articles.size();
    }

    /**
     * Callbacks fired by the click listeners. onArticleAction receives an id and a deep link,
     * onArticleSelected an id, and onArticleToggled the bind-time position, the id and the
     * marker's selected state.
     */
    public interface ArticleActionListener {
        void onArticleAction(String articleId, String deepLink);

        void onArticleSelected(String articleId);

        void onArticleToggled(int position, String articleId, boolean selected);
    }
}

/*
 * Shows news feed items in a RecyclerView grid; each cell has background and cover images, a title
 * and a published date. onCreateViewHolder inflates the cell and gathers its required children
 * into a NewsBinding inside a NewsViewHolder. onBindViewHolder fills them from the FeedItem at
 * that position and sets the title alignment by whether the position is odd or even. A tap on a
 * cell goes to a ClickDispatcher built with the DeepLinkHandler and that item.
 */
package app.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import kotlin.Unit;
import app.dialog.ClickDispatcher;
import app.feed8.FeedItem;
import app.ui.binding.NewsBinding;
import images.ImageLoader;
import util.JsonUtils;
import views.ViewFinder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NewsFeedAdapter 
extends RecyclerView.Adapter {
    /**
     * Stored as passed in, not copied; getItemCount and onBindViewHolder read it directly.
     */
    public final ArrayList<FeedItem> items;
    /**
     * Handed to each cell's ClickDispatcher; the constructor always fills it with a
     * DeepLinkNavigator.
     */
    public final DeepLinkHandler listener;

    public static final class NewsViewHolder 
    extends RecyclerView.ViewHolder {
        public final NewsBinding binding;
        /**
         * onCreateViewHolder does not look at its view type argument and builds this holder for
         * every position.
         */
        public static final int viewType = 0;

        public NewsViewHolder(NewsBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    public interface DeepLinkHandler {
        Unit openDeepLink(String deepLink);
    }

    /**
     * A null list throws immediately; the navigator is stored without a check.
     */
    public NewsFeedAdapter(ArrayList<FeedItem> arrayList, DeepLinkNavigator deepLinkNavigator) {
        Intrinsics.checkNotNullParameter(arrayList, "feeds");
        this.items = arrayList;
        this.listener = deepLinkNavigator;
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

       View layout =  JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_news_feed_grid, viewGroup, false);

       // id tracks the child being looked up, so the final exception names the first missing one;
       // e.g. with background and cover found but no container, it names mLinearLayoutContainer.
       int id = R.id.mImageViewBackground;
        ImageView background = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewBackground, layout);
                if (background != null) {
                    id = R.id.mImageViewCover;
                    ImageView cover = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, layout);
                    if (cover != null) {
                        id = R.id.mLinearLayoutContainer;
                        // The container must exist for the cell to be created, though NewsBinding
                        // is built only from the root, the two images and the two text views.
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutContainer, layout);
                        if (linearLayout != null) {
                            id = R.id.mTextViewPublishedAt;
                            TextView publishedAtView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPublishedAt, layout);
                            if (publishedAtView != null) {
                                id = R.id.mTextViewTitle;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, layout);
                                if (titleView != null) {

                                    // The root must be a FrameLayout, or the cast throws.
                                    NewsBinding binding = new NewsBinding((FrameLayout) layout, background, cover, publishedAtView, titleView);
                                   return new NewsViewHolder(binding);
                                }
                            }
                        }
                    }
                }

                // Reached only when a required child is missing.
                throw new NullPointerException("Missing required view with ID: ".concat(layout
                        .getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Set on every bind from the position alone, so a recycled cell takes the alignment of its
        // new position; e.g. position 0 gets 2 and position 5 gets 3.
        int alignment;
        NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;

        Object obj = items.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "feeds[position]");
        FeedItem feedItem = (FeedItem) obj;

        // odd positions align the title to the end, even ones to the start
        if (i % 2 != 0) {
            alignment = 3;
        } else {
            alignment = 2;
        }
        NewsBinding newsBinding = newsViewHolder.binding;
        newsBinding.titleView.setTextAlignment(alignment);
        ImageView imageView = newsBinding.backgroundImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "mImageViewBackground");
        // Both images load with the same options and differ only in which FeedItem URL field they
        // use.
        ImageLoader.loadWithOptions(imageView, feedItem.background, 0, false, 30);
        ImageView coverImageView = newsBinding.coverImageView;
        Intrinsics.checkNotNullExpressionValue(coverImageView, "mImageViewCover");
        ImageLoader.loadWithOptions(coverImageView, feedItem.image, 0, false, 30);
        TextView textView = newsBinding.titleView;
        String title = feedItem.title;
        textView.setText(title);
        String publishedAt = feedItem.publishedAt;
        TextView textView2 = newsBinding.publishedAtView;
        textView2.setText(publishedAt);
        // A new dispatcher is made on every bind and captures this item, so a tap on a recycled
        // cell goes to the item it currently shows.
        newsBinding.rootLayout.setOnClickListener(new ClickDispatcher(20, this.listener, feedItem));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}

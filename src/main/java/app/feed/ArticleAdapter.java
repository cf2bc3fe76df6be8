/*
 * Turns a shared list of FeedItem objects into RecyclerView rows in one of four layouts: blog
 * card, grid, list and rectangle. onCreateViewHolder treats viewType as a layout resource ID,
 * inflates that layout, finds its child views and wraps them in the matching binding and holder;
 * any other viewType gets an EmptyHolder. onBindViewHolder picks a branch by holder class and
 * fills text, images and bookmark state from the item at that position. It also stores the item
 * and listener on the holder, and gives the bookmark button a fresh ClickHandler.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import images.ImageLoader;

import java.util.ArrayList;

import app.feed6.FeedItem;
import app.ui.adapter.ClickHandler;
import binding.BlogCardBinding;
import app.ui.binding.UnknownViewHolderBinding;
import binding.GridBinding;
import app.ui.binding.ImageViewBinding;
import binding.ListBinding;
import binding.RectangleBinding;

import util.JsonUtils;
import empty.EmptyHolder;
import views.ViewFinder;

/**
 * RecyclerView.Adapter's default getItemViewType returns 0, which is not one of the four layout
 * IDs. Unless a subclass overrides it to return those IDs, every row falls to the default case and
 * gets an EmptyHolder.
 */
public abstract class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is kept by reference, so the caller's later changes show up here. Positions index
     * it in onBindViewHolder and its size is the row count, so any change to it must be reported
     * to RecyclerView through the adapter's notify calls.
     */
    public final ArrayList<FeedItem> articles;
    /**
     * Handed to every bound holder and to each bookmark ClickHandler; the adapter itself never
     * calls its methods.
     */
    public final ArticleListener listener;

    /**
     * Callbacks for row clicks and bookmark toggles, reached through the holders and ClickHandler
     * objects that onBindViewHolder wires up.
     */
    public interface ArticleListener {
        void onArticleOpened(String name);

        void onBookmarkToggled(int position, String id, boolean selected);
    }

    /**
     * Stores both arguments as given, with no null check and no copy of the list.
     */
    public ArticleAdapter(ArrayList<FeedItem> articles, ArticleListener listener) {
        this.articles = articles;
        this.listener = listener;
    }

    // Each layout's child views are looked up by ID; a missing one fails with its resource name.
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case label is a layout resource ID, so the value selects both the layout to inflate
        // and the holder class to build.
        switch (viewType) {
            case R.layout.adapter_feed_item_blog_card: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_feed_item_blog_card, parent, false);
                // missingId is set to each child's ID just before that child is looked up. If a
                // lookup returns null, the nesting falls through to the throw below with the first
                // absent ID. For example, if the bookmark button and cover are found but the name
                // text is not, the message names mTextViewName.
                int missingId = R.id.mImageButtonBookmark;
                ImageButton bookmarkButton = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButtonBookmark, view);
                if (bookmarkButton != null) {
                    missingId = R.id.mImageViewCover;
                    ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
                    if (coverImage != null) {
                        missingId = R.id.mTextViewName;
                        TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                        if (nameText != null) {
                            missingId = R.id.mfeedItemLogo;
                            View logoView = ViewFinder.findChildViewById(R.id.mfeedItemLogo, view);
                            if (logoView != null) {
                                // The logo is a nested layout whose image is searched inside
                                // logoView rather than the card root. That is why this case has
                                // its own throw, naming mImageViewLogoRectangle.
                                ImageView logoImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewLogoRectangle, logoView);
                                if (logoImage == null) {
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(logoView.getResources().getResourceName(R.id.mImageViewLogoRectangle)));
                                }
                                // The logo container must be a LinearLayout and the card root a
                                // FrameLayout; any other view class makes these casts throw
                                // ClassCastException.
                                LinearLayout logoRoot = (LinearLayout) logoView;
                                ImageViewBinding logoBinding = new ImageViewBinding(logoImage);
                                FrameLayout root = (FrameLayout) view;
                                return new BlogCardViewHolder(new BlogCardBinding(root, bookmarkButton, coverImage, nameText, logoBinding));
                            }
                        }
                    }
                }
                // Reached only when one of the four lookups above returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Needs five children found directly under a FrameLayout root: bookmark, cover, logo,
            // date and name.
            case R.layout.adapter_feed_item_grid: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_feed_item_grid, parent, false);
                int missingId = R.id.mImageButtonBookmark;
                ImageButton bookmarkButton = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButtonBookmark, view);
                if (bookmarkButton != null) {
                    missingId = R.id.mImageViewCover;
                    ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
                    if (coverImage != null) {
                        missingId = R.id.mImageViewLogo;
                        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewLogo, view);
                        if (logoImage != null) {
                            missingId = R.id.mTextViewDate;
                            TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDate, view);
                            if (dateText != null) {
                                missingId = R.id.mTextViewName;
                                TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                                if (nameText != null) {
                                    FrameLayout root = (FrameLayout) view;
                                    return new GridViewHolder(new GridBinding(root, bookmarkButton, coverImage, logoImage, dateText, nameText));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Uses its own List-suffixed IDs for every child except the bookmark button. It needs
            // six children, and its root must be a LinearLayout rather than a FrameLayout.
            case R.layout.adapter_feed_item_list: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_feed_item_list, parent, false);
                int missingId = R.id.mImageButtonBookmark;
                ImageButton bookmarkButton = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButtonBookmark, view);
                if (bookmarkButton != null) {
                    missingId = R.id.mImageViewCoverList;
                    ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCoverList, view);
                    if (coverImage != null) {
                        missingId = R.id.mTextViewDateList;
                        TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDateList, view);
                        if (dateText != null) {
                            missingId = R.id.mTextViewDescriptionList;
                            TextView descriptionText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDescriptionList, view);
                            if (descriptionText != null) {
                                missingId = R.id.mTextViewMagazineNameList;
                                TextView magazineNameText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMagazineNameList, view);
                                if (magazineNameText != null) {
                                    missingId = R.id.mTextViewNameList;
                                    TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewNameList, view);
                                    if (nameText != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        return new ListViewHolder(new ListBinding(root, bookmarkButton, coverImage, dateText, descriptionText, magazineNameText, nameText));
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Looks up the same five IDs, in the same order, as the grid case, but builds a
            // RectangleBinding and RectangleViewHolder from them.
            case R.layout.adapter_feed_item_rectangle: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_feed_item_rectangle, parent, false);
                int missingId = R.id.mImageButtonBookmark;
                ImageButton bookmarkButton = (ImageButton) ViewFinder.findChildViewById(R.id.mImageButtonBookmark, view);
                if (bookmarkButton != null) {
                    missingId = R.id.mImageViewCover;
                    ImageView coverImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
                    if (coverImage != null) {
                        missingId = R.id.mImageViewLogo;
                        ImageView logoImage = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewLogo, view);
                        if (logoImage != null) {
                            missingId = R.id.mTextViewDate;
                            TextView dateText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDate, view);
                            if (dateText != null) {
                                missingId = R.id.mTextViewName;
                                TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                                if (nameText != null) {
                                    FrameLayout root = (FrameLayout) view;
                                    return new RectangleViewHolder(new RectangleBinding(root, bookmarkButton, coverImage, logoImage, dateText, nameText));
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default: {
                // Any unrecognised viewType gets a placeholder row instead of an exception;
                // onBindViewHolder then matches none of its branches and leaves it unbound.
                return new EmptyHolder(UnknownViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if the list shrank without RecyclerView being notified.
        FeedItem feedItem = articles.get(position);
        // These values are read once and shared by all four branches. The item's name goes into
        // the local called url and is shown as the title text.
        ArticleListener listener = this.listener;
        final String imageUrl = feedItem.cover;
        final String url = feedItem.name;
        final String logoImageUrl = feedItem.magazineLogo;
        final String formattedDate = feedItem.date;

        // The branches test the holder's class, not the viewType, so each holder gets the fields
        // its binding has. A holder of any other class, such as EmptyHolder, is left untouched.
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridHolder = ((GridViewHolder) holder);
            // Holders are recycled across positions, so article and listener must be reassigned on
            // every bind, or clicks would act on a previous item.
            gridHolder.article = feedItem;
            gridHolder.listener = listener;
            GridBinding binding = gridHolder.binding;
            // The grid shows a logo, cover, name and date, each with a placeholder drawable for
            // the image loads.
            ImageLoader.loadLogo(binding.logoImage, logoImageUrl, R.drawable.placeholder_logo_1x2, 24);
            ImageLoader.loadImage(binding.coverImage, imageUrl, R.drawable.placeholder_feed_explore_100, false, 28);
            binding.nameText.setText(url);
            binding.dateText.setText(formattedDate);
            View bookmarkButton = binding.bookmarkButton;
            // Selection mirrors the item's read flag and is set on every bind, so a recycled
            // button does not keep the previous row's state.
            bookmarkButton.setSelected(feedItem.read);
            // A new ClickHandler is made on each bind so it captures the current item. The last
            // argument differs per layout: 2 here, 3 for list, 1 for blog card, 4 for rectangle.
            bookmarkButton.setOnClickListener(new ClickHandler(binding, feedItem, listener, 2));
        } else if (holder instanceof ListViewHolder) {
            ListViewHolder listHolder = ((ListViewHolder) holder);
            final String magazineName = feedItem.magazineName;
            final String description = feedItem.description;
            listHolder.article = feedItem;
            listHolder.listener = listener;
            ListBinding binding = listHolder.binding;
            ImageLoader.loadImage(binding.coverImage, imageUrl, R.drawable.placeholder_feed_explore_100, false, 28);
            binding.magazineNameText.setText(magazineName);
            binding.nameText.setText(url);
            binding.descriptionText.setText(description);
            binding.dateText.setText(formattedDate);
            View bookmarkButton = binding.bookmarkButton;
            bookmarkButton.setSelected(feedItem.read);
            bookmarkButton.setOnClickListener(new ClickHandler(binding, feedItem, listener, 3));
        } else if (holder instanceof BlogCardViewHolder) {
            BlogCardViewHolder blogHolder = (BlogCardViewHolder) holder;
            blogHolder.article = feedItem;
            blogHolder.listener = listener;
            BlogCardBinding binding = blogHolder.binding;
            // The logo image sits inside the nested logo binding, not directly on the card
            // binding.
            ImageLoader.loadLogo(binding.logoBinding.imageView, logoImageUrl, R.drawable.placeholder_logo_1x2, 24);
            ImageLoader.loadImage(binding.coverImage, imageUrl, R.drawable.placeholder_feed_explore_100, false, 28);
            binding.nameText.setText(url);
            View bookmarkButton = binding.bookmarkButton;
            bookmarkButton.setSelected(feedItem.read);
            bookmarkButton.setOnClickListener(new ClickHandler(bookmarkButton, feedItem, listener, 1));
        } else if (holder instanceof RectangleViewHolder) {
            RectangleViewHolder rectangleHolder = ((RectangleViewHolder) holder);
            rectangleHolder.article = feedItem;
            rectangleHolder.listener = listener;
            RectangleBinding binding = rectangleHolder.binding;
            ImageLoader.loadLogo(binding.logoImage, logoImageUrl, R.drawable.placeholder_logo_1x2, 24);
            ImageLoader.loadImage(binding.coverImage, imageUrl, R.drawable.placeholder_rectangle, false, 28);
            binding.nameText.setText(url);
            binding.dateText.setText(formattedDate);
            View bookmarkButton = binding.bookmarkButton;
            bookmarkButton.setSelected(feedItem.read);
            bookmarkButton.setOnClickListener(new ClickHandler(binding, feedItem, listener, 4));
        }
    }

    /**
     * Read straight from the shared list on each call, so it matches the list as it stands now.
     */
    @Override
    public final int getItemCount() {
        return this.articles.size();
    }
}

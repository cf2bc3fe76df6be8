/*
 * Feeds one RecyclerView with a mixed list of section models, each shown through its own layout
 * and, in most cases, a nested list or pager. getItemViewType maps each model's class to a layout
 * resource ID. onCreateViewHolder switches on that ID to inflate the layout, look up its required
 * child views and wrap them in a binding and holder. onBindViewHolder picks a branch by holder
 * class, casts the model to the paired type, and builds the inner adapter, layout manager and
 * click listeners. The three methods must agree, because a model class missing from
 * getItemViewType falls through to the empty layout and holder.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed6.FeedItem;
import app.banner.Banner;
import app.banner.BannerViewHolder;
import app.banners.BannerList;
import app.banner.ui.BannerPageListener;
import app.banner.ui.BannerSliderAdapter;
import ui.banner.BannerData;
import ui.banner.BannerLinkClickListener;
import ui.banner.BannerSliderFullAdapter;
import bookmarks.BookmarkActions;
import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkGroup;
import bookmarks.BookmarkGroupViewHolder;
import app.campaign.CampaignAdapter;
import app.campaign.CampaignEventSender;
import app.campaign.PlanViewHolder;
import app.campaign3.CampaignList;
import app.category.ui.CategoryActions;
import app.category.ui.CategoryAdapter;
import app.category.ui.CategoryPageHolder;
import app.model.feed.CategorySection;
import com.google.android.material.tabs.TabLayout;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.belrinor.R;
import com.belrinor.main.views.HeightWrappingViewPager;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.ImagePairBinding;
import app.ui.binding.TabbedPagerBinding;
import app.ui.binding.PagerWithDotsBinding;
import app.ui.binding.NestedListBinding;
import app.ui.binding.ConstraintListBinding;
import app.ui.binding.RecyclerPairBinding;
import app.ui.binding.UnknownViewHolderBinding;
import app.ui.binding.FeaturedArticleFullBinding;
import app.ui.binding.SectionListBinding;
import app.ui.binding.PublisherListBinding;
import app.ui.binding.ListActionBinding;
import app.ui.binding.HomeBannerBinding;
import app.ui.binding.SectionPagerBinding;
import app.ui.binding.LinearRecyclerBinding;
import app.ui.binding.CoordinatorRecyclerTextBinding;
import app.ui.binding.LinearRecyclerHolderBinding;
import app.ui.binding.HorizontalMagazineBinding;
import app.ui.binding.FrameImagesRecyclerBinding;
import app.ui.binding.LinearRecyclerListBinding;
import app.ui.binding.LinearRecyclerViewBinding;
import app.ui.binding.LinearListRecyclerBinding;
import app.ui.binding.ConstraintRecyclerOnlyBinding;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.RecyclerListWithDetailsBinding;
import empty.EmptyHolder;
import empty.EmptyItem;
import app.issues.ui2.CategoryInfo;
import app.issues.ui2.IssueListenerAdapter;
import app.magazine.MagazineItem;
import app.magazine.MagazineViewHolder;
import feed.FeedAdapter;
import feed.FeedItemActions;
import feed.FeedSpanSizeLookup;
import feed.FeedViewHolder;
import articlegroup.ArticleGroup;
import app.feed2.FeedActionHandler;
import app.feed2.FeedGridAdapter;
import feedexploremore.FeedExploreMoreSection;
import app.feed3.FeedItemAdapter;
import app.feed3.FeedItemClickListener;
import app.feed3.FeedItemViewHolder;
import app.feed3.HeaderSpanLookup;
import app.feed3.SingleSpanLookup;
import feedmagazine.FeedMagazineSection;
import app.feed4.FeedSliderAdapter;
import app.feed4.FeedSliderViewHolder;
import app.feed4.LinkHandler;
import app.feed5.FeedSliderList;
import app.ui.adapter.ClickHandler;
import category.CategoryCallbacks;
import category.CategoryResult;
import category.FollowedCategoryViewHolder;
import model.FollowedMagazinesSection;
import app.magazine.follow.FollowedMagazineActions;
import app.magazine.follow.FollowedMagazinesAdapter;
import app.magazine.follow.FollowedMagazinesHolder;
import images.ImageLoader;
import util.JsonUtils;
import app.catalog.IssueItem;
import app.errors.ClickDispatcher;
import app.issue.list.IssueHeaderViewHolder;
import app.issue.list.IssueListAdapter;
import app.issue.list.IssueSection;
import app.issue.list.ThumbnailLoaderImpl;
import app.issues2.GroupItemListener;
import app.issues2.IssueAdapter;
import app.issues2.IssueGroup;
import app.issues2.IssueGroupHolder;
import app.news.DeepLinkNavigator;
import app.news.NewsFeedAdapter;
import app.news.NewsHeaderHolder;
import app.feed8.FeedSection;
import app.payment.ui.GatewayActions;
import app.payment.ui.GatewayAdapter;
import app.payment.ui.GatewayGroupHolder;
import app.model.payment.PaymentGroup;
import app.prefs.DeviceInfoPreferences;
import app.prefs.LocalePreferences;
import app.promo.PromoAdapter;
import app.promo.PromoClickHandler;
import app.promo.PromoListViewHolder;
import promo.PromoList;
import ui.issues.HeaderScrollListener;
import ui.issues.IssueCoverLoader;
import ui.issues.IssueListHolder;
import publisher.PublisherInfo;
import recentsearch.RecentSearchAdapter;
import recentsearch.RecentSearchPanel;
import recentsearch.SearchQueryHandler;
import recentsearch.RecentSearchSection;
import app.issues.CarouselImageCallback;
import app.issues.IssueSectionViewHolder;
import issues.IssueActions;
import issues.IssueGroupViewHolder;
import common.SingletonHolder;
import views.ViewFinder;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose view type is a layout resource ID, so one int names both the kind of
 * model and the layout to inflate for it. Holders are treated as BaseIssueViewHolder and then
 * narrowed by instanceof when bound.
 */
public final class ComponentAdapter extends RecyclerView.Adapter {
    /**
     * Rows in display order. The constructor stores the caller's list by reference and the adapter
     * never edits it, so a caller that changes the list must also call the matching RecyclerView
     * notify method for the screen to update. Elements can be of any class; a class that
     * getItemViewType does not list shows as an empty row.
     */
    public final ArrayList<Object> components;

    /**
     * Binds a row by testing the holder's class in a fixed order and casting
     * components.get(position) to the model type that getItemViewType paired with that holder's
     * layout. Each branch builds new inner adapters and listeners on every bind and replaces what
     * the holder held before, so a recycled holder never keeps the previous section's rows. If a
     * model's class and its holder disagree, for example because the list changed without a notify
     * call, the cast throws ClassCastException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder made in onCreateViewHolder, the EmptyHolder fallback included, is handled
        // as a BaseIssueViewHolder here, so this cast is done before any branch is chosen.
        BaseIssueViewHolder holder = (BaseIssueViewHolder) viewHolder;
        Object item = components.get(position);
        if (holder instanceof IssueHeaderViewHolder) {
            IssueHeaderViewHolder gridHolder = (IssueHeaderViewHolder) holder;
            IssueSection section = (IssueSection) item;
            ArrayList<IssueItem> issues = section.issues;
            // The holder keeps the same issue list that the inner IssueListAdapter shows, while
            // ThumbnailLoaderImpl is given the holder rather than the list.
            gridHolder.issues = issues;
            ThumbnailLoaderImpl loader = new ThumbnailLoaderImpl(gridHolder);
            gridHolder.mAdapter = new IssueListAdapter(issues, loader);
            gridHolder.includedTitle.mTextViewTitle.setText(section.title);
            LinearRecyclerHolderBinding binding = gridHolder.view;
            RecyclerView recyclerView = binding.mRecyclerView;
            Context context = binding.getRoot().getContext();
            // The column count comes from the section's JSON size object and defaults to 3 when
            // the key is absent. A section with columns 4 gets a four-column grid; one without the
            // key gets three. The two-argument GridLayoutManager constructor lays the grid out
            // vertically.
            int columns = section.size.optInt("columns", 3);
            recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
            recyclerView.setAdapter(gridHolder.mAdapter);
        } else if (holder instanceof NewsHeaderHolder) {
            NewsHeaderHolder newsHolder = (NewsHeaderHolder) holder;
            // News sections bind a title that can be hidden, plus a grid of feeds; the list is
            // stored on the holder and also handed to the new adapter.
            FeedSection section = (FeedSection) item;
            newsHolder.newsItems = section.feeds;
            String title = section.label;
            IconTitleBinding titleBinding = newsHolder.includedTitle;
            // An empty label hides the title with GONE, which also removes the space it takes; a
            // non-empty label shows the title and sets its text. The label must be non-null,
            // because length() is called on it.
            if (title.length() > 0) {
                titleBinding.mTextViewTitle.setVisibility(View.VISIBLE);
                titleBinding.mTextViewTitle.setText(title);
            } else {
                titleBinding.mTextViewTitle.setVisibility(View.GONE);
            }
            // A fresh NewsFeedAdapter is built on each bind over the holder's list, and
            // DeepLinkNavigator receives the holder.
            newsHolder.view.mRecyclerViewGrid.setAdapter(new NewsFeedAdapter(newsHolder.newsItems, new DeepLinkNavigator(newsHolder)));
        } else if (holder instanceof app.banner.ui.BannerViewHolder) {
            // Two holder classes share the simple name BannerViewHolder. This branch is the tabbed
            // slider from app.banner.ui, written fully qualified to tell it apart from the
            // imported one used for single banners.
            app.banner.ui.BannerViewHolder sliderHolder = (app.banner.ui.BannerViewHolder) holder;
            ArrayList banners = sliderHolder.banners = ((BannerList) item).banners;
            TabbedPagerBinding rootView = sliderHolder.rootView;
            // The page gap is the space_x3 dimension converted to pixels and set on the pager as
            // the margin between neighbouring pages.
            int pageMargin = rootView.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.space_x3);
            HeightWrappingViewPager viewPager = rootView.mViewPager;
            TabLayout tabLayout = rootView.mTabLayout;
            Context context = rootView.getRoot().getContext();
            BannerPageListener pageListener = new BannerPageListener(viewPager, sliderHolder);
            viewPager.setAdapter(new BannerSliderAdapter(banners, context, pageListener));
            viewPager.setPageMargin(pageMargin);
            // setupWithViewPager is called after the adapter is set, so TabLayout builds one tab
            // per banner page from that adapter and keeps the selected tab and the current page in
            // step.
            tabLayout.setupWithViewPager(viewPager);
        } else if (holder instanceof ui.banner.BannerViewHolder) {
            // Full-width slider variant from ui.banner: it shows a dots indicator in place of tabs
            // and handles link clicks through BannerLinkClickListener.
            ui.banner.BannerViewHolder sliderHolder = (ui.banner.BannerViewHolder) holder;
            BannerData bannerData = (BannerData) item;
            PagerWithDotsBinding rootView = sliderHolder.rootView;
            HeightWrappingViewPager viewPager = rootView.mViewPager;
            WormDotsIndicator dotsIndicator = rootView.wormDotsIndicator;
            Context context = rootView.getRoot().getContext();
            BannerLinkClickListener linkListener = new BannerLinkClickListener(sliderHolder);
            viewPager.setAdapter(new BannerSliderFullAdapter(bannerData.banners, context, linkListener));
            viewPager.measure(-1, -2);
            // Keeps two pages on each side of the current one alive, so swiping between nearby
            // banners does not rebuild their views.
            viewPager.setOffscreenPageLimit(2);
            // The indicator is attached last, once the pager has its new adapter, because it draws
            // one dot for each page of that adapter.
            dotsIndicator.setViewPager(viewPager);
        } else if (holder instanceof IssueGroupHolder) {
            IssueGroupHolder groupHolder = (IssueGroupHolder) holder;
            IssueGroup group = (IssueGroup) item;
            groupHolder.issues = group.issues;
            // Item width is the screen width divided by the group's columns option, which defaults
            // to 2.6, so about two and a half items span the screen. On a 1080-pixel screen this
            // gives 1080 / 2.6 = 415.38, which the int cast truncates to 415. A columns value of 0
            // divides to infinity in double arithmetic, and the cast then clamps it to
            // Integer.MAX_VALUE.
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / group.size.optDouble("columns", 2.6));
            GroupItemListener listener = new GroupItemListener(groupHolder, group);
            // The trailing boolean is the only difference from the IssueAdapter built for recently
            // viewed issues further down, which passes false.
            groupHolder.adapter = new IssueAdapter(groupHolder.issues, itemWidth, listener, true);
            RecyclerView recyclerView = groupHolder.view.recyclerView;
            recyclerView.setAdapter(groupHolder.adapter);
            groupHolder.includedTitle.mTextViewTitle.setText(group.title);
        } else if (holder instanceof IssueGroupViewHolder) {
            // Recommended row: the same sizing rule as the horizontal group above, but using the
            // issues package's own IssueGroup model, IssueAdapter and IssueActions.
            IssueGroupViewHolder groupHolder = (IssueGroupViewHolder) holder;
            issues.IssueGroup group = (issues.IssueGroup) item;
            groupHolder.issues = group.issues;
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / group.size.optDouble("columns", 2.6));
            IssueActions actions = new IssueActions(groupHolder, group);
            groupHolder.adapter = new issues.IssueAdapter(groupHolder.issues, itemWidth, actions);
            RecyclerView recyclerView = groupHolder.view.mRecyclerView;
            recyclerView.setAdapter(groupHolder.adapter);
            groupHolder.includedTitle.mTextViewTitle.setText(group.title);
        } else if (holder instanceof CategoryPageHolder) {
            CategoryPageHolder categoryHolder = (CategoryPageHolder) holder;
            CategorySection section = (CategorySection) item;
            categoryHolder.categories = section.categories;
            // The same columns-based width as the issue rows, so a categories section with columns
            // 3 on a 1080-pixel screen gets 360-pixel items.
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / section.size.optDouble("columns", 2.6));
            CategoryActions actions = new CategoryActions(categoryHolder);
            categoryHolder.adapter = new CategoryAdapter(categoryHolder.categories, itemWidth, actions);
            RecyclerView recyclerView = categoryHolder.view.mRecyclerView;
            recyclerView.setAdapter(categoryHolder.adapter);
        } else if (holder instanceof IssueListHolder) {
            // Publisher row: a logo on the left with a horizontal list of covers that starts
            // beside it.
            IssueListHolder publisherHolder = (IssueListHolder) holder;
            ui.issues.IssueGroup group = (ui.issues.IssueGroup) item;
            publisherHolder.issues = group.issues;
            SingletonHolder deviceInfo = DeviceInfoPreferences.factory;
            int screenWidth = ((DeviceInfoPreferences) deviceInfo.getInstance()).getWidth();
            FrameImagesRecyclerBinding binding = publisherHolder.view;
            // Cover width here comes from the category_column integer resource, not from JSON.
            // With a resource value of 2 on a 1080-pixel screen, each cover is 1080 / (2 * 2) =
            // 270 pixels wide, using integer division.
            int itemWidth = screenWidth / (binding.getRoot().getContext().getResources().getInteger(R.integer.category_column) * 2);
            IssueCoverLoader coverLoader = new IssueCoverLoader(publisherHolder);
            publisherHolder.mAdapter = new ui.issues.IssueAdapter(publisherHolder.issues, itemWidth, coverLoader);
            int spacing = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.space_x3);
            // the publisher logo takes 40% of the screen width on the left of the list
            int logoWidth = ViewFinder.roundToInt(((DeviceInfoPreferences) deviceInfo.getInstance()).getWidth() * 0.4);
            RecyclerView recyclerView = binding.mRecyclerView;
            recyclerView.setAdapter(publisherHolder.mAdapter);
            // The left padding equals the logo width, so the first cover starts beside the logo. A
            // 1080-pixel screen gives 432 pixels on the left and space_x3 on the other three
            // sides.
            recyclerView.setPadding(logoWidth, spacing, spacing, spacing);
            ImageView logoView = binding.firstImageView;
            PublisherInfo publisher = group.magazine;
            // A group without a publisher passes a null URL to ImageLoader along with the
            // placeholder drawable, rather than failing at this point.
            ImageLoader.loadLogo(logoView, publisher != null ? publisher.pictureUrl : null, R.drawable.placeholder_logo_1x2, 28);
            // The logo view gets the same width as the list's left padding, so the logo and the
            // first cover meet at the same edge.
            logoView.getLayoutParams().width = logoWidth;
            // Logo clicks go to app.dialog.ClickDispatcher with the selector 19, the holder and
            // the group. This is a different class from the imported app.errors.ClickDispatcher
            // used by the clear and more buttons.
            logoView.setOnClickListener(new app.dialog.ClickDispatcher(19, publisherHolder, group));
        } else if (holder instanceof app.issues.ui2.IssueGroupHolder) {
            // Explore row: a coordinator layout whose title is a plain TextView on the binding,
            // not an included title binding.
            app.issues.ui2.IssueGroupHolder exploreHolder = (app.issues.ui2.IssueGroupHolder) holder;
            CategoryInfo categoryInfo = (CategoryInfo) item;
            exploreHolder.issues = categoryInfo.issues;
            // The same screen-width-over-columns rule, defaulting to 2.6 columns.
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / categoryInfo.size.optDouble("columns", 2.6));
            IssueListenerAdapter listener = new IssueListenerAdapter(exploreHolder, categoryInfo);
            exploreHolder.adapter = new app.issues.ui2.IssueAdapter(exploreHolder.issues, itemWidth, listener);
            CoordinatorRecyclerTextBinding binding = exploreHolder.view;
            RecyclerView recyclerView = binding.mRecyclerView;
            recyclerView.setAdapter(exploreHolder.adapter);
            binding.mTextViewTitle.setText(categoryInfo.title);
        } else if (holder instanceof FollowedCategoryViewHolder) {
            FollowedCategoryViewHolder followedHolder = (FollowedCategoryViewHolder) holder;
            CategoryResult categoryResult = (CategoryResult) item;
            // Followed categories reuse CategoryAdapter with CategoryCallbacks in place of
            // CategoryActions, and the title is hidden when empty.
            followedHolder.categories = categoryResult.categories;
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / categoryResult.size.optDouble("columns", 2.6));
            CategoryCallbacks callbacks = new CategoryCallbacks(followedHolder);
            followedHolder.adapter = new CategoryAdapter(followedHolder.categories, itemWidth, callbacks);
            RecyclerView recyclerView = followedHolder.view.mRecyclerView;
            recyclerView.setAdapter(followedHolder.adapter);
            TextView titleView = followedHolder.includedTitle.mTextViewTitle;
            String title = categoryResult.title;
            // An empty title hides the view with GONE; a non-empty one is shown and set. The title
            // must be non-null.
            if (title.length() > 0) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
        } else if (holder instanceof FollowedMagazinesHolder) {
            FollowedMagazinesHolder magazinesHolder = (FollowedMagazinesHolder) holder;
            FollowedMagazinesSection section = (FollowedMagazinesSection) item;
            magazinesHolder.followedMagazines = section.magazines;
            magazinesHolder.includedTitle.mTextViewTitle.setText(section.title);
            // Followed magazines use a fixed quarter of the screen width instead of a columns
            // option: 1080 / 4 = 270 pixels, with integer division dropping any remainder.
            int itemWidth = ((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / 4;
            FollowedMagazineActions actions = new FollowedMagazineActions(magazinesHolder);
            // The adapter is stored on the holder and set on the list in one step; the false flag
            // is passed through to FollowedMagazinesAdapter.
            FollowedMagazinesAdapter adapter = magazinesHolder.mAdapter = new FollowedMagazinesAdapter(magazinesHolder.followedMagazines, itemWidth, false, actions);
            magazinesHolder.view.mRecyclerView.setAdapter(adapter);
        } else if (holder instanceof BookmarkGroupViewHolder) {
            BookmarkGroupViewHolder bookmarkHolder = (BookmarkGroupViewHolder) holder;
            BookmarkGroup group = (BookmarkGroup) item;
            NestedListBinding binding = bookmarkHolder.view;
            // The title is set through the include binding nested inside NestedListBinding.
            binding.mIncludeTitle.mTextViewTitle.setText(group.title);
            // The bookmark list is stored on the holder and also given to the new BookmarkAdapter,
            // with BookmarkActions receiving the holder.
            ArrayList bookmarks = bookmarkHolder.bookmarks = group.bookmarks;
            BookmarkActions actions = new BookmarkActions(bookmarkHolder);
            BookmarkAdapter adapter = bookmarkHolder.adapter = new BookmarkAdapter(bookmarks, actions);
            binding.mRecyclerView.setAdapter(adapter);
        } else if (holder instanceof IssueSectionViewHolder) {
            IssueSectionViewHolder recentHolder = (IssueSectionViewHolder) holder;
            app.issues.IssueSection section = (app.issues.IssueSection) item;
            // Recently viewed issues use the same columns-based width, defaulting to 2.6.
            int itemWidth = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / section.size.optDouble("columns", 2.6));
            ArrayList<IssueItem> issues = section.issues;
            recentHolder.issues = issues;
            CarouselImageCallback callback = new CarouselImageCallback(recentHolder);
            // Shares app.issues2.IssueAdapter with the horizontal group but passes false as its
            // last argument and uses CarouselImageCallback for the holder.
            IssueAdapter adapter = recentHolder.adapter = new IssueAdapter(issues, itemWidth, callback, false);
            RecyclerListWithDetailsBinding binding = recentHolder.view;
            binding.mRecyclerView.setAdapter(adapter);
            binding.mTextViewTitle.setText(section.title);
            // The clear link uses app.errors.ClickDispatcher with the holder and the code 23; the
            // recent search panel below uses the same class with 22.
            binding.mTextViewClear.setOnClickListener(new ClickDispatcher(recentHolder, 23));
        } else if (holder instanceof RecentSearchPanel) {
            RecentSearchPanel searchPanel = (RecentSearchPanel) holder;
            RecentSearchSection section = (RecentSearchSection) item;
            ArrayList searches = searchPanel.searches = section.searches;
            // SearchQueryHandler is created without the holder, unlike most listeners in this
            // method, which receive it.
            SearchQueryHandler queryHandler = new SearchQueryHandler();
            RecentSearchAdapter adapter = searchPanel.adapter = new RecentSearchAdapter(searches, queryHandler);
            RecyclerListBinding binding = searchPanel.view;
            binding.mRecyclerView.setAdapter(adapter);
            binding.mTextViewTitle.setText(section.title);
            binding.mTextViewClear.setOnClickListener(new ClickDispatcher(searchPanel, 22));
        } else if (holder instanceof MagazineViewHolder) {
            // A single featured article: a cover, a publisher logo, and name, date and title text,
            // with no nested list.
            MagazineViewHolder articleHolder = (MagazineViewHolder) holder;
            MagazineItem magazineItem = (MagazineItem) item;
            FeaturedArticleFullBinding binding = articleHolder.view;
            ImageView coverView = binding.mImageViewCover;
            // The cover loads with its own full-size placeholder; the logo below uses the same 1x2
            // logo placeholder as the publisher row.
            ImageLoader.loadImage(coverView, magazineItem.cover, R.drawable.placeholder_feature_article_full, false, 28);
            ImageView logoView = binding.mImageViewLogo;
            ImageLoader.loadLogo(logoView, magazineItem.magazineLogo, R.drawable.placeholder_logo_1x2, 28);
            binding.mTextViewName.setText(magazineItem.name);
            binding.mTextViewDate.setText(magazineItem.date);
            binding.mTextViewTitle.setText(magazineItem.title);
            // Only the cover image is clickable; it dispatches with the selector 17, the holder
            // and the article model.
            app.dialog.ClickDispatcher clickListener = new app.dialog.ClickDispatcher(17, articleHolder, magazineItem);
            binding.mImageViewCover.setOnClickListener(clickListener);
        } else if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerHolder = (BannerViewHolder) holder;
            Banner banner = (Banner) item;
            ImagePairBinding binding = bannerHolder.view;
            ImageView bannerView = binding.imageView;
            ImageLoader.loadImage(bannerView, banner.media, R.drawable.placeholder_banner, false, 28);
            // bannerContainer is the same ImageView as bannerView, since this layout's root is the
            // image itself and the binding holds it in both slots.
            View bannerContainer = binding.imageView;
            // The height is the screen width divided by the banner's priority field, used here as
            // a width-to-height ratio. A priority of 2 on a 1080-pixel screen gives a
            // 540-pixel-tall image, and the result is cast to int after the division.
            bannerContainer.getLayoutParams().height = (int) (((DeviceInfoPreferences) DeviceInfoPreferences.factory.getInstance()).getWidth() / banner.priority);
            // The media URL also serves as the transition name, so a shared-element transition can
            // find this image by that string. Two banners with the same URL get the same name.
            bannerView.setTransitionName(banner.media);
            bannerContainer.setOnClickListener(new app.dialog.ClickDispatcher(21, bannerHolder, banner));
        } else if (holder instanceof FeedSliderViewHolder) {
            // Home feed slider: the same pager, two-page offscreen limit and dots setup as the
            // full banner slider, fed from FeedSliderList with LinkHandler for clicks.
            FeedSliderViewHolder sliderHolder = (FeedSliderViewHolder) holder;
            FeedSliderList sliderList = (FeedSliderList) item;
            HomeBannerBinding rootView = sliderHolder.rootView;
            HeightWrappingViewPager viewPager = rootView.mViewPager;
            WormDotsIndicator dotsIndicator = rootView.wormDotsIndicator;
            Context context = rootView.getRoot().getContext();
            LinkHandler linkHandler = new LinkHandler(sliderHolder);
            viewPager.setAdapter(new FeedSliderAdapter(sliderList.feedSliders, context, linkHandler));
            viewPager.measure(-1, -2);
            // Keeps two slider pages on each side of the current one alive.
            viewPager.setOffscreenPageLimit(2);
            // Attached after the adapter is set, so the dot count matches the new slider pages.
            dotsIndicator.setViewPager(viewPager);
        } else if (holder instanceof FeedViewHolder) {
            FeedViewHolder feedHolder = (FeedViewHolder) holder;
            ArticleGroup articleGroup = (ArticleGroup) item;
            SectionListBinding binding = feedHolder.view;
            // The holder's titleBinding is copied from the binding on every bind, and each later
            // use of it below is null-checked.
            feedHolder.titleBinding = binding.mIncludeTitleBig;
            ArrayList<FeedItem> articles = articleGroup.articles;
            FeedItemActions actions = new FeedItemActions(feedHolder);
            // FeedAdapter shows the group's articles, and FeedItemActions receives the holder.
            feedHolder.mAdapter = new FeedAdapter(articles, actions);
            IconRowBinding titleBinding = feedHolder.titleBinding;
            TextView titleView = titleBinding != null ? titleBinding.mTextViewTitle : null;
            if (titleView != null) {
                titleView.setText(articleGroup.title);
            }
            SingletonHolder locale = LocalePreferences.factory;
            // Mongolian and English feeds use a two-row grid
            boolean twoRows = "mn".equals(((LocalePreferences) locale.getInstance()).getLanguage())
                    || "en".equals(((LocalePreferences) locale.getInstance()).getLanguage());
            // GridLayoutManager is built with orientation 0, which is RecyclerView.HORIZONTAL, so
            // the span count is the number of rows: 2 for the two languages tested above,
            // otherwise 1.
            int spanCount = twoRows ? 2 : 1;
            GridLayoutManager manager = new GridLayoutManager(binding.getRoot().getContext(), spanCount, 0, false);
            // FeedSpanSizeLookup receives the manager and the same two-row flag, so its span sizes
            // match the span count chosen above.
            manager.setSpanSizeLookup(new FeedSpanSizeLookup(manager, twoRows));
            RecyclerView recyclerView = binding.mRecyclerView;
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(feedHolder.mAdapter);
            IconRowBinding directionBinding = feedHolder.titleBinding;
            View titleContainer = directionBinding != null ? directionBinding.titleContainer : null;
            if (titleContainer != null) {
                // The title row is forced right-to-left, which lays its children out in reverse
                // order whatever direction the rest of the app uses.
                titleContainer.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            IconRowBinding moreBinding = feedHolder.titleBinding;
            ImageView moreView = moreBinding != null ? moreBinding.imageView : null;
            if (moreView != null) {
                // The more icon inside the title row is shown only for this feed layout; the
                // explore-more branch below does not touch it.
                moreView.setVisibility(View.VISIBLE);
            }
            if (moreView != null) {
                // The more icon dispatches through app.errors.ClickDispatcher with the holder and
                // the code 16.
                moreView.setOnClickListener(new ClickDispatcher(feedHolder, 16));
            }
        } else if (holder instanceof FeedItemViewHolder) {
            // Magazine feed section: a follow button, a title and a horizontal article grid whose
            // row count depends on both language and list mode.
            FeedItemViewHolder magazineHolder = (FeedItemViewHolder) holder;
            FeedMagazineSection section = (FeedMagazineSection) item;
            ArrayList<FeedItem> articles = section.articles;
            FeedItemClickListener clickListener = new FeedItemClickListener(magazineHolder);
            magazineHolder.mAdapter = new FeedItemAdapter(articles, clickListener);
            ListActionBinding binding = magazineHolder.view;
            Button followButton = binding.mButtonFollow;
            View root = binding.getRoot();
            Context context = root.getContext();
            boolean followed = section.followed;
            // The follow state sets both the label and the selected state: followed gives the
            // followed string and selected true, otherwise follow_plus and false. ClickHandler
            // receives the button itself, the holder, the section and the code 5.
            followButton.setText(context.getString(followed ? R.string.followed : R.string.follow_plus));
            followButton.setSelected(followed);
            followButton.setOnClickListener(new ClickHandler(followButton, magazineHolder, section, 5));
            binding.mTextViewTitle.setText(section.title);
            SingletonHolder locale = LocalePreferences.factory;
            // Mongolian and English feeds use a two-row grid
            boolean twoRows = "mn".equals(((LocalePreferences) locale.getInstance()).getLanguage())
                    || "en".equals(((LocalePreferences) locale.getInstance()).getLanguage());
            int spanCount = twoRows ? 2 : 1;
            GridLayoutManager manager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup;
            // List mode from LocalePreferences overrides the language rule. It forces a single row
            // with SingleSpanLookup, while grid mode uses the language-based row count with
            // HeaderSpanLookup(twoRows). For example, English in grid mode gives two rows, and
            // English in list mode gives one.
            if (((LocalePreferences) locale.getInstance()).isListMode()) {
                manager = new GridLayoutManager(root.getContext(), 1, 0, false);
                spanSizeLookup = new SingleSpanLookup();
            } else {
                manager = new GridLayoutManager(root.getContext(), spanCount, 0, false);
                spanSizeLookup = new HeaderSpanLookup(twoRows);
            }
            manager.setSpanSizeLookup(spanSizeLookup);
            RecyclerView recyclerView = binding.mRecyclerView;
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(magazineHolder.mAdapter);
        } else if (holder instanceof app.feed2.FeedViewHolder) {
            // Explore-more feed: built like the explore feed above, with a horizontal grid whose
            // rows follow the language. It uses app.feed2's adapter and span lookup and does not
            // set a right-to-left title or a more button.
            app.feed2.FeedViewHolder moreHolder = (app.feed2.FeedViewHolder) holder;
            FeedExploreMoreSection section = (FeedExploreMoreSection) item;
            PublisherListBinding binding = moreHolder.view;
            moreHolder.titleBinding = binding.includedTitleBig;
            ArrayList<FeedItem> articles = section.articles;
            FeedActionHandler actionHandler = new FeedActionHandler(moreHolder);
            moreHolder.mAdapter = new FeedGridAdapter(articles, actionHandler);
            IconRowBinding titleBinding = moreHolder.titleBinding;
            TextView titleView = titleBinding != null ? titleBinding.mTextViewTitle : null;
            if (titleView != null) {
                titleView.setText(section.title);
            }
            SingletonHolder locale = LocalePreferences.factory;
            // Mongolian and English feeds use a two-row grid
            boolean twoRows = "mn".equals(((LocalePreferences) locale.getInstance()).getLanguage())
                    || "en".equals(((LocalePreferences) locale.getInstance()).getLanguage());
            int spanCount = twoRows ? 2 : 1;
            GridLayoutManager manager = new GridLayoutManager(binding.getRoot().getContext(), spanCount, 0, false);
            // This is app.feed2.FeedSpanSizeLookup, a different class from the imported
            // feed.FeedSpanSizeLookup used by the explore feed.
            manager.setSpanSizeLookup(new app.feed2.FeedSpanSizeLookup(manager, twoRows));
            RecyclerView recyclerView = binding.mRecyclerView;
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(moreHolder.mAdapter);
        } else if (holder instanceof GatewayGroupHolder) {
            GatewayGroupHolder gatewayHolder = (GatewayGroupHolder) holder;
            PaymentGroup paymentGroup = (PaymentGroup) item;
            // Payment gateways are stored on the holder and shown through a new GatewayAdapter
            // with GatewayActions.
            gatewayHolder.gateways = paymentGroup.gateways;
            String title = paymentGroup.title;
            LinearListRecyclerBinding binding = gatewayHolder.view;
            // An empty group title hides the title text with GONE; a non-empty one shows and sets
            // it. The title must be non-null.
            if (title.length() > 0) {
                binding.mIncludeTextViewQpayTitle.mTextViewTitle.setVisibility(View.VISIBLE);
                binding.mIncludeTextViewQpayTitle.mTextViewTitle.setText(title);
            } else {
                binding.mIncludeTextViewQpayTitle.mTextViewTitle.setVisibility(View.GONE);
            }
            ImageView iconView = binding.mIncludeTextViewQpayTitle.mImageViewIcon;
            String iconUrl = paymentGroup.icon;
            // The icon is shown only for a non-empty URL; an empty string hides it. The load
            // passes 0 instead of a placeholder drawable.
            if (iconUrl.length() > 0) {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconView, iconUrl, 0, false, 30);
            } else {
                iconView.setVisibility(View.GONE);
            }
            GatewayActions actions = new GatewayActions(gatewayHolder);
            binding.mRecyclerView.setAdapter(new GatewayAdapter(gatewayHolder.gateways, actions));
        } else if (holder instanceof PlanViewHolder) {
            PlanViewHolder campaignHolder = (PlanViewHolder) holder;
            CampaignList campaignList = (CampaignList) item;
            // CampaignEventSender is built without the holder; this holder only gets a new
            // CampaignAdapter and has no title.
            CampaignEventSender eventSender = new CampaignEventSender();
            campaignHolder.adapter = new CampaignAdapter(campaignList.campaigns, eventSender);
            RecyclerView recyclerView = campaignHolder.view.mRecyclerViewCampaign;
            recyclerView.setAdapter(campaignHolder.adapter);
        } else if (holder instanceof PromoListViewHolder) {
            PromoListViewHolder promoHolder = (PromoListViewHolder) holder;
            PromoList promoList = (PromoList) item;
            // Like the campaign branch, PromoClickHandler takes no holder, and the only binding
            // work is a new adapter on the promo list.
            PromoClickHandler clickHandler = new PromoClickHandler();
            promoHolder.adapter = new PromoAdapter(promoList.promos, clickHandler);
            RecyclerView recyclerView = promoHolder.view.mRecyclerViewPromo;
            recyclerView.setAdapter(promoHolder.adapter);
        } else if (holder instanceof EmptyHolder) {
            // Only items whose class is missing from getItemViewType reach this branch, an
            // EmptyItem or a component no layout shows (banner-center); nothing is bound.
            EmptyHolder emptyHolder = (EmptyHolder) holder;
        }
    }

    /**
     * Turns a layout ID from getItemViewType into a holder. Most cases inflate the layout through
     * JsonUtils.inflate, fetch each required child with ViewFinder.findChildViewById, and then
     * either build the binding and holder or throw a NullPointerException naming a missing view.
     * In the nested checks, missingId starts as the last ID in the chain and each else overwrites
     * it, so the message names the first lookup that failed.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseIssueViewHolder holder;
        switch (viewType) {
            case R.layout.viewholder_banner_full: {
                // The root of this layout is the ImageView itself, so no child lookups are needed;
                // only a null root is rejected.
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_banner_full, parent, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                ImageView imageView = (ImageView) view;
                // The same ImageView fills both the root slot and the image slot of
                // ImagePairBinding.
                ImagePairBinding binding = new ImagePairBinding(imageView, imageView);
                holder = new BannerViewHolder(binding);
                break;
            }
            case R.layout.viewholder_banner_slider: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_banner_slider, parent, false);
                // missingId starts as mTabLayout. If the tab layout is found but the pager is not,
                // it becomes mViewPager, so the message names whichever lookup failed.
                int missingId = R.id.mTabLayout;
                TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.mTabLayout, view);
                if (tabLayout != null) {
                    HeightWrappingViewPager viewPager = (HeightWrappingViewPager) ViewFinder.findChildViewById(R.id.mViewPager, view);
                    if (viewPager != null) {
                        FrameLayout root = (FrameLayout) view;
                        TabbedPagerBinding binding = new TabbedPagerBinding(root, tabLayout, viewPager);
                        holder = new app.banner.ui.BannerViewHolder(binding);
                        break;
                    }
                    missingId = R.id.mViewPager;
                }
                // getResourceName turns the numeric ID into its full resource name, so the
                // exception shows the view's name rather than a bare number.
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_banner_slider_full: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_banner_slider_full, parent, false);
                int missingId = R.id.mTabLayout;
                // The TabLayout must exist in this layout, but PagerWithDotsBinding does not keep
                // it; only the pager and the dots indicator are bound.
                if ((TabLayout) ViewFinder.findChildViewById(R.id.mTabLayout, view) != null) {
                    HeightWrappingViewPager viewPager = (HeightWrappingViewPager) ViewFinder.findChildViewById(R.id.mViewPager, view);
                    if (viewPager != null) {
                        WormDotsIndicator indicator = (WormDotsIndicator) ViewFinder.findChildViewById(R.id.wormDotsIndicator, view);
                        if (indicator != null) {
                            FrameLayout root = (FrameLayout) view;
                            PagerWithDotsBinding binding = new PagerWithDotsBinding(root, viewPager, indicator);
                            holder = new ui.banner.BannerViewHolder(binding);
                            break;
                        }
                        // Reached when the pager exists but the indicator does not; a missing
                        // pager is recorded in the else branch, and a missing tab layout leaves
                        // the starting value.
                        missingId = R.id.wormDotsIndicator;
                    } else {
                        missingId = R.id.mViewPager;
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_bookmarks: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_bookmarks, parent, false);
                // Starts as mRecyclerView because that lookup is reached only after the title
                // include is found; a missing include replaces it with mIncludeTitle.
                int missingId = R.id.mRecyclerView;
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTitle, view);
                if (titleView != null) {
                    // The include is found as a plain View and bound to its own IconTitleBinding
                    // before the outer NestedListBinding is built around it.
                    IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        NestedListBinding binding = new NestedListBinding(root, recyclerView, titleBinding);
                        holder = new BookmarkGroupViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mIncludeTitle;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_campaign: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_campaign, parent, false);
                // Only one child is required here, so a missing list throws at once without a
                // missingId chain.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewCampaign, view);
                if (recyclerView == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.mRecyclerViewCampaign));
                    throw new NullPointerException(message);
                }
                ConstraintLayout root = (ConstraintLayout) view;
                ConstraintListBinding binding = new ConstraintListBinding(root, recyclerView);
                holder = new PlanViewHolder(binding);
                break;
            }
            case R.layout.viewholder_categories: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_categories, parent, false);
                if (view == null) {
                    throw new NullPointerException("rootView");
                }
                // The layout's root is the RecyclerView itself, which fills both slots of
                // RecyclerPairBinding.
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerPairBinding binding = new RecyclerPairBinding(recyclerView, recyclerView);
                holder = new CategoryPageHolder(binding);
                break;
            }
            case R.layout.viewholder_featured_article_full: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_featured_article_full, parent, false);
                // Five views are checked in order. If cover, logo, date and name are all found but
                // the title is not, no else runs and mTextViewTitle remains. A missing cover sets
                // mImageViewCover, and the later views are never looked up.
                int missingId = R.id.mTextViewTitle;
                ImageView coverView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewCover, view);
                if (coverView != null) {
                    ImageView logoView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewLogo, view);
                    if (logoView != null) {
                        TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDate, view);
                        if (dateView != null) {
                            TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewName, view);
                            if (nameView != null) {
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                                if (titleView != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    FeaturedArticleFullBinding binding = new FeaturedArticleFullBinding(root, coverView, logoView, dateView, nameView, titleView);
                                    holder = new MagazineViewHolder(binding);
                                    break;
                                }
                            } else {
                                missingId = R.id.mTextViewName;
                            }
                        } else {
                            missingId = R.id.mTextViewDate;
                        }
                    } else {
                        missingId = R.id.mImageViewLogo;
                    }
                } else {
                    missingId = R.id.mImageViewCover;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_feed_explore: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_feed_explore, parent, false);
                int missingId = R.id.mRecyclerView;
                // The explore feed's large title is an include bound with IconRowBinding, which is
                // what onBindViewHolder later reads as titleBinding.
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTitleBig, view);
                if (titleView != null) {
                    IconRowBinding titleBinding = IconRowBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        SectionListBinding binding = new SectionListBinding(root, titleBinding, recyclerView);
                        holder = new FeedViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mIncludeTitleBig;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_feed_explore_more: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_feed_explore_more, parent, false);
                int missingId = R.id.mRecyclerView;
                // This layout names its title include includedTitleBig rather than
                // mIncludeTitleBig, so the two feed layouts cannot share one lookup.
                View titleView = ViewFinder.findChildViewById(R.id.includedTitleBig, view);
                if (titleView != null) {
                    IconRowBinding titleBinding = IconRowBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        PublisherListBinding binding = new PublisherListBinding(root, titleBinding, recyclerView);
                        holder = new app.feed2.FeedViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.includedTitleBig;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_feed_magazine: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_feed_magazine, parent, false);
                // Follow button, list and title are checked in that order; the title ID is the
                // starting value because it is the last lookup.
                int missingId = R.id.mTextViewTitle;
                Button followButton = (Button) ViewFinder.findChildViewById(R.id.mButtonFollow, view);
                if (followButton != null) {
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                        if (titleView != null) {
                            LinearLayout root = (LinearLayout) view;
                            ListActionBinding binding = new ListActionBinding(root, followButton, recyclerView, titleView);
                            holder = new FeedItemViewHolder(binding);
                            break;
                        }
                    } else {
                        missingId = R.id.mRecyclerView;
                    }
                } else {
                    missingId = R.id.mButtonFollow;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_feed_slider: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_feed_slider, parent, false);
                int missingId = R.id.mViewPager;
                // Same pager and indicator pair as the full banner slider, but with no TabLayout
                // required.
                HeightWrappingViewPager viewPager = (HeightWrappingViewPager) ViewFinder.findChildViewById(R.id.mViewPager, view);
                if (viewPager != null) {
                    WormDotsIndicator indicator = (WormDotsIndicator) ViewFinder.findChildViewById(R.id.wormDotsIndicator, view);
                    if (indicator != null) {
                        FrameLayout root = (FrameLayout) view;
                        HomeBannerBinding binding = new HomeBannerBinding(root, viewPager, indicator);
                        holder = new FeedSliderViewHolder(binding);
                        break;
                    }
                    missingId = R.id.wormDotsIndicator;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_followed_categories: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_followed_categories, parent, false);
                int missingId = R.id.mRecyclerView;
                // Followed categories look up their title include by includedTitle, unlike the
                // mIncludeTitle ID used by the bookmarks, magazines and recommended layouts.
                View titleView = ViewFinder.findChildViewById(R.id.includedTitle, view);
                if (titleView != null) {
                    IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        SectionPagerBinding binding = new SectionPagerBinding(root, recyclerView, titleBinding);
                        holder = new FollowedCategoryViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.includedTitle;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_followed_magazines: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_followed_magazines, parent, false);
                int missingId = R.id.mRecyclerView;
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTitle, view);
                if (titleView != null) {
                    IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        LinearRecyclerBinding binding = new LinearRecyclerBinding(root, recyclerView, titleBinding);
                        holder = new FollowedMagazinesHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mIncludeTitle;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_magazine_explore: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_magazine_explore, parent, false);
                // The root is cast before any child lookup, so a layout whose root is not a
                // CoordinatorLayout fails with ClassCastException rather than the missing-view
                // message.
                CoordinatorLayout root = (CoordinatorLayout) view;
                int missingId = R.id.mTextViewTitle;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                if (recyclerView != null) {
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                    if (titleView != null) {
                        CoordinatorRecyclerTextBinding binding = new CoordinatorRecyclerTextBinding(root, recyclerView, titleView);
                        holder = new app.issues.ui2.IssueGroupHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mRecyclerView;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_magazine_grid: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_magazine_grid, parent, false);
                int missingId = R.id.mTextViewTitle;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                if (recyclerView != null) {
                    // In this layout mTextViewTitle names an include that is bound with
                    // IconTitleBinding, not a bare TextView.
                    View titleView = ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                    if (titleView != null) {
                        IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                        LinearLayout root = (LinearLayout) view;
                        LinearRecyclerHolderBinding binding = new LinearRecyclerHolderBinding(root, recyclerView, titleBinding);
                        holder = new IssueHeaderViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mRecyclerView;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_magazine_horizontal: {
                // This case skips the manual lookups and leaves inflation to
                // HorizontalMagazineBinding.inflate with the parent, so no missing-view message is
                // built here.
                HorizontalMagazineBinding binding = HorizontalMagazineBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                holder = new IssueGroupHolder(binding);
                break;
            }
            case R.layout.viewholder_magazine_horizontal_with_publisher: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_magazine_horizontal_with_publisher, parent, false);
                FrameLayout root = (FrameLayout) view;
                int missingId = R.id.mRecyclerView;
                ImageView logoView = (ImageView) ViewFinder.findChildViewById(R.id.mImageView, view);
                if (logoView != null) {
                    // mImageViewBackground must exist but is not stored;
                    // FrameImagesRecyclerBinding keeps the logo, the transparent image and the
                    // list.
                    if ((ImageView) ViewFinder.findChildViewById(R.id.mImageViewBackground, view) != null) {
                        ImageView transparentView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewTransparent, view);
                        if (transparentView != null) {
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                            if (recyclerView != null) {
                                FrameImagesRecyclerBinding binding = new FrameImagesRecyclerBinding(root, logoView, transparentView, recyclerView);
                                holder = new IssueListHolder(binding);
                                // The scroll listener is added once, when the holder is created,
                                // rather than in onBindViewHolder, so rebinding a recycled holder
                                // does not stack more listeners on the same RecyclerView.
                                recyclerView.addOnScrollListener(new HeaderScrollListener((IssueListHolder) holder));
                                break;
                            }
                        } else {
                            missingId = R.id.mImageViewTransparent;
                        }
                    } else {
                        missingId = R.id.mImageViewBackground;
                    }
                } else {
                    missingId = R.id.mImageView;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_magazine_recommended: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_magazine_recommended, parent, false);
                int missingId = R.id.mRecyclerView;
                // The recommended layout has the same title-then-list shape as the bookmarks and
                // followed-magazines layouts, but wraps it in LinearRecyclerListBinding for
                // IssueGroupViewHolder.
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTitle, view);
                if (titleView != null) {
                    IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        LinearRecyclerListBinding binding = new LinearRecyclerListBinding(root, recyclerView, titleBinding);
                        holder = new IssueGroupViewHolder(binding);
                        break;
                    }
                } else {
                    missingId = R.id.mIncludeTitle;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_news_feed_list: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_news_feed_list, parent, false);
                // Unlike the other chains, missingId is set just before each lookup, so once the
                // title include is found it already names mRecyclerViewGrid.
                int missingId = R.id.mIncludeTitle;
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTitle, view);
                if (titleView != null) {
                    IconTitleBinding titleBinding = IconTitleBinding.bind(titleView);
                    missingId = R.id.mRecyclerViewGrid;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewGrid, view);
                    if (recyclerView != null) {
                        LinearLayout root = (LinearLayout) view;
                        LinearRecyclerViewBinding binding = new LinearRecyclerViewBinding(root, recyclerView, titleBinding);
                        holder = new NewsHeaderHolder(binding);
                        break;
                    }
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_payment_gateway_group: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_payment_gateway_group, parent, false);
                int missingId = R.id.mRecyclerView;
                View titleView = ViewFinder.findChildViewById(R.id.mIncludeTextViewQpayTitle, view);
                // The labelled block separates three outcomes. A problem inside the title include
                // throws with an ID from that include. A found include with a missing list leaves
                // the block by break lookup with missingId still mRecyclerView. A missing include
                // sets mIncludeTextViewQpayTitle. The plain break on success leaves the switch,
                // not this block.
                lookup:
                {
                    if (titleView != null) {
                        // Starts as mTextViewTitle and changes to mImageViewIcon only when the
                        // icon, which is checked first, is missing.
                        int missingTitleId = R.id.mTextViewTitle;
                        ImageView iconView = (ImageView) ViewFinder.findChildViewById(R.id.mImageViewIcon, titleView);
                        if (iconView != null) {
                            LinearLayout titleRoot = (LinearLayout) titleView;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, titleView);
                            if (titleText != null) {
                                // The include's LinearLayout root is cast but not stored;
                                // IconLabelBinding keeps only the icon and the title text.
                                IconLabelBinding titleBinding = new IconLabelBinding(iconView, titleText);
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                                if (recyclerView != null) {
                                    LinearLayout root = (LinearLayout) view;
                                    LinearListRecyclerBinding binding = new LinearListRecyclerBinding(root, titleBinding, recyclerView);
                                    holder = new GatewayGroupHolder(binding);
                                    break;
                                }
                                // The include was complete but the outer list was not found, so
                                // control drops to the outer message with missingId still
                                // mRecyclerView.
                                break lookup;
                            }
                        } else {
                            missingTitleId = R.id.mImageViewIcon;
                        }
                        // This message resolves the name through the include view, because the
                        // missing ID belongs to one of that include's children.
                        String message = "Missing required view with ID: "
                                .concat(titleView.getResources().getResourceName(missingTitleId));
                        throw new NullPointerException(message);
                    }
                    missingId = R.id.mIncludeTextViewQpayTitle;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_promo: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_promo, parent, false);
                // A single required list, so it throws at once, as the campaign case does.
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerViewPromo, view);
                if (recyclerView == null) {
                    String message = "Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.mRecyclerViewPromo));
                    throw new NullPointerException(message);
                }
                ConstraintLayout root = (ConstraintLayout) view;
                ConstraintRecyclerOnlyBinding binding = new ConstraintRecyclerOnlyBinding(root, recyclerView);
                holder = new PromoListViewHolder(binding);
                break;
            }
            case R.layout.viewholder_recent_search: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_recent_search, parent, false);
                // The order is list, clear link, then title; a missing title leaves the starting
                // value.
                int missingId = R.id.mTextViewTitle;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                if (recyclerView != null) {
                    TextView clearView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewClear, view);
                    if (clearView != null) {
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                        if (titleView != null) {
                            LinearLayout root = (LinearLayout) view;
                            RecyclerListBinding binding = new RecyclerListBinding(root, recyclerView, clearView, titleView);
                            holder = new RecentSearchPanel(binding);
                            break;
                        }
                    } else {
                        missingId = R.id.mTextViewClear;
                    }
                } else {
                    missingId = R.id.mRecyclerView;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            case R.layout.viewholder_recent_view: {
                View view = JsonUtils.inflate(parent, "parent", R.layout.viewholder_recent_view, parent, false);
                // Same view shape and lookup order as the recent search layout, wrapped in
                // RecyclerListWithDetailsBinding for IssueSectionViewHolder.
                int missingId = R.id.mTextViewTitle;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
                if (recyclerView != null) {
                    TextView clearView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewClear, view);
                    if (clearView != null) {
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
                        if (titleView != null) {
                            LinearLayout root = (LinearLayout) view;
                            RecyclerListWithDetailsBinding binding = new RecyclerListWithDetailsBinding(root, recyclerView, clearView, titleView);
                            holder = new IssueSectionViewHolder(binding);
                            break;
                        }
                    } else {
                        missingId = R.id.mTextViewClear;
                    }
                } else {
                    missingId = R.id.mRecyclerView;
                }
                String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            // Any ID without a case, including R.layout._empty from getItemViewType, gets
            // UnknownViewHolderBinding and an EmptyHolder, so an unknown model shows an empty row
            // instead of failing here.
            default: {
                UnknownViewHolderBinding binding = UnknownViewHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                holder = new EmptyHolder(binding);
                break;
            }
        }
        return holder;
    }

    /**
     * Keeps a reference to the given list and does not copy it; see components for the notify
     * requirement.
     */
    public ComponentAdapter(ArrayList<Object> components) {
        super();
        this.components = components;
    }

    @Override
    public final int getItemCount() {
        // Row count is the list size, read on each call, so it follows the list as long as changes
        // are reported through notify calls.
        return components.size();
    }

    /**
     * Maps a model's class to the layout ID used as its view type; onCreateViewHolder switches on
     * the same IDs. The chain tests classes in order and returns the first match, so a model that
     * is an instance of two listed types gets the earlier layout, and anything unmatched gets
     * R.layout._empty. IssueGroup and IssueSection exist in several packages, and the qualified
     * name decides which layout each receives.
     */
    @Override
    public final int getItemViewType(int position) {
        Object item = components.get(position);
        return item instanceof IssueSection ? R.layout.viewholder_magazine_grid
                : item instanceof FeedSection ? R.layout.viewholder_news_feed_list
                : item instanceof BannerList ? R.layout.viewholder_banner_slider
                : item instanceof BannerData ? R.layout.viewholder_banner_slider_full
                : item instanceof IssueGroup ? R.layout.viewholder_magazine_horizontal
                : item instanceof issues.IssueGroup ? R.layout.viewholder_magazine_recommended
                : item instanceof CategorySection ? R.layout.viewholder_categories
                : item instanceof ui.issues.IssueGroup ? R.layout.viewholder_magazine_horizontal_with_publisher
                : item instanceof CategoryInfo ? R.layout.viewholder_magazine_explore
                : item instanceof CategoryResult ? R.layout.viewholder_followed_categories
                : item instanceof FollowedMagazinesSection ? R.layout.viewholder_followed_magazines
                : item instanceof BookmarkGroup ? R.layout.viewholder_bookmarks
                : item instanceof app.issues.IssueSection ? R.layout.viewholder_recent_view
                : item instanceof RecentSearchSection ? R.layout.viewholder_recent_search
                : item instanceof MagazineItem ? R.layout.viewholder_featured_article_full
                : item instanceof Banner ? R.layout.viewholder_banner_full
                : item instanceof FeedSliderList ? R.layout.viewholder_feed_slider
                : item instanceof ArticleGroup ? R.layout.viewholder_feed_explore
                : item instanceof FeedMagazineSection ? R.layout.viewholder_feed_magazine
                : item instanceof FeedExploreMoreSection ? R.layout.viewholder_feed_explore_more
                : item instanceof PaymentGroup ? R.layout.viewholder_payment_gateway_group
                : item instanceof CampaignList ? R.layout.viewholder_campaign
                : item instanceof PromoList ? R.layout.viewholder_promo : R.layout._empty;
    }
}

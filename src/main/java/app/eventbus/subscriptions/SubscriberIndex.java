/*
 * Builds a fixed lookup table that tells greenrobot EventBus, for each listed subscriber class,
 * which of its methods handle which event type and on which thread, so the bus can register those
 * classes without scanning them by reflection. The static block runs once when the class is
 * initialised and passes every entry through register, which stores it in the shared subscribers
 * map keyed by the subscriber class. EventBus then calls getSubscriberInfo with a class it is
 * registering and uses the entry it gets back. Method names are plain strings here, so renaming a
 * handler or changing its parameter type in a subscriber must be mirrored in the matching entry.
 */
package app.eventbus.subscriptions;

import com.belrinor.authenticate.fragment.SignInEmailFragment;
import com.belrinor.authenticate.fragment.SignInFragment;
import com.belrinor.authenticate.fragment.SignUpFragment;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.care.ui.CareActivity;
import com.belrinor.category.ui.CategoryActivity;
import com.belrinor.feedback.FeedbackActivity;
import com.belrinor.follow.ui.MagazinesToFollowActivity;
import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.magazine.ui.MagazineActivity;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.profile.ui.AccountActivity;
import com.belrinor.profile.ui.AddLinkedNetworksActivity;
import com.belrinor.profile.ui.ChangePasswordActivity;
import com.belrinor.search.ui.SearchActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;
import com.belrinor.wallet.ui.WalletActivity;

import app.link.TransitionCover;
import link.LaunchArticleEvent;
import app.link.DeepLink;
import app.link.GatewayOption;
import app.link.GatewayChoice;
import app.link.DetailsRequestedEvent;
import app.link.GridToggleEvent;
import app.link.IssueInfo;

import app.article.MoreMenuFragment;
import app.article.ArticleFragment;
import app.collection.FavoritesFragment;
import app.collection.CollectionFragment;
import issues.IssueGroupViewHolder;
import ui.issues.IssueListHolder;
import app.events.DeleteSavedItem;
import app.events.EventMessage;
import app.events.Notice;
import app.events.BannerId;
import app.events.ItemId;
import app.error.ApiError;
import app.error.UnauthorizedEvent;
import app.counter.IntHolderA;
import app.counter.IntHolderB;
import app.counter.IntHolderC;
import app.pair.IntBox;
import app.pair.IntPair;
import app.campaign2.CampaignRef;
import app.campaign2.PlanCampaign;
import app.model.Identifier;
import app.personal.PersonalFragment;
import app.magazine.follow.FollowedMagazinesHolder;
import app.intro.MagazineFragment;
import category.FollowedCategoryViewHolder;
import search.SearchFragment;
import search.SearchResultFragment;
import app.search.SearchQuery;
import app.toggle.FlagHolder;
import app.issue.list.IssueHeaderViewHolder;
import app.subscription2.PurchaseIds;
import wallet.transfer.TransferBottomSheet;
import walletevents.WalletMessageEvent;
import events.AuthenticateEvent;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its subscriber methods and their event types. */
public final class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Shared by the static block, register and getSubscriberInfo. Keys are subscriber Class
     * objects and values are their SimpleSubscriberInfo; because the map has a raw type,
     * getSubscriberInfo must cast what it reads.
     */
    public static final HashMap subscribers = new HashMap<>();

    static {
        // The true argument makes EventBus go on to the subscriber's superclass and look that up
        // as well. A two-argument SubscriberMethodInfo means the handler runs on the posting
        // thread with priority 0 and is not sticky. The five-argument form sets thread mode,
        // priority and stickiness explicitly. Each name must match a method on the class whose
        // single parameter is exactly the given event type, or EventBus fails when that class
        // registers.
        register(new SimpleSubscriberInfo(SignUpFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(AccountActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        // BACKGROUND delivery runs these two handlers off the main thread whenever the event is
        // posted from it, so any view change they make has to be handed back to the main thread.
        // The same pair and modes recur for each issue holder below.
        register(new SimpleSubscriberInfo(IssueGroupViewHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressed", IntHolderA.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0, false),
        }));
        register(new SimpleSubscriberInfo(FavoritesFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUnFollowCategory", Notice.class),
        }));
        // IntHolderA is also handled by IssueActivity and the issue holders, so one post of it
        // reaches every registered instance of those classes. Here it is delivered on the posting
        // thread.
        register(new SimpleSubscriberInfo(MagazineActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressCompleted", IntHolderA.class),
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(SignInEmailFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(ChangePasswordActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(SignInFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(FeedbackActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        // WalletActivity also handles WalletMessageEvent, so when both are registered a single
        // post reaches both handlers.
        register(new SimpleSubscriberInfo(TransferBottomSheet.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onMessageEvent", WalletMessageEvent.class),
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(AddLinkedNetworksActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(MoreMenuFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAuthenticate", AuthenticateEvent.class),
        }));
        register(new SimpleSubscriberInfo(IssueListHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressed", IntHolderA.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0, false),
        }));
        // Fully qualified because two different classes share the simple name IssueGroupHolder.
        // Each is its own map key, so both entries survive.
        register(new SimpleSubscriberInfo(app.issues2.IssueGroupHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressed", IntHolderA.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0, false),
        }));
        register(new SimpleSubscriberInfo(WalletActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onMessageEvent", WalletMessageEvent.class),
        }));
        // Error handling is pinned to the main thread here, while onMessageEvent keeps the
        // posting-thread default and so runs on whatever thread posted the EventMessage.
        register(new SimpleSubscriberInfo(LockedPublicationActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
        }));
        register(new SimpleSubscriberInfo(IssueHeaderViewHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressed", IntHolderA.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0, false),
        }));
        // Uses the same split as the entry above: errors are handled on the main thread, and the
        // EventMessage handler isSwiper runs on the posting thread.
        register(new SimpleSubscriberInfo(PublicationActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0, false),
            new SubscriberMethodInfo("isSwiper", EventMessage.class),
        }));
        register(new SimpleSubscriberInfo(CampaignListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onCampaignDetail", CampaignRef.class),
            new SubscriberMethodInfo("openPayment", PlanCampaign.class),
            new SubscriberMethodInfo("openPromo", Identifier.class),
        }));
        register(new SimpleSubscriberInfo(PersonalFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        // The three ASYNC handlers run on a thread separate from both the poster and the main
        // thread for every event, so they can overlap with one another. The remaining seven use
        // the posting-thread default.
        register(new SimpleSubscriberInfo(IssueActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDownloading", IntPair.class, ThreadMode.ASYNC, 0, false),
            new SubscriberMethodInfo("onDownloadCancelled", IntBox.class, ThreadMode.ASYNC, 0, false),
            new SubscriberMethodInfo("onDecompressStarted", IntHolderC.class, ThreadMode.ASYNC, 0, false),
            new SubscriberMethodInfo("onDecompressCompleted", IntHolderA.class),
            new SubscriberMethodInfo("onDecompressFailed", IntHolderB.class),
            new SubscriberMethodInfo("onErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onIssueClicked", TransitionCover.class),
            new SubscriberMethodInfo("onDeepLinkClicked", DeepLink.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
            new SubscriberMethodInfo("launchPaymentAccess", PurchaseIds.class),
        }));
        // UnauthorizedEvent reaches this activity, CategoryActivity and MainActivity alike, each
        // on the posting thread.
        register(new SimpleSubscriberInfo(MagazinesToFollowActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onUnauthorized", UnauthorizedEvent.class),
        }));
        // SearchQuery is also handled by SearchActivity, so when both are registered a single post
        // reaches both handlers.
        register(new SimpleSubscriberInfo(SearchFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSearch", SearchQuery.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
            new SubscriberMethodInfo("onLoadingEvent", FlagHolder.class),
        }));
        register(new SimpleSubscriberInfo(CollectionFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        // This is a different class from app.issues2.IssueGroupHolder above, so it gets its own
        // entry rather than replacing that one.
        register(new SimpleSubscriberInfo(app.issues.ui2.IssueGroupHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onDecompressed", IntHolderA.class, ThreadMode.BACKGROUND, 0, false),
            new SubscriberMethodInfo("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0, false),
        }));
        register(new SimpleSubscriberInfo(SearchResultFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onSearch", SearchQuery.class),
            new SubscriberMethodInfo("onIssueClicked", TransitionCover.class),
        }));
        register(new SimpleSubscriberInfo(CategoryActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onUnauthorized", UnauthorizedEvent.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
        }));
        register(new SimpleSubscriberInfo(FollowedMagazinesHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUnFollowSuccess", ItemId.class),
        }));
        register(new SimpleSubscriberInfo(ArticleFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEventHandler", IssueInfo.class),
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
        }));
        register(new SimpleSubscriberInfo(CareActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(ListingActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class),
        }));
        register(new SimpleSubscriberInfo(MagazineFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("toggleListAndGrid", GridToggleEvent.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
        }));
        // Follows the same pattern as FollowedMagazinesHolder but is keyed on BannerId instead of
        // ItemId, so the two holders react to different unfollow events.
        register(new SimpleSubscriberInfo(FollowedCategoryViewHolder.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUnFollowSuccess", BannerId.class),
        }));
        register(new SimpleSubscriberInfo(NewsFeedActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0, false),
        }));
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onIssueClicked", TransitionCover.class),
            new SubscriberMethodInfo("onDeepLinkClicked", DeepLink.class),
            new SubscriberMethodInfo("onUnauthorized", UnauthorizedEvent.class),
            new SubscriberMethodInfo("onMessageEvent", EventMessage.class),
            new SubscriberMethodInfo("onLaunchArticle", LaunchArticleEvent.class),
        }));
        // Each payment gateway has its own event type, so a posted GatewayOption, GatewayChoice or
        // DetailsRequestedEvent reaches only its matching handler. Error handling here goes
        // through onErrorHandler rather than the onAnErrorHandler name that most other entries
        // use.
        register(new SimpleSubscriberInfo(PaymentListActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onErrorHandler", ApiError.class),
            new SubscriberMethodInfo("onLaunchBank", GatewayOption.class),
            new SubscriberMethodInfo("onLaunchQpay", GatewayChoice.class),
            new SubscriberMethodInfo("onLaunchGpay", DetailsRequestedEvent.class),
        }));
    }

    /**
     * Stores the entry by subscriber class with put, so registering the same class again replaces
     * its earlier entry instead of adding handlers. Being public and static, it also lets entries
     * be added after class initialisation.
     */
    public static void register(SimpleSubscriberInfo subscriberInfo) {
        subscribers.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * EventBus calls this with each class it is registering and, because of the true flag, with
     * that class's superclasses. A class absent from the map yields null, which leaves EventBus to
     * find that class's handlers by its reflection lookup, unless the bus was built to require an
     * index.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = (SubscriberInfo) subscribers.get(subscriberClass);
        // Both branches return the map's value, so a missing class and a null entry both come back
        // as null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

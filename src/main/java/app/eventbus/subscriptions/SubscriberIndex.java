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
import issues.IssueGroupHolder;
import ui.issues.IssueListHolder;
import issuegrid.IssueGridHolder;
import issuerow.IssueRowHolder;
import app.events.DeleteSavedItem;
import app.events.EventMessage;
import events.UnfollowCategoryEvent;
import app.events.BannerId;
import app.events.ItemId;
import app.error.ApiError;
import app.error.UnauthorizedEvent;
import decompress.DecompressCompletedEvent;
import decompress.DecompressFailedEvent;
import decompress.DecompressStartedEvent;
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
import messages.MessageEvent;
import walletevents.WalletMessageEvent;
import auth.AuthenticateEvent;

import sl.c_2;
import sl.d_2;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/** Maps each subscriber class to its subscriber methods and their event types. */
public final class SubscriberIndex implements c_2 {
    /**
     * Filled once by the static block below and then read by lookups; each key maps to a single
     * entry, so a second register call with an equal key replaces the first.
     */
    public static final HashMap subscribers = new HashMap<>();

    static {
        // Each handler name string must match a method in that class exactly, with the listed
        // event type as its parameter. Renaming a handler without updating its string here leaves
        // the entry naming a method that no longer exists.
        register(new sl.a_2(SignUpFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(AccountActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        // ThreadMode.BACKGROUND never delivers on the main thread. A handler that updates views
        // from here has to hand the work to the main thread itself. The four other issue holders
        // below use the same two entries; they are kept identical so every holder reacts to the
        // same events.
        register(new sl.a_2(IssueGroupHolder.class, new d_2[]{
            new d_2("onDecompressed", DecompressCompletedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0),
        }));
        register(new sl.a_2(FavoritesFragment.class, new d_2[]{
            new d_2(UnfollowCategoryEvent.class, "onUnFollowCategory"),
        }));
        register(new sl.a_2(MagazineActivity.class, new d_2[]{
            new d_2(DecompressCompletedEvent.class, "onDecompressCompleted"),
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(SignInEmailFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(ChangePasswordActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(SignInFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(FeedbackActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(TransferBottomSheet.class, new d_2[]{
            new d_2(MessageEvent.class, "onMessageEvent"),
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(AddLinkedNetworksActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(MoreMenuFragment.class, new d_2[]{
            new d_2(AuthenticateEvent.class, "onAuthenticate"),
        }));
        register(new sl.a_2(IssueListHolder.class, new d_2[]{
            new d_2("onDecompressed", DecompressCompletedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0),
        }));
        register(new sl.a_2(IssueGridHolder.class, new d_2[]{
            new d_2("onDecompressed", DecompressCompletedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0),
        }));
        register(new sl.a_2(WalletActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
            new d_2(WalletMessageEvent.class, "onMessageEvent"),
        }));
        // These ApiError handlers are pinned to ThreadMode.MAIN, so they may update the UI
        // directly.
        register(new sl.a_2(LockedPublicationActivity.class, new d_2[]{
            new d_2("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0),
            new d_2(EventMessage.class, "onMessageEvent"),
        }));
        register(new sl.a_2(IssueHeaderViewHolder.class, new d_2[]{
            new d_2("onDecompressed", DecompressCompletedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0),
        }));
        register(new sl.a_2(PublicationActivity.class, new d_2[]{
            new d_2("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0),
            new d_2(EventMessage.class, "isSwiper"),
        }));
        register(new sl.a_2(CampaignListActivity.class, new d_2[]{
            new d_2(CampaignRef.class, "onCampaignDetail"),
            new d_2(PlanCampaign.class, "openPayment"),
            new d_2(Identifier.class, "openPromo"),
        }));
        register(new sl.a_2(PersonalFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        // ThreadMode.ASYNC runs each of these handlers on a pool thread separate from the poster.
        // Two onDownloading events can therefore finish out of order, and none of these three may
        // touch views.
        register(new sl.a_2(IssueActivity.class, new d_2[]{
            new d_2("onDownloading", IntPair.class, ThreadMode.ASYNC, 0),
            new d_2("onDownloadCancelled", IntBox.class, ThreadMode.ASYNC, 0),
            new d_2("onDecompressStarted", DecompressStartedEvent.class, ThreadMode.ASYNC, 0),
            new d_2(DecompressCompletedEvent.class, "onDecompressCompleted"),
            new d_2(DecompressFailedEvent.class, "onDecompressFailed"),
            new d_2(ApiError.class, "onErrorHandler"),
            new d_2(TransitionCover.class, "onIssueClicked"),
            new d_2(DeepLink.class, "onDeepLinkClicked"),
            new d_2(EventMessage.class, "onMessageEvent"),
            new d_2(PurchaseIds.class, "launchPaymentAccess"),
        }));
        register(new sl.a_2(MagazinesToFollowActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
            new d_2(UnauthorizedEvent.class, "onUnauthorized"),
        }));
        register(new sl.a_2(SearchFragment.class, new d_2[]{
            new d_2(SearchQuery.class, "onSearch"),
            new d_2(EventMessage.class, "onMessageEvent"),
            new d_2(FlagHolder.class, "onLoadingEvent"),
        }));
        register(new sl.a_2(CollectionFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(IssueRowHolder.class, new d_2[]{
            new d_2("onDecompressed", DecompressCompletedEvent.class, ThreadMode.BACKGROUND, 0),
            new d_2("onDeleted", DeleteSavedItem.class, ThreadMode.BACKGROUND, 0),
        }));
        register(new sl.a_2(SearchResultFragment.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(SearchActivity.class, new d_2[]{
            new d_2(SearchQuery.class, "onSearch"),
            new d_2(TransitionCover.class, "onIssueClicked"),
        }));
        register(new sl.a_2(CategoryActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
            new d_2(UnauthorizedEvent.class, "onUnauthorized"),
            new d_2(EventMessage.class, "onMessageEvent"),
        }));
        register(new sl.a_2(FollowedMagazinesHolder.class, new d_2[]{
            new d_2(ItemId.class, "onUnFollowSuccess"),
        }));
        register(new sl.a_2(ArticleFragment.class, new d_2[]{
            new d_2(IssueInfo.class, "onEventHandler"),
            new d_2(ApiError.class, "onAnErrorHandler"),
            new d_2(EventMessage.class, "onMessageEvent"),
        }));
        register(new sl.a_2(CareActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(ListingActivity.class, new d_2[]{
            new d_2(ApiError.class, "onAnErrorHandler"),
        }));
        register(new sl.a_2(MagazineFragment.class, new d_2[]{
            new d_2(GridToggleEvent.class, "toggleListAndGrid"),
            new d_2(EventMessage.class, "onMessageEvent"),
        }));
        register(new sl.a_2(FollowedCategoryViewHolder.class, new d_2[]{
            new d_2(BannerId.class, "onUnFollowSuccess"),
        }));
        register(new sl.a_2(NewsFeedActivity.class, new d_2[]{
            new d_2("onAnErrorHandler", ApiError.class, ThreadMode.MAIN, 0),
        }));
        register(new sl.a_2(MainActivity.class, new d_2[]{
            new d_2(TransitionCover.class, "onIssueClicked"),
            new d_2(DeepLink.class, "onDeepLinkClicked"),
            new d_2(UnauthorizedEvent.class, "onUnauthorized"),
            new d_2(EventMessage.class, "onMessageEvent"),
            new d_2(LaunchArticleEvent.class, "onLaunchArticle"),
        }));
        register(new sl.a_2(PaymentListActivity.class, new d_2[]{
            new d_2(ApiError.class, "onErrorHandler"),
            new d_2(GatewayOption.class, "onLaunchBank"),
            new d_2(GatewayChoice.class, "onLaunchQpay"),
            new d_2(DetailsRequestedEvent.class, "onLaunchGpay"),
        }));
    }

    public static void register(sl.a_2 subscriberInfo) {
        // The key comes from the entry itself, and lookups below match it against the exact class.
        // A subclass gets no entry unless it is registered under its own class.
        subscribers.put(subscriberInfo.a, subscriberInfo);
    }

    @Override
    public final sl.b_2 a(Class<?> subscriberClass) {
        // Returns null for any class that was never registered; the branch below adds nothing
        // beyond that.
        sl.b_2 info = (sl.b_2)subscribers.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

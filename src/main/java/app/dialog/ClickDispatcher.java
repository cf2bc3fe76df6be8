/*
 * Routes clicks from many lists and dialogs through one View.OnClickListener. The integer action
 * fixed at construction picks a switch branch, and that branch casts the two captured objects to
 * the types it expects and acts on them. Actions 0 to 12 run an optional callback and then dismiss
 * a dialog. Most later actions pass a deep link, query, id or bank details to a listener; a few
 * start an activity, post a link or toggle a plan's details. The instance keeps no state beyond
 * its three final fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belrinor.R;
import com.belrinor.magazine.ui.MagazineActivity;
import com.belrinor.settings.ui.SettingsActivity;

import app.ui.binding.PlanItemBinding;
import app.lottery.LotteryListAdapter;
import app.intro.MagazineFragment;
import bookmarks.Bookmark;
import bookmarks.BookmarkAdapter;
import app.category.ui.CategoryAdapter;
import app.banner.model.BannerInfo;
import app.magazine.MagazineItem;
import app.model.deeplink.DeepLinkItem;
import issue.InThisIssueAdapter;
import ui.issues.IssueGroup;
import ui.issues.IssueListHolder;
import publisher.PublisherInfo;
import app.news.NewsFeedAdapter;
import app.feed8.FeedItem;
import app.banner.Banner;
import app.promo.PromoAdapter;
import promo.PromoItem;
import recentsearch.RecentSearchAdapter;
import app.feed.model.LabelItem;
import subscription.SubscriptionPlanAdapter;
import subscription.PlanDetailsAdapter;
import app.model.plan.Plan;
import app.model.plan.PlanItem;
import app.payment.gateway.PaymentBankAdapter;
import app.payment.model.PaymentDetails;
import app.promolist.PromoListAdapter;
import app.promo3.PromoBanner;
import app.search.adapter.ArticleListAdapter;
import app.feed.adapter.BaseIssueViewHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener: {@code action} selects the handler, which works on the two captured arguments.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 to 28 have their own cases, and every other value, negative
     * ones included, falls to the default article branch.
     */
    public final int action;
    /**
     * Usually a listener, callback, adapter or holder; its required type depends on action, and a
     * mismatch only fails, with ClassCastException, when the view is clicked.
     */
    public final Object firstArg;
    /**
     * The clicked item or dialog; branches 17 and 21 read only this argument and ignore firstArg.
     */
    public final Object secondArg;

    /**
     * Nothing is checked here, so the pairing of action with argument types is only tested by the
     * casts in onClick.
     */
    public ClickDispatcher(int action, Object firstArg, Object secondArg) {
        this.action = action;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Runs the optional callback, then dismisses the dialog if it is showing.
     */
    private static void runAndDismiss(Function0 callback, BaseDialog baseDialog) {
        // A null callback is allowed, in which case the click only closes the dialog.
        if (callback != null) {
            callback.invoke();
        }
        // The callback runs before dismissal; a null dialog field is skipped, leaving the callback
        // as the only effect.
        Dialog dialog = baseDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 12 differ only in the dialog class cast for secondArg; all of them end in
        // runAndDismiss.
        switch (action) {
            case 0:
                runAndDismiss((Function0) this.firstArg, (CampaignDialog) this.secondArg);
                break;

            case 1:
                runAndDismiss((Function0) this.firstArg, (ConfirmDialog) this.secondArg);
                break;

            case 2:
                runAndDismiss((Function0) this.firstArg, (MagazineDialog) this.secondArg);
                break;

            case 3:
                runAndDismiss((Function0) this.firstArg, (LanguageDialog) this.secondArg);
                break;

            case 4:
                runAndDismiss((Function0) this.firstArg, (LoaderDialog) this.secondArg);
                break;

            case 5:
                runAndDismiss((Function0) this.firstArg, (PromoDialog) this.secondArg);
                break;

            case 6:
                runAndDismiss((Function0) this.firstArg, (LotteryDialog) this.secondArg);
                break;

            case 7:
                runAndDismiss((Function0) this.firstArg, (LotteryDialog2) this.secondArg);
                break;

            case 8:
                runAndDismiss((Function0) this.firstArg, (SuccessDialog) this.secondArg);
                break;

            case 9:
                runAndDismiss((Function0) this.firstArg, (WalletDialog) this.secondArg);
                break;

            case 10:
                runAndDismiss((Function0) this.firstArg, (WarningDialog) this.secondArg);
                break;

            case 11:
                runAndDismiss((Function0) this.firstArg, (WifiDialog) this.secondArg);
                break;

            case 12:
                runAndDismiss((Function0) this.firstArg, (WifiPermissionDialog) this.secondArg);
                break;

            case 13: {
                LotteryListAdapter.OnItemActionListener listener = (LotteryListAdapter.OnItemActionListener) this.firstArg;
                promo2.PromoItem lottery = (promo2.PromoItem) this.secondArg;
                // A null listener makes this click do nothing; otherwise the lottery item's deep
                // link is passed on.
                if (listener != null) {
                    listener.onAction(lottery.deepLink);
                }
                break;
            }

            case 14: {
                String type = (String) this.firstArg;
                MagazineFragment fragment = (MagazineFragment) this.secondArg;
                // Only the exact string "onlyWifi" opens SettingsActivity from the fragment; any
                // other type, null included, does nothing.
                if (Intrinsics.areEqual(type, "onlyWifi")) {
                    fragment.startActivity(new Intent(fragment.getContext(), SettingsActivity.class));
                }
                break;
            }

            case 15: {
                BookmarkAdapter.BookmarkListener listener = (BookmarkAdapter.BookmarkListener) this.firstArg;
                Bookmark bookmark = (Bookmark) this.secondArg;
                // The bookmark's deep link is forwarded only when a listener was supplied.
                if (listener != null) {
                    listener.onOpenDeepLink(bookmark.deepLink);
                }
                break;
            }

            case 16: {
                CategoryAdapter.CategoryListener listener = (CategoryAdapter.CategoryListener) this.firstArg;
                BannerInfo category = (BannerInfo) this.secondArg;
                // The category's deep link is forwarded only when a listener was supplied.
                if (listener != null) {
                    listener.onDeepLink(category.deepLink);
                }
                break;
            }

            case 17: {
                MagazineItem item = (MagazineItem) this.secondArg;
                // The item's deep link goes to a static method of BaseIssueViewHolder; no listener
                // is involved.
                BaseIssueViewHolder.postText(item.deepLink);
                break;
            }

            case 18: {
                InThisIssueAdapter.ItemClickListener listener = (InThisIssueAdapter.ItemClickListener) this.firstArg;
                DeepLinkItem article = (DeepLinkItem) this.secondArg;
                // The listener is called directly, so it must be non-null for this action.
                listener.onDeepLinkClick(article.deepLink);
                break;
            }

            case 19: {
                IssueListHolder holder = (IssueListHolder) this.firstArg;
                IssueGroup item = (IssueGroup) this.secondArg;
                View itemView = holder.itemView;
                Context context = itemView.getContext();
                Intent intent = new Intent(itemView.getContext(), MagazineActivity.class);
                String key = itemView.getContext().getString(R.string.id_key);
                PublisherInfo publisher = item.magazine;
                // A group with no magazine still opens MagazineActivity, with id 0 stored under
                // the key read from R.string.id_key.
                intent.putExtra(key, publisher != null ? publisher.id : 0);
                context.startActivity(intent);
                break;
            }

            case 20: {
                NewsFeedAdapter.DeepLinkHandler listener = (NewsFeedAdapter.DeepLinkHandler) this.firstArg;
                FeedItem feed = (FeedItem) this.secondArg;
                // The feed item's deep link is forwarded only when a handler was supplied.
                if (listener != null) {
                    listener.openDeepLink(feed.deepLink);
                }
                break;
            }

            case 21: {
                Banner banner = (Banner) this.secondArg;
                // Like case 17, only the banner's deep link is used, passed to the same static
                // method.
                BaseIssueViewHolder.postText(banner.deepLink);
                break;
            }

            case 22: {
                PromoAdapter adapter = (PromoAdapter) this.firstArg;
                PromoItem promo = (PromoItem) this.secondArg;
                // The adapter's listener field is dereferenced directly, so it must be set before
                // any click arrives.
                adapter.listener.onPromoClick(promo.promoId);
                break;
            }

            case 23: {
                RecentSearchAdapter.QueryListener listener = (RecentSearchAdapter.QueryListener) this.firstArg;
                LabelItem item = (LabelItem) this.secondArg;
                if (listener != null) {
                    // The item's label is submitted as a search query.
                    listener.onQuerySubmit(item.label);
                }
                break;
            }

            case 24: {
                SubscriptionPlanAdapter.PlanViewHolder holder = (SubscriptionPlanAdapter.PlanViewHolder) this.firstArg;
                Plan plan = (Plan) this.secondArg;
                PlanItemBinding binding = holder.binding;
                View header = binding.header;
                // The header is toggled first, so the checks below see the new state. Example:
                // header off and a plan with 3 items gives header on and details VISIBLE; clicking
                // again gives header off and details GONE; header off with 0 items gives header
                // on, but the details keep their previous visibility.
                header.setSelected(!header.isSelected());
                // Expanding shows the details only when the plan has any
                int visibility = View.VISIBLE;
                if (binding.header.isSelected()) {
                    // This break skips the setVisibility call below, which is how an empty plan
                    // stays collapsed.
                    if (plan.items.size() == 0) {
                        break;
                    }
                } else {
                    visibility = View.GONE;
                }
                binding.mRecyclerViewDetails.setVisibility(visibility);
                break;
            }
            case 25: {
                SubscriptionPlanAdapter.PlanListener listener = (SubscriptionPlanAdapter.PlanListener) this.firstArg;
                Plan plan = (Plan) this.secondArg;
                if (listener != null) {
                    // The plan's deep link is forwarded only when a listener was supplied.
                    listener.onPlanDeepLink(plan.deepLink);
                }
                break;
            }

            case 26: {
                PlanDetailsAdapter.DetailsListener listener = (PlanDetailsAdapter.DetailsListener) this.firstArg;
                PlanItem plan = (PlanItem) this.secondArg;
                if (listener != null) {
                    // The plan item's deep link is forwarded only when a listener was supplied.
                    listener.onDetailDeepLink(plan.deepLink);
                }
                break;
            }

            case 27: {
                PaymentBankAdapter adapter = (PaymentBankAdapter) this.firstArg;
                PaymentDetails bank = (PaymentDetails) this.secondArg;
                // The adapter's listener field is called directly, so it must be set before any
                // click.
                String link = bank.link;
                String qr = bank.qrImage;
                // The listener receives link, QR image, option and handler in that order.
                adapter.listener.onBankSelected(link, qr, bank.option, bank.handler);
                break;
            }

            case 28: {
                PromoListAdapter adapter = (PromoListAdapter) this.firstArg;
                PromoBanner promo = (PromoBanner) this.secondArg;
                int id = promo.promoId;
                String title = promo.promoDeepLink;
                // The promo's deep link is passed as the second argument, which the local calls
                // title; the adapter listener must be set.
                adapter.listener.onPromoClick(id, title);
                break;
            }

            default: {
                ArticleListAdapter.OnArticleActionListener listener = (ArticleListAdapter.OnArticleActionListener) this.firstArg;
                app.feed.model.FeedItem article = (app.feed.model.FeedItem) this.secondArg;
                // Both listener and article are dereferenced without null checks, so any unmatched
                // action needs a non-null listener and a FeedItem.
                listener.onArticleSelected(article.deepLink);
                break;
            }
        }
    }
}

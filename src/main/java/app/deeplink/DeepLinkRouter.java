/*
 * Turns a deep link string into an Android Intent and starts it. route() parses the link, reads
 * its type query parameter and compares it with string resource keys one by one; the first match
 * picks the target screen and copies selected query parameters into extras, and an unknown or
 * missing type opens MainActivity. Every intent leaves with a handle_deep_link extra taken from
 * handleDeepLink, so callers must set that field before calling route(). Web screens are built
 * through createWebViewIntent.
 */
package app.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.authenticate.ui.SignUpActivity;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.listing.ui.ListingActivityAll;
import com.belrinor.lottery.ui.LotteryListActivity;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.promo.ui.PromoActivity;
import com.belrinor.search.ui.SearchActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;
import com.belrinor.wifi.ui.WifiActivity;

import kotlin.jvm.internal.Intrinsics;

import app.base.SubscriptionActivity2;
import app.prefs.UserPreferences;

import kotlin.text.StringsKt;

public final class DeepLinkRouter {
    /**
     * Used both to resolve resource keys and to start the final activity.
     */
    public final Context context;
    public final String deepLink;
    /**
     * The first constructor leaves this false, so a caller that wants true must set it before
     * route() runs.
     */
    public boolean handleDeepLink;

    public DeepLinkRouter(Context context, String deepLink) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.deepLink = deepLink;
    }

    /**
     * Builds the in-app web screen intent, with the link stored under the link_key extra and the
     * title under title_key; both the webview branch and the metamask_key branch of route() use
     * it.
     */
    public final Intent createWebViewIntent(String str, String str2) {
        Context context = this.context;
        Intent intent = new Intent(context, WebViewActivity.class);
        // The same fixed flag set is added to every in-app intent that route() builds, so all
        // targets open the same way.
        intent.addFlags(872415232);
        intent.putExtra(context.getString(R.string.link_key), str);
        intent.putExtra(context.getString(R.string.title_key), str2);
        return intent;
    }

    public final void route() {
        // Uri.getQueryParameter returns decoded values, and it returns null when a parameter is
        // absent, which is why each read below falls back to "" or "0".
        Uri uri = Uri.parse(this.deepLink);
        Context context = this.context;
        String type = uri.getQueryParameter(context.getString(R.string.type_key));
        Intent intent;
        // A null type never equals a resource string, so a link without a type passes every test
        // and reaches the final else branch.
        if (Intrinsics.areEqual(type, context.getString(R.string.issue_key))) {
            String id = uri.getQueryParameter(context.getString(R.string.id_key));
            intent = new Intent(context, IssueActivity.class);
            intent.addFlags(872415232);
            // A missing id becomes 0, while a non-numeric id makes Integer.parseInt throw
            // NumberFormatException out of route(); the same holds for every parseInt below.
            intent.putExtra(context.getString(R.string.issue_id_key), Integer.parseInt(id != null ? id : "0"));
        } else if (Intrinsics.areEqual(type, context.getString(R.string.webview_key))) {
            String url = uri.getQueryParameter(context.getString(R.string.url_key));
            if (url == null) {
                url = "";
            }
            // A non-empty to parameter is added back onto the target URL, so url "page?a=1" with
            // to "checkout" becomes "page?a=1&to=checkout"; without it the URL is passed on
            // unchanged.
            String to = uri.getQueryParameter("to");
            if ((to == null ? "" : to).length() > 0) {
                StringBuilder builder = new StringBuilder(url).append("&to=");
                String toAgain = uri.getQueryParameter("to");
                url = builder.append(toAgain == null ? "" : toAgain).toString();
            }
            String title = uri.getQueryParameter(context.getString(R.string.title_key));
            intent = createWebViewIntent(url, title != null ? title : "");
        } else if (Intrinsics.areEqual(type, context.getString(R.string.browser_key))) {
            String url = uri.getQueryParameter(context.getString(R.string.url_key));
            // Hands the URL to any app that accepts ACTION_VIEW; unlike the in-app branches, no
            // flags are added here.
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url != null ? url : ""));
        } else if (Intrinsics.areEqual(type, context.getString(R.string.read_issue_key))) {
            String id = uri.getQueryParameter(context.getString(R.string.id_key));
            String page = uri.getQueryParameter(context.getString(R.string.page_key));
            intent = new Intent(context, PublicationActivity.class);
            intent.addFlags(872415232);
            intent.putExtra(context.getString(R.string.issue_id_key), Integer.parseInt(id == null ? "0" : id));
            // Both the issue id and the start page default to 0 when they are absent.
            intent.putExtra(context.getString(R.string.page_key), Integer.parseInt(page != null ? page : "0"));
        } else if (Intrinsics.areEqual(type, context.getString(R.string.wifi_key))) {
            String name = uri.getQueryParameter(context.getString(R.string.name_key));
            intent = new Intent(context, WifiActivity.class);
            intent.addFlags(872415232);
            intent.putExtra(context.getString(R.string.name_key), name != null ? name : "");
        } else if (Intrinsics.areEqual(type, context.getString(R.string.search_key))) {
            String filterType = uri.getQueryParameter(context.getString(R.string.filter_type_key));
            String query = uri.getQueryParameter(context.getString(R.string.query_key));
            intent = new Intent(context, SearchActivity.class);
            intent.addFlags(872415232);
            // The filter_type parameter is stored under the type_key extra, not under a filter
            // key.
            intent.putExtra(context.getString(R.string.type_key), filterType == null ? "" : filterType);
            intent.putExtra(context.getString(R.string.query_key), query != null ? query : "");
        } else if (Intrinsics.areEqual(type, context.getString(R.string.listing_key))) {
            String key = uri.getQueryParameter(context.getString(R.string.key));
            // A case-insensitive substring test: key "Category_5" opens ListingActivity, while
            // "latest" or a missing key opens ListingActivityAll, with the same key and title
            // extras either way.
            if (StringsKt.contains(key == null ? "" : key, "category", true)) {
                String listingKey = uri.getQueryParameter(context.getString(R.string.key));
                String title = uri.getQueryParameter(context.getString(R.string.title_key));
                intent = new Intent(context, ListingActivity.class);
                intent.addFlags(872415232);
                intent.putExtra(context.getString(R.string.key), listingKey == null ? "" : listingKey);
                intent.putExtra(context.getString(R.string.title_key), title != null ? title : "");
            } else {
                String listingKey = uri.getQueryParameter(context.getString(R.string.key));
                String title = uri.getQueryParameter(context.getString(R.string.title_key));
                intent = new Intent(context, ListingActivityAll.class);
                intent.addFlags(872415232);
                intent.putExtra(context.getString(R.string.key), listingKey == null ? "" : listingKey);
                intent.putExtra(context.getString(R.string.title_key), title != null ? title : "");
            }
        } else if (Intrinsics.areEqual(type, context.getString(R.string.login_key))) {
            intent = new Intent(context, SignInActivity.class);
            intent.addFlags(872415232);
        } else if (Intrinsics.areEqual(type, context.getString(R.string.sign_up_key))) {
            intent = new Intent(context, SignUpActivity.class);
            intent.addFlags(872415232);
        } else if (Intrinsics.areEqual(type, context.getString(R.string.subscribe_key))) {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(872415232);
            // Reuses MainActivity and tells it through the type extra to show subscriptions.
            intent.putExtra(context.getString(R.string.type_key), "subscription");
        } else if (Intrinsics.areEqual(type, context.getString(R.string.promo_key))) {
            // Promos need a signed-in user; otherwise send to sign-in
            if (((UserPreferences) UserPreferences.Companion.a()).isLogged()) {
                String id = uri.getQueryParameter(context.getString(R.string.id_key));
                intent = new Intent(context, PromoActivity.class);
                intent.addFlags(872415232);
                intent.putExtra(context.getString(R.string.id_key), Integer.parseInt(id != null ? id : "0"));
            } else {
                intent = new Intent(context, SignInActivity.class);
                intent.addFlags(872415232);
            }
        } else if (Intrinsics.areEqual(type, context.getString(R.string.feed_key))) {
            String id = uri.getQueryParameter(context.getString(R.string.id_key));
            intent = new Intent(context, NewsFeedActivity.class);
            intent.addFlags(872415232);
            // Unlike the other branches, this one stores the id under the literal "id" extra and
            // not under a resource key.
            intent.putExtra("id", Integer.parseInt(id != null ? id : "0"));
        } else if (Intrinsics.areEqual(type, context.getString(R.string.campaign_key))) {
            intent = new Intent(context, CampaignListActivity.class);
            intent.addFlags(872415232);
        } else if (Intrinsics.areEqual(type, context.getString(R.string.articlee_key))) {
            // Opens MainActivity with no extras, the same as the fallback below.
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(872415232);
        } else if (Intrinsics.areEqual(type, context.getString(R.string.metamask_key))) {
            String url = uri.getQueryParameter(context.getString(R.string.url_key));
            intent = createWebViewIntent(url == null ? "" : url, "");
        } else if (Intrinsics.areEqual(type, context.getString(R.string.lotteries_key))) {
            intent = new Intent(context, LotteryListActivity.class);
            intent.addFlags(872415232);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(872415232);
        }
        // putExtra returns the same intent, so the flag rides along on whichever intent the
        // branches built.
        context.startActivity(intent.putExtra("handle_deep_link", this.handleDeepLink));
    }

    /**
     * Takes a SubscriptionActivity2 as the context and sets handleDeepLink to false explicitly, so
     * this path always reports false unless the field is changed before route().
     */
    public DeepLinkRouter(SubscriptionActivity2 subscriptionActivity2, String str) {
        Intrinsics.checkNotNullParameter(subscriptionActivity2, "context");
        this.context = subscriptionActivity2;
        this.deepLink = str;
        this.handleDeepLink = false;
    }
}

/*
 * Checks that DeepLinkRouter sends each kind of link to its screen. Each ROUTES entry is appended
 * to the fixed prefix and routed from a plain activity. The next started intent is then compared
 * for its component, its exact flags and, where the row names one, a single extra. The browser row
 * expects a plain ACTION_VIEW intent instead. Every row runs signed out; the promotion link is
 * then tried once signed in, and the finally block signs out again so the shared preference does
 * not leak into other tests.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.prefs.UserPreferences;

import com.belrinor.about.WebViewActivity;
import com.belrinor.authenticate.ui.SignInActivity;
import com.belrinor.authenticate.ui.SignUpActivity;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.listing.ui.ListingActivityAll;
import com.belrinor.main.ui.MainActivity;
import com.belrinor.promo.ui.PromoActivity;
import com.belrinor.search.ui.SearchActivity;
import com.belrinor.v2.issue.ui.IssueActivity;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;
import com.belrinor.v2.publication.ui.PublicationActivity;
import com.belrinor.wifi.ui.WifiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkRouterTest {
    /** Link (after belrinor://open?type=), then the screen, an extra it carries and its value. */
    private static final Object[][] ROUTES = {
            {"issue&id=7", IssueActivity.class, "issue_id", 7},
            {"webview&url=https://a.example/p?x=1&to=2&title=T", WebViewActivity.class, "link", "https://a.example/p?x=1&to=2"},
            {"browser&url=https://b.example/", null, null, null},
            {"read_issue&id=7&page=3", PublicationActivity.class, "page", 3},
            {"wifi&name=Cafe", WifiActivity.class, "name", "Cafe"},
            {"search&filter_type=issues&query=sun", SearchActivity.class, "type", "issues"},
            {"listing&key=Category_4&title=News", ListingActivity.class, "key", "Category_4"},
            {"listing&key=popular", ListingActivityAll.class, "key", "popular"},
            {"login", SignInActivity.class, null, null},
            {"sign_up", SignUpActivity.class, null, null},
            {"subscribe", MainActivity.class, "type", "subscription"},
            {"promo&id=9", SignInActivity.class, null, null},
            {"feed&id=12", NewsFeedActivity.class, "id", 12},
            {"campaign", CampaignListActivity.class, null, null},
            {"unknown", MainActivity.class, null, null},
    };

    @Test
    public void eachLinkFamilyOpensItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserPreferences user = UserPreferences.factory.initialize(activity.getApplication());
        // commit() stores the signed-out state synchronously before the first link is routed.
        user.prefs.edit().putBoolean("logged", false).commit();
        // The webview row expects the link extra to keep its own query pairs but lose the trailing
        // title parameter. A Category_ key opens ListingActivity while popular opens
        // ListingActivityAll, and signed out the promotion link lands on sign-in.
        for (Object[] route : ROUTES) {
            Intent intent = open(activity, (String) route[0]);
            // A null screen marks the browser row, whose intent has no component to compare.
            if (route[1] == null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals("https://b.example/", intent.getDataString());
                continue;
            }
            // The link is used as the assertion message, so a failure names the row that broke.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
            // Every in-app route must carry exactly this flag set, no more and no fewer.
            assertEquals(0x34000000, intent.getFlags());
            if (route[2] != null) {
                // Extras are compared as objects, so numeric values such as 7 must arrive as an
                // Integer extra, not as a String.
                assertEquals((String) route[0], route[3], intent.getExtras().get((String) route[2]));
            }
        }
        // Signed in, a promotion link opens the promotion itself.
        user.prefs.edit().putBoolean("logged", true).commit();
        try {
            Intent promo = open(activity, "promo&id=9");
            assertEquals(PromoActivity.class.getName(), promo.getComponent().getClassName());
            assertEquals(9, promo.getIntExtra("id", 0));
        } finally {
            user.prefs.edit().putBoolean("logged", false).commit();
        }
    }

    private static Intent open(Activity activity, String link) {
        // route() starts the screen right away; the shadow returns that intent and consumes it, or
        // returns null when nothing was started.
        new DeepLinkRouter(activity, "belrinor://open?type=" + link).route();
        return shadowOf(activity).getNextStartedActivity();
    }
}

/*
 * Robolectric tests of the listing screens against the Backend rule's server. The open helper
 * loads the listing for key "category-1" and waits for its two issues and two categories. Tests
 * then switch categories with the spinner or the category row. They toggle the like and confirm
 * the state the server keeps by calling open again. Other tests check an unknown key's error
 * dialog, the deep link to all issues, and a gateway's HTML answer to a like.
 */
package com.belrinor.listing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.listing.ui.ListingActivity;
import com.belrinor.listing.ui.ListingActivityAll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.util.ArrayList;

import app.api.Backend;
import app.api.LocalServer;
import app.deeplink.DeepLinkRouter;

/** A category's listing from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListingTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Every call builds a new activity, so the state shown comes from the server, not from an
     * earlier instance.
     */
    private static ListingActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingActivity.class).putExtra("key", "category-1");
        ListingActivity activity = Robolectric.buildActivity(ListingActivity.class, intent).setup().get();
        // The test waits for both loads, the two issues of category-1 and the two categories,
        // because they arrive separately.
        LocalServer.await(() -> activity.getItems().size() == 2 && activity.categories.size() == 2);
        return activity;
    }

    @Test
    public void anUnknownListingShowsTheServersError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListingActivity.class).putExtra("key", "nothing");
        // An unknown key makes the server answer 404, and the test expects that status and body in
        // the error dialog.
        Robolectric.buildActivity(ListingActivity.class, intent).setup();
        // The dialog's texts are joined with "|" so that one contains check covers every text view
        // in the dialog.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && String.join("|", LocalServer.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())).contains("404: {\"message\":\"Not found"));
    }

    @Test
    public void theAllIssuesLinkOpensTheListingOfEveryIssue() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing the link from a plain activity records the started intent, and that intent is
        // then used to build ListingActivityAll.
        new DeepLinkRouter(home, "belrinor://open?type=listing&key=all&title=All").route();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ListingActivityAll activity = Robolectric.buildActivity(ListingActivityAll.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerViewListing);
        // The test waits until all three issues are loaded and the third row is bound, so the
        // title check runs on a fully drawn screen.
        LocalServer.await(() -> activity.getIssues().size() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("All issues", activity.getTitle().toString());
    }

    @Test
    public void theCategorysIssuesAreListedAndAnotherCategoryReplacesThem() throws Exception {
        ListingActivity activity = open();
        // The first issue of category-1 has id 100.
        assertEquals(100, activity.getItems().get(0).id);
        ((Spinner) activity.findViewById(R.id.categorySpinner)).setSelection(1, false);

        // Choosing the spinner's second entry replaces the two issues with the single issue 110.
        LocalServer.await(() -> activity.getItems().size() == 1 && activity.getItems().get(0).id == 110);
        assertEquals("Lifestyle", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void tappingACategoryListsItsIssues() throws Exception {
        ListingActivity activity = open();
        RecyclerView categories = activity.findViewById(R.id.categoryRecycler);
        // Scrolling makes the row at position 1 laid out, so its holder exists to be clicked.
        categories.scrollToPosition(1);
        LocalServer.await(() -> categories.findViewHolderForAdapterPosition(1) != null);
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();

        LocalServer.await(() -> activity.getItems().size() == 1 && activity.getItems().get(0).id == 110);
        // The tapped row's position becomes selectedIndex.
        assertEquals(1, activity.selectedIndex);
    }

    @Test
    public void theLikeFollowsTheCategoryChosenLast() throws Exception {
        ListingActivity activity = open();
        ((Spinner) activity.findViewById(R.id.categorySpinner)).setSelection(1, false);
        LocalServer.await(() -> activity.getItems().size() == 1 && activity.getItems().get(0).id == 110);
        TextView like = activity.findViewById(R.id.likeText);
        // The like applies to the second category, the one chosen last. A fresh open shows
        // category-1 and must still read "Like".
        activity.findViewById(R.id.categoryLike).performClick();
        LocalServer.await(() -> "Liked".equals(like.getText().toString()));
        assertEquals("Like", ((TextView) open().findViewById(R.id.likeText)).getText().toString());
    }

    @Test
    public void aFollowedCategoryIsShownLikedOnTheNextVisitAndMayBeUnfollowed() throws Exception {
        ListingActivity activity = open();
        TextView like = activity.findViewById(R.id.likeText);
        assertEquals("Like", like.getText().toString());
        activity.findViewById(R.id.categoryLike).performClick();
        LocalServer.await(() -> "Liked".equals(like.getText().toString()));

        // A new screen reloads from the server, so "Liked" here proves the follow was stored.
        ListingActivity next = open();
        TextView liked = next.findViewById(R.id.likeText);
        assertEquals("Liked", liked.getText().toString());
        next.findViewById(R.id.categoryLike).performClick();
        LocalServer.await(() -> "Like".equals(liked.getText().toString()));
        // After the unfollow, another fresh load shows "Like" again.
        assertEquals("Like", ((TextView) open().findViewById(R.id.likeText)).getText().toString());
    }

    @Test
    public void aFollowAnsweredByAGatewaysHtmlPageLeavesTheCategoryUnliked() throws Exception {
        ListingActivity activity = open();
        // From here on the backend answers with an HTML page instead of JSON. The belrinor.backend
        // property is set to the backend's own address.
        backend.answer = "<html><body>502 Bad Gateway</body></html>";
        System.setProperty("belrinor.backend", backend.address());
        activity.findViewById(R.id.categoryLike).performClick();

        // The loading dialog closing marks the end of the like request, and the label must have
        // stayed "Like".
        LocalServer.await(() -> !activity.getLoadingDialog().isShowing());
        assertEquals("Like", ((TextView) activity.findViewById(R.id.likeText)).getText().toString());
    }
}

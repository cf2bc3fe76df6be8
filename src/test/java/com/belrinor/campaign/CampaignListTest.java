/*
 * Checks the campaigns screen against the Backend rule: its list of two campaigns, a campaign's
 * detail dialog with issues and prices, what Buy does for a guest and for a signed-in user, and
 * the promotions row. open() builds the activity visible and waits for both items. Every
 * controller built here goes into PaymentListTest.opened, the static list tearDown destroys and
 * empties after each test. Taps go through PaymentListTest.tap, which is given a view and a label.
 */
package com.belrinor.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.authenticate.ui.AuthenticationActivity;
import com.belrinor.campaign.ui.CampaignListActivity;
import com.belrinor.payment.PaymentListTest;
import com.belrinor.payment.ui.PaymentListActivity;
import com.belrinor.promo.ui.PromoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.api.Backend;
import app.api.LocalServer;
import app.prefs.UserPreferences;

/** The campaigns list, a campaign's detail dialog and its Buy button, the promotions section. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CampaignListTest {
    @Rule
    public final Backend backend = new Backend();

    @After
    public void tearDown() {
        // Destroyed so that no activity outlives its test; cleared so the static list, shared with
        // PaymentListTest, carries no dead controllers forward.
        PaymentListTest.opened.forEach(ActivityController::destroy);
        PaymentListTest.opened.clear();
    }

    private static CampaignListActivity open() throws Exception {
        // visible() attaches the window so views are laid out, which the height check in the
        // promotions test relies on.
        ActivityController<CampaignListActivity> controller = Robolectric.buildActivity(CampaignListActivity.class).setup().visible();
        PaymentListTest.opened.add(controller);
        CampaignListActivity activity = controller.get();
        // The wait only ends at exactly two items; any other count times out.
        LocalServer.await(() -> activity.items.size() == 2);
        return activity;
    }

    @Test
    public void aCampaignsDetailShowsItsIssuesAndBuyAsksAGuestToSignIn() throws Exception {
        CampaignListActivity activity = open();
        assertTrue(PaymentListTest.tap(activity.binding.recyclerView, activity.getString(R.string.campaign_detail)));
        // The detail is loaded into a dialog, so this waits until the dialog's text includes the
        // campaign's title.
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null
                && PaymentListTest.dialogText(ShadowDialog.getLatestDialog()).contains("Spring reading"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = LocalServer.texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.containsAll(List.of("9.00", "6.00", "Three issues for the price of two")));
        // The dialog's issue list holds three issues.
        assertEquals(3, ((RecyclerView) dialog.findViewById(R.id.mRecyclerViewIssues)).getAdapter().getItemCount());

        PaymentListTest.tap(dialog.getWindow().getDecorView(), activity.getString(R.string.buy));
        // Without the logged flag the user is a guest, so Buy starts AuthenticationActivity.
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUsersBuyOpensThePaymentListForTheCampaignsPlan() throws Exception {
        // The logged flag is written before open(), so the screen sees a signed-in user from the
        // start.
        UserPreferences.Companion.getInstance().prefs.edit().putBoolean("logged", true).commit();
        CampaignListActivity activity = open();
        assertTrue(PaymentListTest.tap(activity.binding.recyclerView, activity.getString(R.string.buy)));
        // Buy starts the payment list for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent payment = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PaymentListActivity.class.getName(), payment.getComponent().getClassName());
        // Both the plan and the campaign id travel as strings, each "1".
        assertEquals("1", payment.getStringExtra(activity.getString(R.string.plan_id_key)));
        assertEquals("1", payment.getStringExtra(activity.getString(R.string.campaign_id_key)));
        // Building the payment list from that same intent shows it loads the plan's three options.
        ActivityController<PaymentListActivity> list = Robolectric.buildActivity(PaymentListActivity.class, payment).setup().visible();
        PaymentListTest.opened.add(list);
        LocalServer.await(() -> list.get().items.size() == 3);
    }

    @Test
    public void thePromotionsSectionShowsItsPromotionAndATapOpensThePromo() throws Exception {
        CampaignListActivity activity = open();
        LocalServer.await(() -> activity.findViewById(R.id.promoImageView) != null);
        // The image's parent is the clickable section; a height above 0 shows it was laid out, not
        // collapsed.
        View promo = (View) activity.findViewById(R.id.promoImageView).getParent();
        assertTrue(promo.getHeight() > 0);
        promo.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PromoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra(activity.getString(R.string.id_key), 0));
    }
}

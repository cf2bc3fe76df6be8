/*
 * Runs as a zero-argument Kotlin function. It depends on CampaignListCallback having stored the
 * product in activity.eventHandler, and it reads that field each time it runs rather than when it
 * is built.
 */
package app.campaign.parse;

import android.content.Intent;

import com.belrinor.authenticate.ui.AuthenticationActivity;
import com.belrinor.campaign.ui.CampaignListActivity;

import app.magazine.model.MagazineProduct;
import app.prefs.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the payment list for the current product when the user is logged in,
 * otherwise starts authentication.
 */
public final class LoginCheckAction extends Lambda implements Function0 {
    public final CampaignListActivity activity;


    public LoginCheckAction(CampaignListActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        if (((UserPreferences)UserPreferences.Companion.getInstance()).isLogged()) {
            // With no product, both ids become empty strings, and openPaymentList is still called
            // with them.
            MagazineProduct magazineProduct = activity.eventHandler;
            String planId;
            if (magazineProduct == null || (planId = magazineProduct.planId) == null) {
                planId = "";
            }
            String productId;
            if (magazineProduct == null || (productId = magazineProduct.id) == null) {
                productId = "";
            }
            activity.openPaymentList(planId, productId);
        } else {
            activity.startActivity(new Intent(activity,  AuthenticationActivity.class));
        }
        // Unit.INSTANCE satisfies the Function0 return type; callers get no meaningful result.
        return Unit.INSTANCE;
    }
}

/*
 * Turns a subscription offer response into a paywall dialog on SubscriptionActivity. onResponse
 * reads the data object into a PaywallScreen with a nested PlanInfo. If the activity has no cached
 * dialog yet, it builds a LotteryDialog2, fills its texts and binds each clickable view to one of
 * the action classes. The built dialog is stored in activity.dialog and shown. Both success and
 * failure hide the activity's loading indicator first.
 */
package subscription2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belrinor.R;
import com.belrinor.subscription.ui.SubscriptionActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.catalog.PaywallScreen;
import app.catalog.PlanInfo;
import app.dialog.LotteryDialog2;
import com.androidnetworking.error.ANError;

public final class SubscriptionPlanCallback implements JSONObjectRequestListener {
    public final SubscriptionActivity activity;

    public SubscriptionPlanCallback(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }

    @Override
    public final void onError(ANError apiResponse) {
        // A failure only stops the loading indicator; no dialog is built or shown.
        this.activity.hideLoading();
    }

    @Override
    public final void onResponse(JSONObject response) {
        this.activity.hideLoading();

        // A null response, or one without a data object, stops here after loading has been hidden,
        // and shows nothing.
        JSONObject data = response != null ? response.optJSONObject(this.activity.getString(R.string.data_key)) : null;
        if (data == null) {
            return;
        }

        // Each field ends up as an empty string when absent; unlimited_plan fields also become
        // empty when that object is missing.
        String plan_id = data.optString("plan_id");
        if (plan_id == null) {
            plan_id = "";
        }

        String product_id = data.optString("product_id");
        if (product_id == null) {
            product_id = "";
        }

        String title = data.optString("title");
        if (title == null) {
            title = "";
        }

        String title2 = data.optString("title2");
        if (title2 == null) {
            title2 = "";
        }

        String subtitle = data.optString("subtitle");
        if (subtitle == null) {
            subtitle = "";
        }

        String button_title = data.optString("button_title");
        if (button_title == null) {
            button_title = "";
        }

        String cancel_title = data.optString("cancel_title");
        if (cancel_title == null) {
            cancel_title = "";
        }

        JSONObject descriptionObject = data.optJSONObject("description");
        String android_description = descriptionObject != null ? descriptionObject.optString("android") : null;
        if (android_description == null) {
            android_description = "";
        }

        JSONObject planObject = data.optJSONObject("unlimited_plan");
        String plan_id2 = planObject != null ? planObject.optString("plan_id") : null;
        if (plan_id2 == null) {
            plan_id2 = "";
        }

        String product_id2 = planObject != null ? planObject.optString("product_id") : null;
        if (product_id2 == null) {
            product_id2 = "";
        }

        String text1 = planObject != null ? planObject.optString("text1") : null;
        if (text1 == null) {
            text1 = "";
        }

        String text2 = planObject != null ? planObject.optString("text2") : null;
        if (text2 == null) {
            text2 = "";
        }

        String text3 = planObject != null ? planObject.optString("text3") : null;
        if (text3 == null) {
            text3 = "";
        }

        // The unlimited_plan fields form the PlanInfo, kept apart from the top-level ids so the
        // subscribe button and the unlimited-plan box open payment with different ids.
        PlanInfo planInfo = new PlanInfo(plan_id2, product_id2, text1, text2, text3);

        PaywallScreen paywallScreen = new PaywallScreen(plan_id, product_id, title, title2, subtitle, button_title, cancel_title, android_description, planInfo);

        this.activity.hideLoading();
        // The dialog is built once per activity and cached. While activity.dialog is set, later
        // responses skip this block and the first dialog is shown again with its original texts.
        if (this.activity.dialog == null) {
            LotteryDialog2 lottery = new LotteryDialog2(this.activity);
            lottery.cancelable = false;

            // Headline and subheadline share one view, split by a space and a newline.
            String string1 = paywallScreen.headline + " \n" + paywallScreen.subheadline;
            Intrinsics.checkNotNullParameter(string1, "string");
            Object titleView = lottery.mTextViewTitleSecond.getValue();
            Intrinsics.checkNotNullExpressionValue(titleView, "<get-mTextViewTitleSecond>(...)");
            ((TextView) titleView).setText(string1);

            String string2 = paywallScreen.subtitle;
            Intrinsics.checkNotNullParameter(string2, "string");
            Object subTitleView = lottery.mTextViewSubTitle.getValue();
            Intrinsics.checkNotNullExpressionValue(subTitleView, "<get-mTextViewSubTitle>(...)");
            ((TextView) subTitleView).setText(string2);

            String string3 = paywallScreen.cancelTitle;

            Object cancelTitleView = lottery.mTextViewCancelTitle.getValue();
            Intrinsics.checkNotNullExpressionValue(cancelTitleView, "<get-mTextViewCancelTitle>(...)");
            ((TextView) cancelTitleView).setText(string3);

            String string4 = paywallScreen.descriptionText;
            Intrinsics.checkNotNullParameter(string4, "string");
            Object descriptionView = lottery.mTextViewDescription.getValue();
            Intrinsics.checkNotNullExpressionValue(descriptionView, "<get-mTextViewDescription>(...)");
            ((TextView) descriptionView).setText(string4);

            String string5 = paywallScreen.buttonTitle;
            Intrinsics.checkNotNullParameter(string5, "string");
            Object subscribeButton = lottery.mButtonSubscribe.getValue();
            Intrinsics.checkNotNullExpressionValue(subscribeButton, "<get-mButtonSubscribe>(...)");
            ((Button) subscribeButton).setText(string5);

            final PlanInfo planInfo3 = paywallScreen.planInfo;
            String string6 = planInfo3 != null ? planInfo3.primaryText : null;
            if (string6 == null) {
                string6 = "";
            }

            Object globalMagazineView = lottery.mTextViewGlobalMagazine.getValue();
            Intrinsics.checkNotNullExpressionValue(globalMagazineView, "<get-mTextViewGlobalMagazine>(...)");
            ((TextView) globalMagazineView).setText(string6);

            // The secondary and footer texts are joined by one space, so "X" and "Y" give "X Y".
            String str = (planInfo3 != null ? planInfo3.secondaryText : null) + " " + (planInfo3 != null ? planInfo3.footerText : null);
            Intrinsics.checkNotNullParameter(str, "string");
            Object monthPriceView = lottery.mTextViewMonthPrice.getValue();
            Intrinsics.checkNotNullExpressionValue(monthPriceView, "<get-mTextViewMonthPrice>(...)");
            ((TextView) monthPriceView).setText(str);

            // The unlimited-plan view is visible unless the plan info's planId equals the empty
            // string; a null plan info also leaves it visible.
            boolean visible = !Intrinsics.areEqual(planInfo3 != null ? planInfo3.planId : null, "");
            lottery.getUnlimitedPlan();
            View unlimitedPlan;
            if (visible) {
                unlimitedPlan = lottery.getUnlimitedPlan();
            } else {
                unlimitedPlan = lottery.getUnlimitedPlan();
            }
            unlimitedPlan.setVisibility(visible ? Integer.valueOf(View.VISIBLE) : Integer.valueOf(View.GONE));

            SubscribeAction subscribeAction = new SubscribeAction(this.activity, paywallScreen);
            // The unlimited-plan view opens payment with the PlanInfo ids, via SubscribeAction.
            lottery.bindClick(lottery.getUnlimitedPlan(), subscribeAction);

            // The privacy and terms texts open localized pages in the activity's web view.
            PrivacyPolicyAction privacyPolicyAction = new PrivacyPolicyAction(this.activity);
            Object privacyView = lottery.mTextViewPrivacy.getValue();
            Intrinsics.checkNotNullExpressionValue(privacyView, "<get-mTextViewPrivacy>(...)");
            lottery.bindClick((TextView) privacyView, privacyPolicyAction);

            TermsOfServiceAction termsOfServiceAction = new TermsOfServiceAction(this.activity);
            Object termsView = lottery.mTextViewTerms.getValue();
            Intrinsics.checkNotNullExpressionValue(termsView, "<get-mTextViewTerms>(...)");
            lottery.bindClick((TextView) termsView, termsOfServiceAction);

            // The subscribe button opens payment with the top-level ids on every tap.
            PlanPurchaseAction planPurchaseAction = new PlanPurchaseAction(this.activity, paywallScreen);
            Object purchaseButton = lottery.mButtonSubscribe.getValue();
            Intrinsics.checkNotNullExpressionValue(purchaseButton, "<get-mButtonSubscribe>(...)");
            lottery.bindClick((Button) purchaseButton, planPurchaseAction);

            // The cancel-title text opens payment only when its title matches the buy string, as
            // checked in BuyAction.
            BuyAction buyAction = new BuyAction(this.activity, paywallScreen);
            Object buyView = lottery.mTextViewCancelTitle.getValue();
            Intrinsics.checkNotNullExpressionValue(buyView, "<get-mTextViewCancelTitle>(...)");
            lottery.bindClick((TextView) buyView, buyAction);

            // The close button gets the shared NoOpAction, so the action bound to it runs no code
            // of its own.
            NoOpAction noOpAction = NoOpAction.INSTANCE;
            Object closeButton = lottery.mImageButtonClose.getValue();
            Intrinsics.checkNotNullExpressionValue(closeButton, "<get-mImageButtonClose>(...)");
            lottery.bindClick((ImageButton) closeButton, noOpAction);

            // Caching the created dialog in the activity is what makes the null check above skip
            // rebuilding.
            this.activity.dialog = lottery.create();
        }

        Dialog dialog = this.activity.dialog;
        // Shows either the dialog just built or the one cached from an earlier response.
        if (dialog != null) {
            dialog.show();
        }
    }
}

/*
 * Fills a PurchaseLockedFragment from a JSON response that comes in one of two shapes. When the
 * response's language field equals the global key string, its data entry is read as one offer
 * object. That object labels the popup and stores plan and product ids on the fragment. Otherwise
 * data is read as an array of plans that is appended to the fragment's planItems, with a leading
 * "issue" entry moved into a header, and plansAdapter is refreshed. Errors are ignored.
 */
package app.subscription5;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.payment.fragment.PurchaseLockedFragment;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.error.ANError;
import model.PlanItem;

public final class PurchaseLockedDataCallback implements JSONObjectRequestListener {
    public final PurchaseLockedFragment fragment;

    public PurchaseLockedDataCallback(PurchaseLockedFragment purchaseLockedFragment) {
        this.fragment = purchaseLockedFragment;
    }

    @Override
    public final void onError(ANError apiResponse) {
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        String globalKey;
        JSONObject jSONObject1;
        // A null response gives a null language value, which never equals the global key, so
        // control falls to the array branch and returns at its null check.
        String strOptString = jSONObject != null ? jSONObject.optString(this.fragment.getString(R.string.language_key)) : null;
        globalKey = this.fragment.getString(R.string.global_key);

        // Intrinsics.areEqual compares with equals and tolerates null, so any language value other
        // than the global key string, including an empty one, selects the plan-list branch.
        if (Intrinsics.areEqual(strOptString, globalKey)) {
            jSONObject1 = jSONObject != null ? jSONObject.optJSONObject(this.fragment.getString(R.string.data_key)) : null;
            // A global response without a data object does nothing, not even showing the popup.
            if (jSONObject1 == null) {
                return;
            }
            // binding is used without a null check while lockedBinding is checked at each use, so
            // binding must already be inflated when the response arrives.
            this.fragment.binding.popUpFrameLayout.setVisibility(View.VISIBLE);
            PurchaseLockedFragment fragment = this.fragment;
            // Each field below ends up as an empty string when absent. Fields under description
            // and unlimited_plan also become empty when those nested objects are missing.
            String voucherTitle = jSONObject1.optString("plan_id");
            if (voucherTitle == null) {
                voucherTitle = "";
            }

            String productData = jSONObject1.optString("product_id");
            if (productData == null) {
                productData = "";
            }

            String title = jSONObject1.optString("title");
            if (title == null) {
                title = "";
            }

            String title2 = jSONObject1.optString("title2");
            if (title2 == null) {
                title2 = "";
            }

            String subtitle = jSONObject1.optString("subtitle");
            if (subtitle == null) {
                subtitle = "";
            }

            String buttonTitle = jSONObject1.optString("button_title");
            if (buttonTitle == null) {
                buttonTitle = "";
            }

            String cancelTitle = jSONObject1.optString("cancel_title");
            if (cancelTitle == null) {
                cancelTitle = "";
            }

            JSONObject descriptionObject = jSONObject1.optJSONObject("description");
            String description = descriptionObject != null ? descriptionObject.optString("android") : null;
            if (description == null) {
                description = "";
            }

            JSONObject planDataObject = jSONObject1.optJSONObject("unlimited_plan");
            String planId = planDataObject != null ? planDataObject.optString("plan_id") : null;
            if (planId == null) {
                planId = "";
            }

            String productId = planDataObject != null ? planDataObject.optString("product_id") : null;
            if (productId == null) {
                productId = "";
            }

            String text1 = planDataObject != null ? planDataObject.optString("text1") : null;
            if (text1 == null) {
                text1 = "";
            }

            String text2 = planDataObject != null ? planDataObject.optString("text2") : null;
            if (text2 == null) {
                text2 = "";
            }

            String text3 = planDataObject != null ? planDataObject.optString("text3") : null;
            if (text3 == null) {
                text3 = "";
            }

            if (this.fragment.lockedBinding != null) {
                // Title and title2 are joined by a space and a newline, so they appear on two
                // lines.
                this.fragment.lockedBinding.titleSecondView.setText(title + " \n" + title2);
            }
            if (this.fragment.lockedBinding != null) {
                this.fragment.lockedBinding.subTitleView.setText(subtitle);
            }
            if (this.fragment.lockedBinding != null) {
                this.fragment.lockedBinding.cancelTitleView.setText(cancelTitle);
            }
            this.fragment.binding.descriptionTextView.setText(description);
            if (this.fragment.lockedBinding != null) {
                this.fragment.lockedBinding.subscribeButton.setText(buttonTitle);
            }
            if (this.fragment.lockedBinding != null) {
                this.fragment.lockedBinding.closeButton.setVisibility(View.GONE);
            }

            this.fragment.binding.descriptionTextView.setTextColor(Color.rgb(0, 0, 0));
            this.fragment.binding.andTextView.setTextColor(Color.rgb(0, 0, 0));
            this.fragment.binding.termsTextView.setTextColor(Color.rgb(0, 0, 0));
            this.fragment.binding.privacyTextView.setTextColor(Color.rgb(0, 0, 0));

            // The top-level plan_id goes to subscribePlanId, while the unlimited plan's plan_id
            // goes to subscribeProductId.
            this.fragment.subscribePlanId = voucherTitle;
            this.fragment.subscribeProductId = planId;
            this.fragment.binding.globalMagazineTextView.setText(text1);
            // The price line is padded with spaces: text2 "X" and text3 "Y" give " X Y ".
            this.fragment.binding.monthPriceTextView.setText(" " + text2 + " " + text3 + " ");
            // The unlimited plan box is hidden when its plan id is empty, which includes a
            // response with no unlimited_plan object.
            this.fragment.binding.unlimitedPlanFrameLayout.setVisibility(Intrinsics.areEqual(planId, "") ? Integer.valueOf(View.GONE) : Integer.valueOf(View.VISIBLE));
            if (this.fragment.lockedBinding != null) {
                this.fragment.lockedBinding.closeButton.setVisibility(View.GONE);
            }

            // These writes go through the local alias of the same fragment. The top-level
            // product_id becomes subscribePrice, the unlimited product_id becomes unlimitedPrice
            // and the cancel title becomes purchaseAction.
            fragment.subscribePrice = productData;
            fragment.unlimitedPrice = productId;
            fragment.purchaseAction = cancelTitle;
            return;
        }
        // On the non-global path, data must be an array; anything else returns before any view
        // changes.
        JSONArray jSONArray = jSONObject != null ? jSONObject.optJSONArray(this.fragment.getString(R.string.data_key)) : null;
        if (jSONArray == null) {
            return;
        }

        this.fragment.binding.listFrameLayout.setVisibility(View.VISIBLE);
        int length = jSONArray.length();
        // Each element becomes a PlanItem appended to planItems, which is not cleared first. A
        // non-object element still adds an item whose fields are all empty strings.
        for (int i3 = 0; i3 < length; i3++) {
            JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i3);
            String itemId = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("id") : null;
            if (itemId == null) {
                itemId = "";
            }

            String itemTitle = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("title") : null;
            if (itemTitle == null) {
                itemTitle = "";
            }

            String itemDescription = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("description") : null;
            if (itemDescription == null) {
                itemDescription = "";
            }

            String itemPrice = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("price") : null;
            if (itemPrice == null) {
                itemPrice = "";
            }

            String itemType = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("type") : null;
            if (itemType == null) {
                itemType = "";
            }

            this.fragment.planItems.add(new PlanItem(itemId, itemTitle, itemDescription, itemPrice, itemType));
        }

        // An "issue" entry at the head of the list is shown separately and taken out of the list
        if (this.fragment.planItems.size() != 0 && Intrinsics.areEqual(this.fragment.planItems.get(0).type, "issue")) {
            // The issue item's id becomes both unlimitedPlanId and selectedPlanId, so it starts as
            // the selected choice, marked by selecting containerLinearLayout. For items [issue A,
            // plan B] the header shows A and the list holds only B. Only index 0 is checked, so an
            // issue item further down stays in the list.
            this.fragment.unlimitedPlanId = this.fragment.planItems.get(0).id;
            this.fragment.binding.titleTextView.setText(this.fragment.planItems.get(0).title);
            this.fragment.binding.priceTextView.setText(this.fragment.planItems.get(0).price);
            this.fragment.selectedPlanId = this.fragment.planItems.get(0).id;
            this.fragment.planItems.remove(0);
            this.fragment.binding.containerLinearLayout.setSelected(true);
        }
        // If the list is now empty, for example when the response held just the issue item, the
        // list and the "and" row are hidden.
        if (this.fragment.planItems.size() == 0) {
            this.fragment.binding.listLinearLayout.setVisibility(View.GONE);
            this.fragment.binding.andLinearLayout.setVisibility(View.GONE);
        }
        // The adapter may not exist yet; when it does, a full refresh picks up the appended and
        // removed items.
        RecyclerView.Adapter adapter = this.fragment.plansAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Turns the plan request's JSON reply into state on the owning SubscriptionFragment. When the
 * language field is not the global key, the data array becomes PlanItem rows appended to
 * feedItems. A leading issue-type row then moves to the top box and is preselected, and empty list
 * sections are hidden. When language is the global key, data is one object whose fields fill the
 * info dialog texts. That object also sets the plan, product, unlimited and cancel values that
 * onClick later passes on.
 */
package app.subscription5;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.binding.SubscribeDialogBinding;
import com.androidnetworking.error.ANError;
import model.PlanItem;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class SubscriptionResponseHandler implements JSONObjectRequestListener {
  public final SubscriptionFragment fragment;

  /**
   * Runs after onCreateView has set binding, since the request starts in onViewCreated.
   */
  @Override
  public void onResponse(JSONObject data) {
    SubscriptionFragment fragment = this.fragment;
    String language = null;
    // A null reply gives a null language, which differs from the global key and takes the list
    // branch, where null data is then skipped.
    if (data != null) {
      language = data.optString(fragment.getString(R.string.language_key));
    }
    if (!Intrinsics.areEqual(language, fragment.getString(R.string.global_key))) {
      JSONArray jSONArray = null;
      if (data != null) {
        jSONArray = data.optJSONArray(fragment.getString(R.string.data_key));
      }
      if (jSONArray != null) {
        // 0 is View.VISIBLE; 8 below is View.GONE.
        fragment.binding.listFrameLayout.setVisibility(0);
        ArrayList<PlanItem> arrayList = fragment.feedItems;
        // Rows are appended without clearing, so a repeated reply adds to the existing items.
        for (int i = 0, length = jSONArray.length(); i < length; i++) {
          // optJSONObject gives null for a non-object entry; that row still becomes a PlanItem
          // with every field empty.
          JSONObject item = jSONArray.optJSONObject(i);
          String id = null;
          if (item != null) {
            // optString returns an empty string for a missing key, so the null fallbacks only
            // matter when item is null.
            id = item.optString("id");
          }
          if (id == null) {
            id = "";
          }
          String title = null;
          if (item != null) {
            title = item.optString("title");
          }
          if (title == null) {
            title = "";
          }
          String description = null;
          if (item != null) {
            description = item.optString("description");
          }
          if (description == null) {
            description = "";
          }
          String price = null;
          if (item != null) {
            price = item.optString("price");
          }
          if (price == null) {
            price = "";
          }
          String type = null;
          if (item != null) {
            type = item.optString("type");
          }
          if (type == null) {
            type = "";
          }
          arrayList.add(new PlanItem(id, title, description, price, type));
        }
        // 先頭要素がissueタイプの場合は上部の枠に表示してリストから除く
        if ((arrayList.size() != 0)) {
          // Example: rows [issue A, plan B] put A's title and price in the top box and set
          // selectedId and firstFeedId to A's id, leaving only B in the list.
          if (Intrinsics.areEqual(arrayList.get(0).type, "issue")) {
            fragment.firstFeedId = arrayList.get(0).id;
            fragment.binding.titleTextView.setText(arrayList.get(0).title);
            fragment.binding.priceTextView.setText(arrayList.get(0).price);
            fragment.selectedId = arrayList.get(0).id;
            // Removal follows every read of index 0, so the adapter sees only the remaining rows.
            arrayList.remove(0);
            fragment.binding.containerLinearLayout.setSelected(true);
          }
        }
        // listがない場合は以下のレイアウトを非表示
        if ((arrayList.size() == 0)) {
          // With only an issue row or no rows, the list and the andLinearLayout separator are both
          // hidden.
          fragment.binding.listLinearLayout.setVisibility(8);
          fragment.binding.andLinearLayout.setVisibility(8);
        }
        if (fragment.adapter != null) {
          fragment.adapter.notifyDataSetChanged();
        }
      }
    } else {
      // data is non-null here, since only a present reply can yield a language equal to the global
      // key.
      JSONObject jSONObject = data.optJSONObject(fragment.getString(R.string.data_key));
      if (jSONObject != null) {
        fragment.binding.popUpFrameLayout.setVisibility(0);
        // Missing keys come back as empty strings; the null checks only guard the fallback.
        String planId = jSONObject.optString("plan_id");
        if (planId == null) {
          planId = "";
        }
        String productId = jSONObject.optString("product_id");
        if (productId == null) {
          productId = "";
        }
        String title = jSONObject.optString("title");
        if (title == null) {
          title = "";
        }
        String title2 = jSONObject.optString("title2");
        if (title2 == null) {
          title2 = "";
        }
        String subtitle = jSONObject.optString("subtitle");
        if (subtitle == null) {
          subtitle = "";
        }
        String buttonTitle = jSONObject.optString("button_title");
        if (buttonTitle == null) {
          buttonTitle = "";
        }
        String cancelTitle = jSONObject.optString("cancel_title");
        if (cancelTitle == null) {
          cancelTitle = "";
        }
        // The Android text sits under an "android" key inside the description object; a missing
        // object leaves description empty.
        JSONObject descriptionObject = jSONObject.optJSONObject("description");
        String description = null;
        if (descriptionObject != null) {
          description = descriptionObject.optString("android");
        }
        if (description == null) {
          description = "";
        }
        // A missing unlimited_plan object leaves all four of its values empty, which hides the
        // unlimited frame below.
        JSONObject unlimitedPlan = jSONObject.optJSONObject("unlimited_plan");
        String unlimitedPlanId = null;
        if (unlimitedPlan != null) {
          unlimitedPlanId = unlimitedPlan.optString("plan_id");
        }
        if (unlimitedPlanId == null) {
          unlimitedPlanId = "";
        }
        String unlimitedProductId = null;
        if (unlimitedPlan != null) {
          unlimitedProductId = unlimitedPlan.optString("product_id");
        }
        if (unlimitedProductId == null) {
          unlimitedProductId = "";
        }
        String text1 = null;
        if (unlimitedPlan != null) {
          text1 = unlimitedPlan.optString("text1");
        }
        if (text1 == null) {
          text1 = "";
        }
        String text2 = null;
        if (unlimitedPlan != null) {
          text2 = unlimitedPlan.optString("text2");
        }
        if (text2 == null) {
          text2 = "";
        }
        String text3 = null;
        if (unlimitedPlan != null) {
          text3 = unlimitedPlan.optString("text3");
        }
        if (text3 == null) {
          text3 = "";
        }
        SubscribeDialogBinding subscribeDialogBinding = fragment.infoBinding;
        TextView titleView = null;
        if (subscribeDialogBinding != null) {
          titleView = subscribeDialogBinding.titleSecondView;
        }
        if (titleView != null) {
          // title and title2 are joined with a space and a newline.
          titleView.setText(title + " \n" + title2);
        }
        SubscribeDialogBinding subscribeDialogBinding2 = fragment.infoBinding;
        TextView subTitleView = null;
        if (subscribeDialogBinding2 != null) {
          subTitleView = subscribeDialogBinding2.subTitleView;
        }
        if (subTitleView != null) {
          subTitleView.setText(subtitle);
        }
        SubscribeDialogBinding subscribeDialogBinding3 = fragment.infoBinding;
        TextView cancelTitleView = null;
        if (subscribeDialogBinding3 != null) {
          cancelTitleView = subscribeDialogBinding3.cancelTitleView;
        }
        if (cancelTitleView != null) {
          cancelTitleView.setText(cancelTitle);
        }
        fragment.binding.descriptionTextView.setText(description);
        SubscribeDialogBinding subscribeDialogBinding4 = fragment.infoBinding;
        TextView subscribeButton = null;
        if (subscribeDialogBinding4 != null) {
          subscribeButton = subscribeDialogBinding4.subscribeButton;
        }
        if (subscribeButton != null) {
          subscribeButton.setText(buttonTitle);
        }
        SubscribeDialogBinding subscribeDialogBinding5 = fragment.infoBinding;
        View button = null;
        if (subscribeDialogBinding5 != null) {
          button = subscribeDialogBinding5.closeButton;
        }
        if (button != null) {
          button.setVisibility(8);
        }
        // Color.rgb(0, 0, 0) is black; these four texts are set black in this branch only.
        fragment.binding.descriptionTextView.setTextColor(Color.rgb(0, 0, 0));
        fragment.binding.andTextView.setTextColor(Color.rgb(0, 0, 0));
        fragment.binding.termsTextView.setTextColor(Color.rgb(0, 0, 0));
        fragment.binding.privacyTextView.setTextColor(Color.rgb(0, 0, 0));
        // These ids are the ones onClick passes to onPurchase for the subscribe and unlimited
        // taps.
        fragment.planId = planId;
        fragment.unlimitedPlanId = unlimitedPlanId;
        fragment.binding.globalMagazineTextView.setText(text1);
        // Example: text2 "X" and text3 "Y" give " X Y ", padded on both ends.
        fragment.binding.monthPriceTextView.setText(" " + text2 + " " + text3 + " ");
        // The unlimited frame shows only when unlimited_plan carried a non-empty plan_id.
        if (Intrinsics.areEqual(unlimitedPlanId, "")) {
          fragment.binding.unlimitedPlanFrameLayout.setVisibility(8);
        } else {
          fragment.binding.unlimitedPlanFrameLayout.setVisibility(0);
        }

        SubscribeDialogBinding subscribeDialogBinding6 = fragment.infoBinding;
        View closeButton = null;
        if (subscribeDialogBinding6 != null) {
          closeButton = subscribeDialogBinding6.closeButton;
        }
        if (closeButton != null) {
          closeButton.setVisibility(8);
        }
        fragment.productId = productId;
        fragment.unlimitedProductId = unlimitedProductId;
        // onClick compares this with the buy string to decide whether the cancel view purchases or
        // cancels.
        fragment.cancelTitle = cancelTitle;
      }
    }
  }

  @Override
  public void onError(ANError error) {
  }

  /**
   * The fragment must outlive the request, since onResponse writes its fields and bindings
   * directly.
   */
  public SubscriptionResponseHandler(SubscriptionFragment subscriptionFragment) {
    this.fragment = subscriptionFragment;
  }
}

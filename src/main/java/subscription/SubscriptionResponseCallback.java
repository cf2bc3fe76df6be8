/*
 * Turns the subscriptions response into Plan objects, each with its own PlanItem list, and adds
 * them to the fragment's plans list. onResponse hides the loading state, reads the data array and
 * builds plans with empty strings for missing values. It then notifies the fragment's adapter and
 * refreshes the empty state. onError only hides loading and refreshes the empty state, and any
 * exception thrown while parsing is rethrown unchanged through sneakyThrow.
 */
package subscription;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.model.plan.Plan;
import app.model.plan.PlanItem;
import com.androidnetworking.error.ANError;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SubscriptionResponseCallback implements JSONObjectRequestListener {

    /**
     * The fragment whose plans list, adapter and loading state this callback updates.
     */
    public final SubscriptionFragment fragment;

    @Override
    public final void onResponse(@Nullable JSONObject response) {
        try {
            SubscriptionFragment fragment = this.fragment;

            // Loading is hidden before parsing, so it goes away even if parsing throws.
            fragment.hideLoading();

            // A null response or a missing data array both become an empty array, which yields no
            // plans and the empty-state message.
            JSONArray dataArray = response == null ? null : response.optJSONArray(fragment.getString(R.string.data_key));
            if (dataArray == null) {
                dataArray = new JSONArray();
            }

            for (int i = 0, ii = dataArray.length(); i < ii; ++i) {
                // New plans are appended; the list is not cleared here, so it keeps whatever it
                // already held.
                ArrayList<Plan> plans = fragment.plans;

                // A non-object element gives a null planObject, and so a plan with every field
                // empty and no items.
                JSONObject planObject = dataArray.optJSONObject(i);
                ArrayList<PlanItem> items = new ArrayList<>();

                String plan = planObject == null ? null : planObject.optString("plan");
                if (plan == null) {
                    plan = "";
                }
                String name = planObject == null ? null : planObject.optString("name");
                if (name == null) {
                    name = "";
                }
                String price = planObject == null ? null : planObject.optString("price");
                if (price == null) {
                    price = "";
                }
                String date = planObject == null ? null : planObject.optString("date");
                if (date == null) {
                    date = "";
                }
                String deep_link = planObject == null ? null : planObject.optString("deep_link");
                if (deep_link == null) {
                    deep_link = "";
                }

                JSONArray itemsArray = planObject == null ? null : planObject.optJSONArray("items");
                if (itemsArray == null) {
                    itemsArray = new JSONArray();
                }

                // An empty items array leaves the plan with an empty item list.
                if (itemsArray.length() != 0) {
                    int itemCount = itemsArray.length();

                    for (int j = 0; j < itemCount; ++j) {
                        // getJSONObject throws JSONException on a non-object element, unlike
                        // optJSONObject above. The catch below then rethrows it, so plans added
                        // earlier stay in the list and the code after the loop does not run.
                        JSONObject itemObject = itemsArray.getJSONObject(j);

                        String itemPlan = itemObject == null ? null : itemObject.optString("plan");
                        if (itemPlan == null) {
                            itemPlan = "";
                        }

                        String itemName = itemObject == null ? null : itemObject.optString("name");
                        if (itemName == null) {
                            itemName = "";
                        }

                        String itemPrice = itemObject == null ? null : itemObject.optString("price");
                        if (itemPrice == null) {
                            itemPrice = "";
                        }

                        String itemDate = itemObject == null ? null : itemObject.optString("date");
                        if (itemDate == null) {
                            itemDate = "";
                        }

                        String itemDeepLink = itemObject == null ? null : itemObject.optString("deep_link");
                        if (itemDeepLink == null) {
                            itemDeepLink = "";
                        }

                        PlanItem planItem = new PlanItem(itemPlan, itemName, itemPrice, itemDate, itemDeepLink);
                        items.add(planItem);
                    }
                }

                Plan mPlan = new Plan(plan, name, price, date, deep_link, items);
                plans.add(mPlan);
            }

            RecyclerView.Adapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            // Runs after the notify so the empty view reflects the final count; zero plans shows
            // the message.
            SubscriptionFragment.updateEmptyState(fragment);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets this line end the method.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onError(@NotNull ANError response) {
        // An error adds nothing, so if plans is still empty the empty-state message appears.
        SubscriptionFragment subscriptionFragment = this.fragment;
        subscriptionFragment.hideLoading();
        SubscriptionFragment.updateEmptyState(subscriptionFragment);
    }

    public SubscriptionResponseCallback(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * RecyclerView adapter that shows one row per SubscriptionInfo in the list it is given, putting
 * title, text and subscribedDate into three text views. onCreateViewHolder inflates
 * adapter_subscription, looks up its three text views and wraps them in a ThreeTextRowBinding held
 * by a SubscriptionViewHolder; onBindViewHolder fills that holder for a position. The list is
 * stored by reference, so changes to it show only after the caller notifies the adapter.
 */
package app.subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.subscription.ui.SubscriptionItemListener;

import kotlin.jvm.internal.Intrinsics;

import util.JsonUtils;

import java.util.ArrayList;

import app.feed7.SubscriptionInfo;
import app.ui.binding.ThreeTextRowBinding;

import views.ViewFinder;

public final class SubscriptionAdapter extends RecyclerView.Adapter {
    public final ArrayList<SubscriptionInfo> subscriptions;

    public SubscriptionAdapter(ArrayList<SubscriptionInfo> subscriptionList, SubscriptionItemListener subscriptionItemListener) {
        // Throws at construction if the list is null.
        Intrinsics.checkNotNullParameter(subscriptionList,"subscriptionList");
        this.subscriptions = subscriptionList;
    }

    @Override
    public final int getItemCount() {
        // The item count is read live from the shared list.
        return this.subscriptions.size();
    }

    public static final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public final ThreeTextRowBinding binding;

        public SubscriptionViewHolder(ThreeTextRowBinding threeTextRowBinding) {
            super(threeTextRowBinding.rootLayout);
            this.binding = threeTextRowBinding;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SubscriptionViewHolder subscriptionViewHolder = (SubscriptionViewHolder) holder;
        SubscriptionInfo info = this.subscriptions.get(i);
        // Throws if the list holds null at this position.
        Intrinsics.checkNotNullExpressionValue(info, "subscriptionList[position]");
        SubscriptionInfo info2 = info;
        ThreeTextRowBinding binding = subscriptionViewHolder.binding;
        binding.firstTextView.setText(info2.title);
        binding.secondTextView.setText(info2.text);
        binding.thirdTextView.setText(info2.subscribedDate);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = JsonUtils.h(viewGroup, "parent", R.layout.adapter_subscription, viewGroup, false);
        // i2 holds the ID being looked up, so if a lookup returns null the error names that view;
        // e.g. plan found but price missing reports mTextViewPrice.
        int i2 = R.id.mTextViewPlan;
        TextView textView = (TextView) ViewFinder.z(i2, view);
        if (textView != null) {
            i2 = R.id.mTextViewPrice;
            TextView textView2 = (TextView) ViewFinder.z(i2, view);
            if (textView2 != null) {
                i2 = R.id.mTextViewSubscribed;
                TextView textView3 = (TextView) ViewFinder.z(i2, view);
                if (textView3 != null) {
                    // Reached only when all three lookups returned views.
                    return new SubscriptionViewHolder(new ThreeTextRowBinding((LinearLayout) view, textView, textView2, textView3));
                }
            }
        }
        // getResourceName gives the full resource name of the first ID whose lookup returned null.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

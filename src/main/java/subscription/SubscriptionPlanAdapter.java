/*
 * Lists subscription plans, each row showing a title, price and date with a nested list of the
 * plan's detail items. onCreateViewHolder inflates the row and checks that the header frame, the
 * nested RecyclerView and three text views exist. onBindViewHolder fills the texts and builds a
 * PlanDetailsAdapter over plan.items, whose rows forward deep links through a PlanListenerAdapter
 * to this adapter's listener. It then attaches two click handlers, one on the header and one on
 * the whole row.
 */
package subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.PlanItemBinding;
import app.dialog.ClickDispatcher;
import app.model.plan.Plan;
import app.model.plan.PlanItem;
import util.JsonUtils;
import views.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionPlanAdapter extends RecyclerView.Adapter {

    /**
     * The fragment's plans list itself; the fragment's callback adds to it and then notifies this
     * adapter.
     */
    public final ArrayList<Plan> plans;
    /**
     * Typed as PlanListener, but the constructor accepts only a SubscriptionDeepLinkListener.
     */
    public final PlanListener listener;

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {

        public final PlanItemBinding binding;

        public PlanViewHolder(PlanItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_subscription_plan_v2, parent, false);
        // id is set before each lookup, so the exception names the first missing view. For
        // example, found header and details views with no date view leave id at mTextViewDate.
        int id = R.id.mImageViewDropDown;
        FrameLayout dropDownView = (FrameLayout) ViewFinder.findView(R.id.mImageViewDropDown, view);
        if (dropDownView != null) {
            id = R.id.mRecyclerViewDetails;
            RecyclerView detailsView = (RecyclerView) ViewFinder.findView(R.id.mRecyclerViewDetails, view);
            if (detailsView != null) {
                id = R.id.mTextViewDate;
                TextView dateView = (TextView) ViewFinder.findView(R.id.mTextViewDate, view);
                if (dateView != null) {
                    id = R.id.mTextViewPrice;
                    TextView priceView = (TextView) ViewFinder.findView(R.id.mTextViewPrice, view);
                    if (priceView != null) {
                        id = R.id.mTextViewTitle;
                        TextView titleView = (TextView) ViewFinder.findView(R.id.mTextViewTitle, view);
                        if (titleView != null) {
                            // The root is cast to LinearLayout, so the row layout's top-level view
                            // must be one.
                            PlanItemBinding binding = new PlanItemBinding((LinearLayout) view, dropDownView, detailsView, dateView, priceView, titleView);
                            return new PlanViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return plans.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder viewHolder = (PlanViewHolder) holder;

        Object item = plans.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "subscriptionPlanList[position]");
        Plan plan = (Plan) item;
        PlanItemBinding binding = viewHolder.binding;
        binding.mTextViewTitle.setText(plan.plan);
        binding.mTextViewPrice.setText(plan.price);
        binding.mTextViewDate.setText(plan.date);

        PlanListener listener = this.listener;
        // A new wrapper and nested adapter are made on every bind, so a recycled row always shows
        // the current plan's items rather than an earlier plan's.
        PlanListenerAdapter listenerAdapter = new PlanListenerAdapter(listener);
        ArrayList<PlanItem> items = plan.items;
        PlanDetailsAdapter detailsAdapter = new PlanDetailsAdapter(items, listenerAdapter);
        binding.mRecyclerViewDetails.setAdapter(detailsAdapter);
        // The header handler receives the view holder and the plan, while the whole-row handler
        // below receives the listener and the plan instead.
        ClickDispatcher dropDownListener = new ClickDispatcher(24, viewHolder, plan);
        binding.header.setOnClickListener(dropDownListener);
        ClickDispatcher itemListener = new ClickDispatcher(25, listener, plan);
        viewHolder.itemView.setOnClickListener(itemListener);
    }

    public SubscriptionPlanAdapter(ArrayList subscriptionPlanList, SubscriptionDeepLinkListener subscriptionDeepLinkListener) {
        Intrinsics.checkNotNullParameter(subscriptionPlanList, "subscriptionPlanList");

        plans = subscriptionPlanList;
        listener = subscriptionDeepLinkListener;
    }

    /**
     * Returns kotlin Unit, so implementations end by returning Unit.INSTANCE.
     */
    public interface PlanListener {
        @NotNull
        Unit onPlanDeepLink(@NotNull String deepLink);
    }
}

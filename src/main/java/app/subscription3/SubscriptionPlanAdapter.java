/*
 * Shows subscription plans in a RecyclerView and reports the tapped row's position.
 * onCreateViewHolder inflates a row whose root is a FrameLayout, finds an inner container and two
 * text views, and keeps them in a FrameInfoBinding inside a PlanViewHolder. onBindViewHolder
 * writes the plan's title and description, marks the container selected from the plan's selected
 * field, and gives the container a click handler carrying the position. The plan list reference is
 * kept as given.
 */
package app.subscription3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.FrameInfoBinding;
import app.ui.adapter2.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

import util.JsonUtils;

import java.util.ArrayList;

import model.PlanItem;

import views.ViewFinder;

import kotlin.Unit;

public final class SubscriptionPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final OnPlanClickListener listener;
    public final ArrayList<PlanItem> plans;

    public interface OnPlanClickListener {
        Unit onPlanClick(int position);
    }

    public static final class PlanViewHolder extends RecyclerView.ViewHolder {

        public static final int viewType = 0;
        public final FrameInfoBinding binding;

        public PlanViewHolder(FrameInfoBinding binding) {
            super(binding.rootLayout);
            this.binding = binding;
        }
    }

    /**
     * The plan list must be non-null; the listener is stored without any check.
     */
    public SubscriptionPlanAdapter(
            ArrayList<PlanItem> subscriptionPlanList,
            OnPlanClickListener listener
    ) {
        super();
        Intrinsics.checkNotNullParameter(subscriptionPlanList, "subscriptionPlanList");
        this.plans = subscriptionPlanList;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlanViewHolder holder = (PlanViewHolder) viewHolder;
        Object planObj = plans.get(position);
        Intrinsics.checkNotNullExpressionValue(planObj, "subscriptionPlanList[position]");
        PlanItem plan = (PlanItem) planObj;
        FrameInfoBinding binding = holder.binding;
        // Both the selected state and the click listener go on the inner container, not on the row
        // root.
        binding.contentLayout.setSelected(plan.selected);
        binding.secondTextView.setText(plan.title);
        binding.firstTextView.setText(plan.description);
        // The handler captures the position as it is at bind time, and that index is what reaches
        // the listener.
        ClickHandler clickHandler = new ClickHandler(listener, position, 6);
        binding.contentLayout.setOnClickListener(clickHandler);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = JsonUtils.inflate(viewGroup, "parent", R.layout.adapter_subscription_plan, viewGroup, false);
        // i tracks the view being looked up, so the exception below names the first view that was
        // not found. For example, it names mTextViewDescription when the container exists but the
        // description view does not.
        int i = R.id.mLinnerLayoutContainer;
        LinearLayout contentLayout = (LinearLayout) ViewFinder.z(R.id.mLinnerLayoutContainer, itemView);
        if (contentLayout != null) {
            i = R.id.mTextViewDescription;
            TextView descriptionTextView = (TextView) ViewFinder.z(R.id.mTextViewDescription, itemView);
            if (descriptionTextView != null) {
                i = R.id.mTextViewTitle;
                TextView titleTextView = (TextView) ViewFinder.z(R.id.mTextViewTitle, itemView);
                if (titleTextView != null) {
                    // The row root is cast to FrameLayout, so the layout root must be a
                    // FrameLayout or this cast throws.
                    FrameInfoBinding binding = new FrameInfoBinding((FrameLayout) itemView, contentLayout, descriptionTextView, titleTextView);
                    return new PlanViewHolder(binding);
                }
            }
        }
        String missing = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}

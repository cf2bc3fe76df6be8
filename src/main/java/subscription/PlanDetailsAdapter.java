/*
 * Shows the detail items of one subscription plan as tappable rows of three labels.
 * onCreateViewHolder inflates the row layout, requires a nested RecyclerView and three text views
 * to exist, and wraps the text views in a ThreeLabelBinding. onBindViewHolder writes the item's
 * plan, name and price into the labels and attaches a click handler built from the listener and
 * the item. SubscriptionPlanAdapter creates one of these for each bound plan, over that plan's
 * item list.
 */
package subscription;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.ui.binding.ThreeLabelBinding;
import app.dialog.ClickDispatcher;
import app.model.plan.PlanItem;
import util.JsonUtils;
import views.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PlanDetailsAdapter extends RecyclerView.Adapter {

    /**
     * The plan's own item list, held as given and not copied.
     */
    public final ArrayList<PlanItem> details;
    public final DetailsListener listener;

    public static final class DetailsViewHolder extends RecyclerView.ViewHolder {

        public final ThreeLabelBinding binding;

        public DetailsViewHolder(ThreeLabelBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @NotNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = JsonUtils.inflate(parent, "parent", R.layout.adapter_subcription_items, parent, false);
        // id follows each lookup so the exception below names the first missing view. The nested
        // RecyclerView must be present but is not kept in the binding.
        int id = R.id.mRecyclerViewDetails;

        if ((RecyclerView) ViewFinder.findView(R.id.mRecyclerViewDetails, view) != null) {
            id = R.id.mTextViewDate;
            TextView dateView = (TextView) ViewFinder.findView(R.id.mTextViewDate, view);
            if (dateView != null) {
                id = R.id.mTextViewPrice;
                TextView priceView = (TextView) ViewFinder.findView(R.id.mTextViewPrice, view);
                if (priceView != null) {
                    id = R.id.mTextViewTitle;
                    TextView titleView = (TextView) ViewFinder.findView(R.id.mTextViewTitle, view);
                    if (titleView != null) {
                        ThreeLabelBinding binding;
                        // The root is cast to LinearLayout, so the row layout's top-level view
                        // must be one.
                        binding = new ThreeLabelBinding((LinearLayout) view, dateView, priceView, titleView);

                        return new DetailsViewHolder(binding);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return details.size();
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        PlanDetailsAdapter.DetailsViewHolder viewHolder = (PlanDetailsAdapter.DetailsViewHolder) holder;

        Object item = this.details.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "subscriptionPlanList[position]");
        PlanItem planItem = (PlanItem) item;
        ThreeLabelBinding binding = viewHolder.binding;
        // Only three of the item's values reach the labels: plan, name and price.
        binding.thirdLabelView.setText(planItem.plan);
        binding.secondLabelView.setText(planItem.name);
        binding.firstLabelView.setText(planItem.price);
        // The listener here is a PlanListenerAdapter, which forwards deep links to the parent
        // plan's listener.
        ClickDispatcher clickListener = new ClickDispatcher(26, this.listener, planItem);
        binding.root.setOnClickListener(clickListener);
    }

    public PlanDetailsAdapter(ArrayList subscriptionPlanList, PlanListenerAdapter listener) {
        Intrinsics.checkNotNullParameter(subscriptionPlanList, "subscriptionPlanList");

        this.details = subscriptionPlanList;
        this.listener = listener;
    }

    /**
     * Returns kotlin Unit rather than void, so implementations must return Unit.INSTANCE.
     */
    public interface DetailsListener {
        @NotNull
        Unit onDetailDeepLink(@NotNull String deepLink);
    }
}

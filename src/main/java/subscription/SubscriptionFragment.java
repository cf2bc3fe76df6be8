/*
 * Loads subscription plans and lists them, showing an empty-state message when there are none.
 * onCreateView inflates the layout and binds the recycler and empty-state views. onViewCreated
 * attaches an adapter over the plans list, shows the loading state and requests subscriptionsUrl
 * with tag "e", handing the response to SubscriptionResponseCallback. That callback fills plans,
 * refreshes the adapter and calls updateEmptyState, which depends on the emptyBinding set in
 * onCreateView. onPause passes the same tag to ApiClient.cancel.
 */
package subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import app.api.ApiClient;
import app.base.NetworkFragment;
import app.ui.binding.DescriptionBinding;
import app.ui.binding.FrameRecyclerBinding;
import config.ApiConfig;
import app.model.plan.Plan;
import views.ViewFinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionFragment extends NetworkFragment {

    public FrameRecyclerBinding binding;
    /**
     * Empty-state views; this is null before onCreateView, and updateEmptyState tolerates that.
     */
    public DescriptionBinding emptyBinding;
    public SubscriptionPlanAdapter adapter;
    /**
     * Filled by SubscriptionResponseCallback and read by the adapter, which holds this same list.
     */
    public final ArrayList<Plan> plans = new ArrayList<>();

    // Shows the empty-state view with its message only when there are no plans
    public static final void updateEmptyState(SubscriptionFragment fragment) {
        // Each view read below goes through a null check, so this method changes nothing before
        // onCreateView has bound emptyBinding.
        if (fragment.plans.size() != 0) {
            DescriptionBinding emptyBinding = fragment.emptyBinding;
            View root;
            if (emptyBinding == null) {
                root = null;
            } else {
                root = emptyBinding.root;
            }

            if (root != null) {
                root.setVisibility(View.GONE);
            }
        } else {
            DescriptionBinding emptyBinding = fragment.emptyBinding;
            View root;
            if (emptyBinding == null) {
                root = null;
            } else {
                root = emptyBinding.root;
            }

            if (root != null) {
                root.setVisibility(View.VISIBLE);
            }

            DescriptionBinding descriptionBinding = fragment.emptyBinding;
            TextView description;
            if (descriptionBinding == null) {
                description = null;
            } else {
                description = descriptionBinding.descriptionText;
            }

            if (description != null) {
                description.setText(fragment.getString(R.string.subscription_history_empty));
            }
        }
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The adapter is built before the request, over the still-empty plans list, so the
        // callback only has to notify it.
        adapter = new SubscriptionPlanAdapter(plans, new SubscriptionDeepLinkListener());
        FrameRecyclerBinding bind = binding;

        // binding comes from onCreateView; this check throws if it is null.
        Intrinsics.checkNotNull(bind);
        bind.recyclerView.setAdapter(adapter);
        // Loading stays visible until the callback's onResponse or onError calls hideLoading.
        this.showLoading();
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiConfig apiClient = ApiClient.instance;
        if (apiClient != null) {
            SubscriptionResponseCallback callback = new SubscriptionResponseCallback(this);
            // Tag "e" pairs this request with the cancel call in onPause.
            ApiClient.createGet(apiClient.subscriptionsUrl, "e").getAsJSONObject(callback);
        }
    }

    @NotNull
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(R.layout.fragment_subscription, container, false);
        // id names the view being looked up so the exception reports the missing one. For example,
        // a found empty-state include with no mRecyclerViewSubscription ends with id switched to
        // that recycler.
        int id = R.id.mEmptyLibraryV2;
        View view2 = ViewFinder.findView(id, view);
        if (view2 != null) {
            DescriptionBinding binding1 = DescriptionBinding.bind(view2);
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.mRecyclerViewSubscription, view);

            if (recyclerView != null) {
                // The root is cast to FrameLayout, so the layout's top-level view must be one.
                binding = new FrameRecyclerBinding((FrameLayout) view, binding1, recyclerView);
                emptyBinding = binding1;

                Intrinsics.checkNotNull(binding);
                FrameLayout root = binding.frameLayout;
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            } else {
                id = R.id.mRecyclerViewSubscription;
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Calls super.onPause, then sends event "e" through ApiClient, creating the client first if needed.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        if (ApiClient.instance != null) {
            // Cancellation is keyed by the same "e" tag given to createGet in onViewCreated.
            ApiClient.cancel("e");
        }
    }
}

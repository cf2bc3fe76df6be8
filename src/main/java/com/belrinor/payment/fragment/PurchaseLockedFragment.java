/*
 * Shows the subscription plans offered for a locked publication issue and routes the user's choice
 * to the hosting activity. onViewCreated reads the current issue id, wraps planItems in an adapter
 * with a selection listener, and starts a JSON request through the shared ApiClient tagged
 * "PurchaseLockedFragment". The request's callback is given this fragment. onPause cancels that
 * same tag. Taps on every registered view arrive in onClick, which either calls the activity's
 * PurchaseListener, changes the plan selection, or opens the terms or privacy page in
 * WebViewActivity.
 */
package com.belrinor.payment.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.NetworkFragment;
import app.prefs.LocalePreferences;
import app.subscription3.SubscriptionPlanAdapter;
import model.PlanItem;
import app.subscription5.PurchaseLockedDataCallback;
import app.subscription5.PurchaseLockedItemSelectListener;
import app.ui.binding.SubscribeDialogBinding;
import app.ui.binding.SubscriptionFragmentBinding;

import com.belrinor.R;
import com.belrinor.about.WebViewActivity;
import com.belrinor.v2.lockedPublication.ui.LockedPublicationActivity;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class PurchaseLockedFragment extends NetworkFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView; onViewCreated and onClick use it without a null check, so they
     * rely on onCreateView having run first.
     */
    public SubscriptionFragmentBinding binding;
    /**
     * The nested subscriptionInfo binding; every use here checks it for null first.
     */
    public SubscribeDialogBinding lockedBinding;
    /**
     * Set in onAttach, which throws unless the host implements PurchaseListener, so onClick calls
     * it unchecked.
     */
    public PurchaseListener listener3;
    /**
     * Handed to the adapter; a tap on the unlimited container clears the selected flag of each
     * item here.
     */
    public final ArrayList<PlanItem> planItems = new ArrayList<>();
    public SubscriptionPlanAdapter plansAdapter;
    /**
     * Sent with issueId when mButtonSubmit is tapped; a tap on the unlimited container overwrites
     * it with unlimitedPlanId.
     */
    public String selectedPlanId = "";
    public String issueId = "";
    /**
     * These strings start empty and nothing in this class writes them, so until something else
     * assigns them, onClick passes empty strings.
     */
    public String unlimitedPlanId = "";
    public String subscribePlanId = "";
    public String subscribeProductId = "";
    public String subscribePrice = "";
    public String unlimitedPrice = "";
    /**
     * Compared with the R.string.buy text when mTextViewCancelTitle is tapped.
     */
    public String purchaseAction = "";

    @Override
    public final void onPause() {
        super.onPause();
        // Ensures the shared client exists, then cancels requests under the same tag used in
        // onViewCreated, so the plan request does not outlive the visible screen.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiClient value = ApiClient.instance;
        if (value != null) {
            ApiClient.cancel("PurchaseLockedFragment");
        }
    }

    @Override
    public final void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // The cast is checked here so that a host without PurchaseListener fails at attach time
        // rather than on the first click.
        if (context instanceof PurchaseListener) {
            this.listener3 = (PurchaseListener) context;
        } else {
            throw new ClassCastException(context + " must implement OnListener.");
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    ) {
        // The root of this binding is what the fragment displays; the dialog views come from its
        // nested subscriptionInfo binding.
        SubscriptionFragmentBinding binding = SubscriptionFragmentBinding.inflate(inflater, container);
        this.binding = binding;
        this.lockedBinding = binding.subscriptionInfo;
        ConstraintLayout view = binding.getRoot();
        return view;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The static issue id is turned into text so that it can go into the request map and into
        // onSubscribe.
        this.issueId = String.valueOf(
                LockedPublicationActivity.currentIssueId
        );
        this.plansAdapter = new SubscriptionPlanAdapter(
                planItems,
                new PurchaseLockedItemSelectListener(
                        this
                )
        );
        SubscriptionFragmentBinding binding = this.binding;
        binding.recyclerView.setAdapter(
                this.plansAdapter
        );

        // A one-entry map from the issue_id_key resource string to the issue id, used as the
        // request's endpoint parameters.
        HashMap endPoints = MapsKt.hashMapOf(
                new Pair(getString(R.string.issue_id_key), this.issueId)
        );

        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }

        ApiClient apiClient = ApiClient.instance;
        if (apiClient != null) {
            // The request carries the tag that onPause cancels; the JSON reply is handled by
            // PurchaseLockedDataCallback, which holds this fragment.
            apiClient.getWithEndpoint(
                    "PurchaseLockedFragment",
                    endPoints
            ).getAsJSONObject(
                    new PurchaseLockedDataCallback(
                            this
                    )
            );
        }
        // Each of these views sends its taps to onClick, which tells them apart by view id.
        binding.subscribeButton.setOnClickListener(this);
        SubscriptionFragmentBinding binding1 = this.binding;
        binding1.containerLinearLayout.setOnClickListener(this);
        SubscriptionFragmentBinding binding2 = this.binding;
        binding2.termsTextView.setOnClickListener(this);
        SubscriptionFragmentBinding binding3 = this.binding;
        binding3.privacyTextView.setOnClickListener(this);
        SubscribeDialogBinding lockedBinding = this.lockedBinding;
        if (lockedBinding != null) {
            View view1 = lockedBinding.subscribeButton;
            if (view1 != null) {
                view1.setOnClickListener(this);
            }
        }
        SubscriptionFragmentBinding binding5 = this.binding;
        binding5.unlimitedPlanFrameLayout.setOnClickListener(this);
        SubscribeDialogBinding lockedBinding2 = this.lockedBinding;
        if (lockedBinding2 != null) {
            View view2 = lockedBinding2.cancelTitleView;
            if (view2 != null) {
                view2.setOnClickListener(this);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // A null view gives a null id, which matches no branch and ends at the plain return
        // without action.
        Integer viewId = view != null ? view.getId() : null;
        // The branches are tested in order: submit, unlimited container, terms, privacy,
        // subscribe, unlimited plan, cancel title. Only terms and privacy fall through to
        // openWebPage.
        if (viewId == null || viewId.intValue() != R.id.mButtonSubmit) {
            if (viewId == null || viewId.intValue() != R.id.mLinnerLayoutContainer) {
                String title = null;
                String link = null;
                // The URL resource is formatted with the stored locale, so the page matches the
                // user's language.
                if (viewId != null && viewId.intValue() == R.id.mTextViewTerms) {
                    title = getString(R.string.terms_of_service);
                    link = getString(R.string.terms_of_service_url,  ((LocalePreferences) LocalePreferences.Companion.getInstance()).getLocale()
                    );
                } else if (viewId != null && viewId.intValue() == R.id.mTextViewPrivacy) {
                    title = getString(R.string.privacy_policy);
                    link = getString(R.string.privacy_policy_url, ((LocalePreferences) LocalePreferences.Companion.getInstance()).getLocale()
                    );
                } else {
                    String itemId3;
                    String price3;
                    if (viewId != null && viewId.intValue() == R.id.mButtonSubscribe) {
                        PurchaseListener purchaseListener = this.listener3;
                        // Here the second argument carries the price, whereas the submit branch
                        // passes the issue id in the same position.
                        purchaseListener.onSubscribe(
                                subscribePlanId,
                                subscribePrice
                        );
                        return;
                    }

                    // Uses subscribeProductId, not unlimitedPlanId, together with unlimitedPrice.
                    if (viewId != null && viewId.intValue() == R.id.unlimitedPlan) {
                        PurchaseListener purchaseListener2 = this.listener3;
                        itemId3 = this.subscribeProductId;
                        price3 = this.unlimitedPrice;
                        purchaseListener2.onSubscribe(
                                itemId3,
                                price3
                        );
                        return;
                    }

                    if (viewId != null && viewId.intValue() == R.id.mTextViewCancelTitle) {
                        // When the action is "buy", this view starts the unlimited plan purchase instead of cancelling.
                        if (Intrinsics.areEqual(
                                this.purchaseAction,
                                getString(R.string.buy)
                        )) {
                            PurchaseListener purchaseListener3 = this.listener3;
                            itemId3 = this.subscribeProductId;
                            price3 = this.unlimitedPrice;
                            purchaseListener3.onSubscribe(
                                    itemId3,
                                    price3
                            );
                            return;
                        }

                        // Any purchaseAction other than the buy text makes this view cancel
                        // instead.
                        PurchaseListener purchaseListener4 = this.listener3;
                        purchaseListener4.onCancel();
                    }

                    // An unmatched id returns here, so it never reaches openWebPage with null
                    // title and link.
                    return;
                }

                this.openWebPage(title, link);
            } else {
                // Selecting the unlimited container deselects the list. For example, with three
                // plans where the second is selected, all three end up unselected, and the full
                // notify redraws every row.
                SubscriptionFragmentBinding binding = this.binding;
                binding.containerLinearLayout.setSelected(true);
                this.selectedPlanId = this.unlimitedPlanId;
                int size = this.planItems.size();
                for (int i = 0; i < size; i++) {
                    Object valueObject = this.planItems.get(i);
                    ((PlanItem) valueObject).selected = false;
                }
                RecyclerView.Adapter adapter = this.plansAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Submits whichever plan id was last chosen, either by the adapter's listener or by
            // the container tap, along with the issue id.
            PurchaseListener purchaseListener = this.listener3;
            String selectedPlanId = this.selectedPlanId;
            String issueId = this.issueId;
            purchaseListener.onSubscribe(
                    selectedPlanId,
                    issueId
            );
        }
    }

    /**
     * Passes title and link as extras under resource-defined keys, which WebViewActivity is
     * expected to read.
     */
    public final void openWebPage(String title, String link) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra(getString(R.string.title_key), title);
        intent.putExtra(getString(R.string.link_key), link);
        startActivity(intent);
    }

    /**
     * Implemented by the host activity: onSubscribe receives an id and a second string, and
     * onCancel takes no data.
     */
    public interface PurchaseListener {
        public void onCancel();

        public void onSubscribe(@NotNull String planProductId, @NotNull String issueId);
    }
}

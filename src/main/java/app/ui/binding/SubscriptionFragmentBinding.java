/*
 * Inflates subscription_fragment_v2 and gathers its views into one holder. The holder covers the
 * submit button, the list and pop-up frames, three linear layouts, the RecyclerView, eight text
 * views, a nested SubscribeDialogBinding and the unlimitedPlan frame. inflate finds each view by
 * ID in a fixed sequence and throws NullPointerException naming the first ID it cannot find, so a
 * binding returned by inflate has every field non-null. The constructor only copies references,
 * and getRoot gives back the ConstraintLayout root of the inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;

import views.ViewFinder;

public final class SubscriptionFragmentBinding {
    /**
     * Root of the inflated tree. inflate obtains it by casting rootView rather than by an ID
     * lookup.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    /**
     * Bound from mButtonSubmit, the first view inflate checks.
     */
    @NonNull
    public final Button subscribeButton;
    /**
     * listFrameLayout and popUpFrameLayout come from mFrameLayoutList and mFrameLayoutPopUp
     * respectively.
     */
    @NonNull
    public final FrameLayout listFrameLayout;
    @NonNull
    public final FrameLayout popUpFrameLayout;
    /**
     * The three linear layout fields come from mLinearLayoutAnd, mLinearLayoutList and
     * mLinnerLayoutContainer, in that order.
     */
    @NonNull
    public final LinearLayout andLinearLayout;
    @NonNull
    public final LinearLayout listLinearLayout;
    @NonNull
    public final LinearLayout containerLinearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The eight text view fields map one to one onto the IDs mTextViewAnd through mTextViewTitle,
     * and each field is named after its ID.
     */
    @NonNull
    public final TextView andTextView;
    @NonNull
    public final TextView descriptionTextView;
    @NonNull
    public final TextView globalMagazineTextView;
    @NonNull
    public final TextView monthPriceTextView;
    @NonNull
    public final TextView priceTextView;
    @NonNull
    public final TextView privacyTextView;
    @NonNull
    public final TextView termsTextView;
    @NonNull
    public final TextView titleTextView;
    /**
     * A nested binding, built by SubscribeDialogBinding.bind from the view with ID
     * subscriptionInfoV2, so the dialog's inner views are reached through this field.
     */
    @NonNull
    public final SubscribeDialogBinding subscriptionInfo;
    /**
     * Bound from the unlimitedPlan ID, the last lookup in inflate.
     */
    @NonNull
    public final FrameLayout unlimitedPlanFrameLayout;

    /**
     * Takes eighteen references in field order. The eight TextView parameters sit next to each
     * other, so swapping two of them still compiles but puts text in the wrong view. The same
     * holds for swaps among the three FrameLayout parameters and among the three LinearLayout
     * parameters.
     */
    public SubscriptionFragmentBinding(@NonNull ConstraintLayout constraintLayout,
                                       @NonNull Button subscribeButton,
                                       @NonNull FrameLayout listFrameLayout,
                                       @NonNull FrameLayout popUpFrameLayout,
                                       @NonNull LinearLayout andLinearLayout,
                                       @NonNull LinearLayout listLinearLayout,
                                       @NonNull LinearLayout containerLinearLayout,
                                       @NonNull RecyclerView recyclerView,
                                       @NonNull TextView andTextView,
                                       @NonNull TextView descriptionTextView,
                                       @NonNull TextView globalMagazineTextView,
                                       @NonNull TextView monthPriceTextView,
                                       @NonNull TextView priceTextView,
                                       @NonNull TextView privacyTextView,
                                       @NonNull TextView termsTextView,
                                       @NonNull TextView titleTextView,
                                       @NonNull SubscribeDialogBinding subscriptionInfo,
                                       @NonNull FrameLayout unlimitedPlanFrameLayout) {
        this.constraintLayout = constraintLayout;
        this.subscribeButton = subscribeButton;
        this.listFrameLayout = listFrameLayout;
        this.popUpFrameLayout = popUpFrameLayout;
        this.andLinearLayout = andLinearLayout;
        this.listLinearLayout = listLinearLayout;
        this.containerLinearLayout = containerLinearLayout;
        this.recyclerView = recyclerView;
        this.andTextView = andTextView;
        this.descriptionTextView = descriptionTextView;
        this.globalMagazineTextView = globalMagazineTextView;
        this.monthPriceTextView = monthPriceTextView;
        this.priceTextView = priceTextView;
        this.privacyTextView = privacyTextView;
        this.termsTextView = termsTextView;
        this.titleTextView = titleTextView;
        this.subscriptionInfo = subscriptionInfo;
        this.unlimitedPlanFrameLayout = unlimitedPlanFrameLayout;
    }

    @NonNull
    public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // id is written only in a failing branch, right before getResourceName turns it into the
        // readable name used in the message.
        int id;
        // With attachToRoot false, the layout is inflated using the parent's layout params but is
        // not added to the parent, so adding the root to the hierarchy is left to the caller.
        View rootView = inflater.inflate(R.layout.subscription_fragment_v2, parent, false);
        // The button is checked before the root is cast, so a missing mButtonSubmit is reported
        // even if the top view is also not a ConstraintLayout.
        Button subscribeButton = (Button) ViewFinder.findChildViewById(R.id.mButtonSubmit, rootView);
        if (subscribeButton == null) {
            id = R.id.mButtonSubmit;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Raises ClassCastException if the layout's top view is not a ConstraintLayout. This runs
        // after the button check and before all other lookups.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        FrameLayout listFrameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayoutList, rootView);
        if (listFrameLayout == null) {
            id = R.id.mFrameLayoutList;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Lookups stop at the first throw. If both mFrameLayoutPopUp and mLinearLayoutAnd were
        // absent, the message would name only mFrameLayoutPopUp, and the And layout would go
        // unreported until the pop-up frame was restored.
        FrameLayout popUpFrameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.mFrameLayoutPopUp, rootView);
        if (popUpFrameLayout == null) {
            id = R.id.mFrameLayoutPopUp;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        LinearLayout andLinearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutAnd, rootView);
        if (andLinearLayout == null) {
            id = R.id.mLinearLayoutAnd;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        LinearLayout listLinearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutList, rootView);
        if (listLinearLayout == null) {
            id = R.id.mLinearLayoutList;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        LinearLayout containerLinearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutContainer, rootView);
        if (containerLinearLayout == null) {
            id = R.id.mLinnerLayoutContainer;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // mLinnerLayoutInIssue must be present or inflation fails, although neither a field nor a
        // constructor argument holds the view found here.
        LinearLayout linearContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutInIssue, rootView);
        if (linearContainer == null) {
            id = R.id.mLinnerLayoutInIssue;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The list is found under the mRecyclerView ID and stored as recyclerView.
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, rootView);
        if (recyclerView == null) {
            id = R.id.mRecyclerView;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The text view lookups that follow run in the same order as the TextView constructor
        // parameters, from mTextViewAnd to mTextViewTitle, which keeps the final constructor call
        // easy to match against them.
        TextView andTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewAnd, rootView);
        if (andTextView == null) {
            id = R.id.mTextViewAnd;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView descriptionTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewDescription, rootView);
        if (descriptionTextView == null) {
            id = R.id.mTextViewDescription;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView globalMagazineTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewGlobalMagazine, rootView);
        if (globalMagazineTextView == null) {
            id = R.id.mTextViewGlobalMagazine;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView monthPriceTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewMonthPrice, rootView);
        if (monthPriceTextView == null) {
            id = R.id.mTextViewMonthPrice;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // monthPriceTextView and priceTextView come from two distinct IDs, mTextViewMonthPrice and
        // mTextViewPrice, checked in that order.
        TextView priceTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPrice, rootView);
        if (priceTextView == null) {
            id = R.id.mTextViewPrice;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView privacyTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPrivacy, rootView);
        if (privacyTextView == null) {
            id = R.id.mTextViewPrivacy;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView termsTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTerms, rootView);
        if (termsTextView == null) {
            id = R.id.mTextViewTerms;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        TextView titleTextView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, rootView);
        if (titleTextView == null) {
            id = R.id.mTextViewTitle;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The include is first found as a plain View and only then handed to
        // SubscribeDialogBinding.bind, which builds the nested binding. An exception thrown inside
        // bind propagates out of inflate unchanged.
        View subscriptionInfoV2 = ViewFinder.findChildViewById(R.id.subscriptionInfoV2, rootView);
        SubscribeDialogBinding subscriptionInfo;
        if (subscriptionInfoV2 != null) {
            subscriptionInfo = SubscribeDialogBinding.bind(subscriptionInfoV2);
        } else {
            id = R.id.subscriptionInfoV2;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        // unlimitedPlan is checked last, so a layout missing only this ID still runs every earlier
        // lookup, including the nested bind, before it fails.
        FrameLayout  unlimitedPlanFrameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.unlimitedPlan, rootView);
        if (unlimitedPlanFrameLayout == null) {
            id = R.id.unlimitedPlan;
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }
        // Arguments follow the constructor's order exactly. The root passed first is the
        // ConstraintLayout cast earlier, not a view found by ID.
        return new SubscriptionFragmentBinding(constraintLayout,
                subscribeButton, listFrameLayout, popUpFrameLayout, andLinearLayout, listLinearLayout, containerLinearLayout, recyclerView, andTextView, descriptionTextView, globalMagazineTextView, monthPriceTextView, priceTextView, privacyTextView, termsTextView, titleTextView,  subscriptionInfo, unlimitedPlanFrameLayout);
    }

    /**
     * Returns the constraintLayout field, which for a binding made by inflate is the root view of
     * subscription_fragment_v2.
     */
    public ConstraintLayout getRoot() {
        return constraintLayout;
    }
}

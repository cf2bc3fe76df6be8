/*
 * Handles a tap on a plan row in the locked-purchase list by making that plan the single selected
 * one and recording its id on the fragment.
 */
package app.subscription5;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.payment.fragment.PurchaseLockedFragment;

import java.util.ArrayList;

import app.subscription3.SubscriptionPlanAdapter;
import kotlin.Unit;
import model.PlanItem;

public final class PurchaseLockedItemSelectListener implements SubscriptionPlanAdapter.OnPlanClickListener {
    public final PurchaseLockedFragment fragment;

    public PurchaseLockedItemSelectListener(PurchaseLockedFragment purchaseLockedFragment) {
        this.fragment = purchaseLockedFragment;
    }

    @Override
    public final Unit onPlanClick(int position) {
        // position indexes planItems directly, so it must be within the list's bounds or get
        // throws IndexOutOfBoundsException.
        ArrayList<PlanItem> arrayList = this.fragment.planItems;
        ((PlanItem) arrayList.get(position)).selected = true;

        PurchaseLockedFragment purchaseLockedFragment = this.fragment;
        ArrayList<PlanItem> arrayList2 = purchaseLockedFragment.planItems;
        purchaseLockedFragment.selectedPlanId = ((PlanItem) arrayList2.get(position)).id;

        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            if (i != position) {
                arrayList2.get(i).selected = false;
            }
        }

        // Deselecting the container clears the header item that the data callback preselected, so
        // only the tapped row stays selected. The adapter refresh then redraws every row's state.
        this.fragment.binding.containerLinearLayout.setSelected(false);

        RecyclerView.Adapter adapter = this.fragment.plansAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}

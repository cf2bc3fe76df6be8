/*
 * Handles a tap on a plan row by making it the only selected PlanItem in the owning
 * SubscriptionFragment's shared feedItems list. It records that row's id as selectedId, deselects
 * the top issue box and redraws the adapter.
 */
package app.subscription5;

import model.PlanItem;
import app.subscription3.SubscriptionPlanAdapter;
import kotlin.Unit;

public final class FeedSelectionListener implements SubscriptionPlanAdapter.OnPlanClickListener {
  public final SubscriptionFragment fragment;

  public FeedSelectionListener(SubscriptionFragment subscriptionFragment) {
    this.fragment = subscriptionFragment;
  }

  @Override
  public Unit onPlanClick(int position) {
    SubscriptionFragment subscriptionFragment = this.fragment;
    // An out-of-range position throws here, before any selection or id has changed.
    subscriptionFragment.feedItems.get(position).selected = true;
    subscriptionFragment.selectedId = subscriptionFragment.feedItems.get(position).id;
    int itemCount = subscriptionFragment.feedItems.size();
    int i = 0;
    // Skips the tapped position so it stays selected while every other row is cleared.
    while (i < itemCount) {
      if (i != position) {
        subscriptionFragment.feedItems.get(i).selected = false;
      }
      i++;
    }
    // Clearing the top box keeps a single active choice between it and the list, matching
    // onClick's container branch.
    subscriptionFragment.binding.containerLinearLayout.setSelected(false);
    if (subscriptionFragment.adapter != null) {
      subscriptionFragment.adapter.notifyDataSetChanged();
    }
    return Unit.INSTANCE;
  }
}

/*
 * Handles a tap on a plan row of the subscription sheet. The tapped item becomes the only selected
 * one and its id becomes the sheet's selection. The header container is deselected so that only
 * one place shows a choice, and the adapter is redrawn. The index must lie within sheet.items, or
 * get throws.
 */
package app.subscription4;

import app.subscription3.SubscriptionPlanAdapter;
import app.ui.binding.SubscriptionBottomSheetFragmentBinding;

import kotlin.Unit;

public final class IssueItemClickListener
		implements SubscriptionPlanAdapter.OnPlanClickListener
{
	public final SubscriptionBottomSheetFragment sheet;

	public IssueItemClickListener(SubscriptionBottomSheetFragment sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final Unit onPlanClick(int index)
	{
		sheet.items.get(index).selected = true;
		sheet.selectedItemId = sheet.items.get(index).id;

		for (int i = 0, size = sheet.items.size(); i < size; i++)
		{
			if (i != index) sheet.items.get(i).selected = false;
		}

		final SubscriptionBottomSheetFragmentBinding _this =
				sheet.binding;

		_this.mLinnerLayoutContainer.setSelected(false);

		if (sheet.adapter != null)
		{
			sheet.adapter.notifyDataSetChanged();
		}

		return Unit.INSTANCE;
	}
}

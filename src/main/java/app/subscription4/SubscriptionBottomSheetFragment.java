/*
 * Shows a bottom sheet where the user picks the header entry or a plan row and then submits the
 * choice. onCreateView builds binding. onViewCreated then reads issueId and productId from the
 * arguments, attaches a SubscriptionPlanAdapter over items and requests the list that
 * IssueListCallback fills. Clicks on the header container, and on plan rows through
 * IssueItemClickListener, both update selectedItemId. Submit posts that id on the default EventBus
 * and dismisses the sheet, and onPause calls ApiClient.cancel.
 */
package app.subscription4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belrinor.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.binding.SubscriptionBottomSheetFragmentBinding;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.api.ApiClient;
import app.subscription3.SubscriptionPlanAdapter;
import app.subscription2.PurchaseIds;
import views.ViewFinder;
import model.PlanItem;

public final class SubscriptionBottomSheetFragment
		extends BottomSheetDialogFragment implements View.OnClickListener
{
	/**
	 * This list is shared with the adapter and with both listener classes, which change it in
	 * place; the leading issue entry is removed from it once loaded.
	 */
	public final ArrayList<PlanItem> items = new ArrayList<>();
	public SubscriptionPlanAdapter adapter;
	/**
	 * Id sent on submit; it stays empty until the reply or a click sets it.
	 */
	public String selectedItemId = "";
	public String issueId = "";
	public String productId = "";
	/**
	 * Id of the header issue entry, copied into selectedItemId when the container is clicked; it
	 * stays empty if the reply had no leading issue.
	 */
	public String defaultItemId = "";

	public static final int UNSET_VALUE = 0;
	public SubscriptionBottomSheetFragmentBinding binding;

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		final Bundle bundle1 = getArguments();
		final String v0 = bundle1 != null
				? bundle1.getString(getString(R.string.issue_id_key))
				: null;

		// Missing arguments or a missing key give an empty string rather than null, both for the
		// request parameter and for the posted PurchaseIds.
		issueId = v0 == null ? "" : v0;

		final Bundle bundle2 = getArguments();
		final String v1 = bundle2 != null
				? bundle2.getString(getString(R.string.product_id_key))
				: null;

		productId = v1 == null ? "" : v1;
		adapter = new SubscriptionPlanAdapter(items, new IssueItemClickListener(this));

		final RecyclerView _r1 = binding.mRecyclerView;
			_r1.setAdapter(adapter);

		final HashMap parameterMap = MapsKt.hashMapOf(new Pair<>(getString(R.string.issue_id_key), issueId));

		// Creates the shared client on first use, so the second check then always passes.
		if (ApiClient.instance == null)
		{
			ApiClient.instance = new ApiClient();
		}

		if (ApiClient.instance != null)
		{
			// The same "d" key is passed to ApiClient.cancel in onPause.
			ApiClient.instance.getWithEndpoint("d", parameterMap).getAsJSONObject(new IssueListCallback(this));
		}

		// Click listeners for the submit button and the issue container
		binding.mButtonSubmit.setOnClickListener(this);
		binding.mLinnerLayoutContainer.setOnClickListener(this);

	}

	@Override
	public void onClick(View component)
	{
		// A null view yields 0, which no generated R.id equals, so neither branch runs.
		final int id = (component != null) ? component.getId() : UNSET_VALUE;

		if (id == R.id.mButtonSubmit) {
			String str = selectedItemId;
			String str2 = issueId;

			// The arguments go in the order selectedItemId, issueId, productId; selectedItemId is
			// still empty if nothing was clicked and no issue entry arrived.
			org.greenrobot.eventbus.EventBus.getDefault().post(new PurchaseIds(str,str2,productId));

			dismiss();

		}

		else if (id == R.id.mLinnerLayoutContainer) {


			// Selecting the header clears any plan-row selection, just as IssueItemClickListener
			// clears the header when a row is tapped.
			binding.mLinnerLayoutContainer.setSelected(true);
			selectedItemId = defaultItemId;


			// Update the checked state in the items list
			int size = items.size();
			for (int i = 0; i < size; i++) {
				items.get(i).selected = false;
			}

			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}

		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment returns the view and the framework attaches
		// it.
		final View view = inflater.inflate(R.layout.subscription_bottom_sheet_fragment, container, false);

		// Each required child is looked up in turn; the first missing one is reported
		int missingId = R.id.mButtonSubmit;
		final Button button = (Button) ViewFinder.findChildViewById(R.id.mButtonSubmit, view);
		if (button != null)
		{
			final ConstraintLayout root = (ConstraintLayout) view;
			final LinearLayout andLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutAnd, view);
			if (andLayout != null)
			{
				final LinearLayout listLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinearLayoutList, view);
				if (listLayout != null)
				{
					final LinearLayout containerLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutContainer, view);
					if (containerLayout != null)
					{
						// This view must exist, but it is not kept in the binding.
						if ((LinearLayout) ViewFinder.findChildViewById(R.id.mLinnerLayoutInIssue, view) != null)
						{
							final RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.mRecyclerView, view);
							if (recyclerView != null)
							{
								final TextView priceView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewPrice, view);
								if (priceView != null)
								{
									final TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.mTextViewTitle, view);
									if (titleView != null)
									{
										binding = new SubscriptionBottomSheetFragmentBinding(root, button, andLayout, listLayout, containerLayout, recyclerView, priceView, titleView);
										return root;
									}
									missingId = R.id.mTextViewTitle;
								}
								else
								{
									missingId = R.id.mTextViewPrice;
								}
							}
							else
							{
								missingId = R.id.mRecyclerView;
							}
						}
						else
						{
							missingId = R.id.mLinnerLayoutInIssue;
						}
					}
					else
					{
						missingId = R.id.mLinnerLayoutContainer;
					}
				}
				else
				{
					missingId = R.id.mLinearLayoutList;
				}
			}
			else
			{
				missingId = R.id.mLinearLayoutAnd;
			}
		}

		// For example, a layout without mTextViewTitle fails with a message that ends in that
		// view's full resource name.
		final String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onPause()
	{
		super.onPause();

		if (ApiClient.instance == null)
		{
			ApiClient.instance = new ApiClient();
		}

		if (ApiClient.instance != null)
		{
			ApiClient.cancel("d");
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The cast holds because BottomSheetDialogFragment's onCreateDialog returns a
		// BottomSheetDialog.
		dialog.setOnShowListener(new app.sheet.BottomSheetShowListener((com.google.android.material.bottomsheet.BottomSheetDialog) dialog, 0));
		return dialog;
	}
}

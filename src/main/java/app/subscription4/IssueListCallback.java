/*
 * Loads the plan list for a SubscriptionBottomSheetFragment from a JSON reply. Each entry under
 * the data_key resource becomes a PlanItem appended to sheet.items. A leading entry of type issue
 * is then moved out into the header, and the list section is hidden when nothing is left. An error
 * leaves the sheet untouched.
 */
package app.subscription4;

import com.belrinor.R;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.binding.SubscriptionBottomSheetFragmentBinding;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import model.PlanItem;

public final class IssueListCallback
		implements JSONObjectRequestListener
{
	public final SubscriptionBottomSheetFragment sheet;

	public IssueListCallback(SubscriptionBottomSheetFragment sheet)
	{
		this.sheet = sheet;
	}

	@Override
	public final void onResponse(JSONObject inputJSON)
	{
		final JSONArray dataArray = inputJSON != null
				? inputJSON.optJSONArray(sheet.getString(R.string.data_key))
				: null;

		if(dataArray == null)
			return;

		for(int index = 0; index < dataArray.length(); index++)
		{
			// A non-object entry makes item null and adds a PlanItem whose five strings are all
			// empty.
			JSONObject item = dataArray.optJSONObject(index);
			final ArrayList<PlanItem> items = sheet.items;
			final String v0 = item != null ? item.optString("id") : null;
			final String v1 = v0 == null ? "" : v0;
			final String v2 = item != null ? item.optString("title") : null;
			final String v3 = v2 == null ? "" : v2;
			final String v4 = item != null ? item.optString("description") : null;
			final String v5 = v4 == null ? "" : v4;
			final String v6 = item != null ? item.optString("price") : null;
			final String v7 = v6 == null ? "" : v6;
			final String v8 = item != null ? item.optString("type") : null;

			items.add(new PlanItem(v1, v3, v5, v7, v8 == null ? "" : v8));
		}

		// A leading "issue" entry fills the header row instead of the list
		if(sheet.items.size() != 0 && Objects.equals(sheet.items.get(0).type, "issue"))
		{
			// Example: entries A (type issue) and B show A's title and price in the header, set
			// both defaultItemId and selectedItemId to A, and leave items holding only B.
			sheet.defaultItemId = sheet.items.get(0).id;

			final SubscriptionBottomSheetFragmentBinding _this = sheet.binding;

			_this.mTextViewTitle.setText(sheet.items.get(0).title);

			final SubscriptionBottomSheetFragmentBinding _this2 = sheet.binding;

			_this2.mTextViewPrice.setText(sheet.items.get(0).price);
			sheet.selectedItemId = sheet.items.get(0).id;
			sheet.items.remove(0);

			final SubscriptionBottomSheetFragmentBinding _this3 = sheet.binding;

			_this3.mLinnerLayoutContainer.setSelected(true);
		}

		// This runs after the removal, so a reply holding only an issue hides both the list and
		// the mLinearLayoutAnd row; 8 is View.GONE, so neither takes up space.
		if(sheet.items.size() == 0)
		{
			final SubscriptionBottomSheetFragmentBinding _this = sheet.binding;

			_this.mLinearLayoutList.setVisibility(8);

			final SubscriptionBottomSheetFragmentBinding _this2 = sheet.binding;

			_this2.mLinearLayoutAnd.setVisibility(8);
		}

		// The adapter was built over sheet.items in onViewCreated, and this redraw shows the rows
		// that were appended and removed.
		if(sheet.adapter != null)
		{
			sheet.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onError(ANError error)
	{
		/* NOP */
	}
}

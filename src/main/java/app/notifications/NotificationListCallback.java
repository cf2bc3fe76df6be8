/*
 * Turns a JSON reply into NewsItem entries for a NotificationActivity. Each entry of the array
 * under the data_key resource is appended to the activity's existing notifications list, and then
 * the adapter is redrawn. The loading indicator is hidden first, on success and on error alike.
 */
package app.notifications;

import com.belrinor.R;
import com.belrinor.notification.ui.NotificationActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.notification2.NewsItem;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class NotificationListCallback implements JSONObjectRequestListener
{
	public final NotificationActivity activity;

	public NotificationListCallback(NotificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject inputJSON)
	{
		activity.hideLoading();

		// A null reply, or a reply with no array under the key, returns here with the indicator
		// already hidden but no redraw.
		final JSONArray dataArray = inputJSON != null ? inputJSON.optJSONArray(activity.getString(R.string.data_key)) : null;
		if(dataArray == null)
			return;

		for(int index = 0; index < dataArray.length(); index++)
		{
			// A non-object entry, such as a bare 5, gives null here and still adds a NewsItem with
			// every string empty and read false.
			JSONObject item = dataArray.optJSONObject(index);
			final ArrayList<NewsItem> notifications = activity.notifications;
			final String v0 = item != null ? item.optString("id") : null;
			final String v1 = v0 == null ? "" : v0;
			final String v2 = item != null ? item.optString("title") : null;
			final String v3 = v2 == null ? "" : v2;
			final String v4 = item != null ? item.optString("deep_link") : null;
			final String v5 = v4 == null ? "" : v4;
			final boolean v6 = item != null ? item.optBoolean("read") : false;
			final String v7 = item != null ? item.optString("created_at") : null;
			final String v8 = v7 == null ? "" : v7;
			final String v9 = item != null ? item.optString("subtitle") : null;
			final String v10 = v9 == null ? "" : v9;
			final String v11 = item != null ? item.optString("body") : null;
			final String v12 = v11 == null ? "" : v11;
			final String v13 = item != null ? item.optString("image_url") : null;
			final String v14 = v13 == null ? "" : v13;

			// The arguments run id, title, deep_link, created_at, subtitle, body, image_url, then
			// the read flag.
			notifications.add(new NewsItem(v1, v3, v5, v8, v10, v12, v14, v6));
		}

		if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(ANError error)
	{
		activity.hideLoading();
	}
}

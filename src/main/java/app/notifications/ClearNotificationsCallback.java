/*
 * Reacts to a request result on behalf of a NotificationActivity. On success it hides the loading
 * indicator, empties the activity's notifications list and redraws the adapter if there is one. An
 * error only hides the indicator and leaves the list intact.
 */
package app.notifications;

import com.belrinor.notification.ui.NotificationActivity;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class ClearNotificationsCallback implements JSONObjectRequestListener
{
	public final NotificationActivity activity;

	public ClearNotificationsCallback(NotificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResponse(JSONObject inputJSON)
	{
		activity.hideLoading();
		activity.notifications.clear();

		if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(ANError error)
	{
		activity.hideLoading();
	}
}

package app.notifications;

import com.belrinor.notification.ui.NotificationActivity;

import org.json.JSONObject;

import app.network.ApiResponse;
import app.network.callback.ResponseCallback2;

public final class ClearNotificationsCallback implements ResponseCallback2
{
	public final NotificationActivity activity;

	public ClearNotificationsCallback(NotificationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject inputJSON)
	{
		// Loading is hidden on both outcomes, but only success empties the local list, so a failed
		// clear leaves items shown.
		activity.hideLoading();
		activity.notifications.clear();

		if(activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onError(ApiResponse error)
	{
		activity.hideLoading();
	}
}

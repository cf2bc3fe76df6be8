/*
 * Supplies one shared, stateless listener that ignores both successful responses and errors, for
 * callers that need a listener but not the outcome.
 */
package app.notifications;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class DefaultCallback implements JSONObjectRequestListener
{
	public static final DefaultCallback INSTANCE = new DefaultCallback();

	@Override
	public void onResponse(JSONObject inputJSON) { /* NOP */ }

	@Override
	public void onError(ANError error) { /* NOP */ }
}

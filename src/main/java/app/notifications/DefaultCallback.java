package app.notifications;

import com.google.android.gms.internal.measurement.d9_2;

import java.util.List;

import org.json.JSONObject;

import app.network.ApiResponse;
import app.network.callback.ResponseCallback2;

import y7.n2_2;
import y7.p2_2;

public final class DefaultCallback implements ResponseCallback2, n2_2
{
	/**
	 * One shared instance that ignores every response, for calls whose result needs no handling.
	 */
	public static final DefaultCallback INSTANCE = new DefaultCallback();

	@Override
	public Object zza()
	{
		List defaults = p2_2.a;
		return (int) d9_2.b.zza().zzi();
	}

	@Override
	public void onSuccess(JSONObject inputJSON) { /* NOP */ }

	@Override
	public void onError(ApiResponse error) { /* NOP */ }
}

/*
 * Receives the outcome of an unlike request for PagesFragment: any successful JSON response sets
 * the fragment's like state to false, without reading the body.
 */
package app.detail;

import kotlin.jvm.internal.Intrinsics;

import com.androidnetworking.error.ANError;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class UnlikeRequestCallback implements JSONObjectRequestListener {
	public final PagesFragment fragment;

	public UnlikeRequestCallback(final PagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onError(final ANError error) {
		String message;
		// A null error yields a null message; otherwise the server's error body is shown.
		if (error != null) {
			message = error.getErrorBody();
		} else {
			message = null;
		}

		this.fragment.showErrorMessage(message);
	}

	@Override
	public final void onResponse(final JSONObject response) {
		Intrinsics.checkNotNullParameter(response, "response");
		this.fragment.setLikeState(false);
	}
}

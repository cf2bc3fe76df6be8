package app.detail;

import kotlin.jvm.internal.Intrinsics;

import api.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.ResponseCallback2;

public final class UnlikeRequestCallback implements ResponseCallback2 {
	public final PagesFragment fragment;

	public UnlikeRequestCallback(final PagesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFailure(final ApiResponse error) throws JSONException {
		String message;
		if (error != null) {
			message = error.message;
		} else {
			message = null;
		}

		PagesFragment.showErrorMessage(this.fragment, message);
	}

	@Override
	public final void onSuccess(final JSONObject response) {
		Intrinsics.checkNotNullParameter(response, "response");
		// The like state turns false only on success. The response is used only for the argument
		// check.
		PagesFragment.setLikeState(this.fragment, false);
	}
}

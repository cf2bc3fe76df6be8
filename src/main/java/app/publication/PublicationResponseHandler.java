/*
 * JSON request listener that reports a request's outcome to the publication screen: a successful
 * response hides the activity's loading indicator, and an error hands the error body to
 * showErrorMessage.
 */
package app.publication;

import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class PublicationResponseHandler implements JSONObjectRequestListener {
    public final PublicationActivity activity;

    public PublicationResponseHandler(PublicationActivity publicationActivity) {
        this.activity = publicationActivity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // A null response throws here before hideLoading, so the loading indicator stays visible.
        Intrinsics.checkNotNullParameter(response, "response");
        int i = PublicationActivity.openedIssueId;
        this.activity.hideLoading();
    }

    @Override
    public final void onError(ANError apiResponse) {
        // A null apiResponse passes a null message to showErrorMessage.
        this.activity.showErrorMessage(apiResponse == null ? null : apiResponse.getErrorBody());
    }
}

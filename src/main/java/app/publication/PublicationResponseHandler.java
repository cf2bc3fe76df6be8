package app.publication;

import com.belrinor.v2.publication.ui.PublicationActivity;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import m3.a_2;
import p3.d_2;

public final class PublicationResponseHandler implements d_2 {
    public final PublicationActivity activity;

    public PublicationResponseHandler(PublicationActivity publicationActivity) {
        this.activity = publicationActivity;
    }

    @Override
    public final void d(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        int i = PublicationActivity.openedIssueId;
        // Success only hides the loading indicator; the response content is not read.
        this.activity.hideLoading();
    }

    @Override
    public final void g(a_2 apiResponse) {
        // A null apiResponse passes a null message to showError.
        PublicationActivity.showError(this.activity, apiResponse == null ? null : apiResponse.a);
    }
}

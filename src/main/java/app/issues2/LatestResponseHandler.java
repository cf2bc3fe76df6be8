package app.issues2;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.net.ApiResponse;
import app.net.ResponseCallback2;

public final class LatestResponseHandler implements ResponseCallback2 {
    public final IssueListFragment fragment;

    @Override
    public void onSuccess(@Nullable JSONObject jSONObject) {
        // Binding happens only when fragment.u() holds; a failed request changes nothing and
        // leaves any earlier list in place.
        if (fragment.u()) {
            IssueListFragment.bindIssues(fragment, jSONObject);
        }
    }

    @Override
    public void onFailure(@Nullable ApiResponse response) {
    }

    public LatestResponseHandler(IssueListFragment fragment) {
        this.fragment = fragment;
    }
}

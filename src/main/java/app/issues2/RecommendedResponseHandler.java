package app.issues2;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.net.ApiResponse;
import app.net.ResponseCallback2;

/**
 * Same handling as the latest feed: results are bound only when fragment.u() returns true, and
 * onFailure does nothing.
 */
public final class RecommendedResponseHandler implements ResponseCallback2 {
    public final IssueListFragment fragment;

    @Override
    public void onSuccess(@Nullable JSONObject jSONObject) {
        if (fragment.u()) {
            IssueListFragment.bindIssues(fragment, jSONObject);
        }
    }

    @Override
    public void onFailure(@Nullable ApiResponse response) {
    }

    public RecommendedResponseHandler(IssueListFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Passes the recommended-issues JSON to bindIssues only while the fragment is added, because
 * binding needs its resources and view. onError does nothing, leaving the current list unchanged.
 */
package app.issues2;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class RecommendedResponseHandler implements JSONObjectRequestListener {
    public final IssueListFragment fragment;

    @Override
    public void onResponse(@Nullable JSONObject jSONObject) {
        if (fragment.isAdded()) {
            IssueListFragment.bindIssues(fragment, jSONObject);
        }
    }

    @Override
    public void onError(@Nullable ANError response) {
    }

    public RecommendedResponseHandler(IssueListFragment fragment) {
        this.fragment = fragment;
    }
}

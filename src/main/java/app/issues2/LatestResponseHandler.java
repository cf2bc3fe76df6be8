/*
 * Passes the latest-issues JSON to bindIssues only while the fragment is added, since parsing
 * reads its resources and replaces its adapter. Errors are ignored, so the list stays as it was.
 */
package app.issues2;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class LatestResponseHandler implements JSONObjectRequestListener {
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

    public LatestResponseHandler(IssueListFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Network callback for an issue section. On any successful JSON response it empties the holder's
 * issue list and refreshes its adapter without reading the response; errors are ignored.
 */
package app.issues;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONObject;

import app.catalog.IssueItem;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

public final class IssueResponseHandler implements JSONObjectRequestListener {
    public final IssueSectionViewHolder holder;

    public IssueResponseHandler(IssueSectionViewHolder issueSectionViewHolder) {
        this.holder = issueSectionViewHolder;
    }

    @Override // p3.d_2
    public void onError(ANError error) {
    }

    @Override // p3.d_2
    public void onResponse(JSONObject jsonObject) {
        // issues must be assigned before a response arrives; if it is null, the Kotlin lateinit
        // exception for "issues" is thrown.
        ArrayList<IssueItem> issues = this.holder.issues;
        if (issues != null) {
            issues.clear();
            // A null adapter only skips the refresh; the list is still cleared.
            RecyclerView.Adapter adapter = this.holder.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("issues");
        throw null;
    }
}

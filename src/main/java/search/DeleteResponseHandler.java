/*
 * Handles the server reply to deleting the article at one position of a SearchResultFragment's
 * list. On success it shows a snackbar with the server's message or a default text, then clears
 * the article's selection and refreshes that row. On failure it reads the status code and JSON
 * error body into an ApiError, adding per-field validation messages when the status is 422.
 */
package search;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ArticleListBinding;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

import com.belrinor.R;

import kotlin.jvm.internal.Intrinsics;

import app.error.ApiError;
import app.error.ValidationErrors;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import snackbar.SnackbarHelper;

public final class DeleteResponseHandler implements JSONObjectRequestListener {
    /**
     * The fragment owns the articles list and adapter that onResponse updates; position indexes
     * that list and must still be valid when the reply arrives.
     */
    public final SearchResultFragment fragment;
    public final int position;

    public DeleteResponseHandler(SearchResultFragment searchResultFragment, int position) {
        this.fragment = searchResultFragment;
        this.position = position;
    }

    @Override // callback.ResponseCallback2
    public final void onError(ANError response) throws JSONException {
        this.fragment.getContext();
        ValidationErrors validationErrors = null;
        // A null error leaves both status and body null, which skips the parsing below and the 422
        // branch, giving an empty message.
        Integer statusCode = response != null ? response.getErrorCode() : null;
        String body = response != null ? response.getErrorBody() : null;
        JSONObject jsonObject = new JSONObject();
        String message;
        if (body != null) {
            // A body that is not a JSON object is treated like an empty object.
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException e) {
                jsonObject = new JSONObject();
            }
            // optString gives an empty string when the body has no message key, so message is
            // never null here.
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            message = "";
        }
        // 422: collect the first message of each invalid field
        if (statusCode != null && statusCode.intValue() == 422) {
            JSONObject jsonObjectErrors = jsonObject.optJSONObject("errors");
            // Each field takes the first entry of its array; a missing errors object or missing
            // array gives an empty string. For example errors {"email":["taken","short"]} yields
            // email "taken" and empty name, password, type and description.
            JSONArray jArayName = jsonObjectErrors != null ? jsonObjectErrors.optJSONArray("name") : null;
            String name = jArayName != null ? jArayName.optString(0) : null;
            String strName = name == null ? "" : name;
            JSONArray jArayEmail = jsonObjectErrors != null ? jsonObjectErrors.optJSONArray("email") : null;
            String email = jArayEmail != null ? jArayEmail.optString(0) : null;
            String strEmail = email == null ? "" : email;
            JSONArray jArayPass = jsonObjectErrors != null ? jsonObjectErrors.optJSONArray("password") : null;
            String pass = jArayPass != null ? jArayPass.optString(0) : null;
            String strPass = pass == null ? "" : pass;
            JSONArray jArayType = jsonObjectErrors != null ? jsonObjectErrors.optJSONArray("type") : null;
            String type = jArayType != null ? jArayType.optString(0) : null;
            String strType = type == null ? "" : type;
            JSONArray jArayDescription = jsonObjectErrors != null ? jsonObjectErrors.optJSONArray("description") : null;
            String description = jArayDescription != null ? jArayDescription.optString(0) : null;
            String strDesc = description == null ? "" : description;
            validationErrors = new ValidationErrors(strName, strEmail, strPass, strType, strDesc);
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }
        new ApiError(statusCode, message, validationErrors);
    }

    @Override // callback.ResponseCallback2
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Context is null when the fragment is detached, so the snackbar is skipped but the list
        // is still updated below.
        Context context = this.fragment.getContext();
        if (context != null) {
            SearchResultFragment searchResultFragment = this.fragment;
            ArticleListBinding articleListBinding = searchResultFragment.binding;
            Intrinsics.checkNotNull(articleListBinding);
            CoordinatorLayout mCoordinatorLayout = articleListBinding.mCoordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(mCoordinatorLayout, "binding.mCoordinatorLayout");
            // The key of the message field comes from a string resource; an absent or empty value
            // falls back to the successfully_deleted text.
            String optString = response.optString(searchResultFragment.getString(R.string.message_key));
            if (optString == null || optString.isEmpty()) {
                optString = searchResultFragment.getString(R.string.successfully_deleted);
                Intrinsics.checkNotNullExpressionValue(optString, "getString(R.string.successfully_deleted)");
            }
            SnackbarHelper.show(mCoordinatorLayout, optString, context);
        }
        // Only the one row is redrawn; articleAdapter may be null, in which case the data changes
        // but nothing is notified.
        this.fragment.articles.get(this.position).isSelected = false;
        RecyclerView.Adapter adapter = this.fragment.articleAdapter;
        if (adapter != null) {
            adapter.notifyItemChanged(this.position);
        }
    }
}

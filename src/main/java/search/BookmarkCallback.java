/*
 * Handles the server's answer to a bookmark request for one article in a search-result list,
 * identified by its position in the fragment's article list. On success it shows a snackbar with
 * the server's message, or a default "bookmarked" text, and then marks the article selected and
 * refreshes that row in the adapter. On failure it reads the error body as JSON and builds an
 * ApiError from the HTTP code and message, adding the first validation message per field when the
 * code is 422. The fragment's binding, article list and adapter are shared state this callback
 * reads and changes.
 */
package search;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import app.error.ApiError;
import app.error.ValidationErrors;
import app.feed.model.FeedItem;
import com.androidnetworking.error.ANError;
import snackbar.SnackbarHelper;
import app.ui.binding.ArticleListBinding;

import com.belrinor.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BookmarkCallback implements JSONObjectRequestListener {
    public final SearchResultFragment fragment;
    /**
     * Index into the fragment's articles list; it must still be valid when the response arrives,
     * or the get call throws.
     */
    public final int position;

    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        SearchResultFragment fragment = this.fragment;
        Context context = fragment.getContext();
        // The snackbar needs a context, so a detached fragment shows none, but the article is
        // still marked below.
        if (context != null) {
            ArticleListBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            CoordinatorLayout coordinatorLayout = binding.mCoordinatorLayout;
            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.mCoordinatorLayout");
            String message = response.optString(fragment.getString(R.string.message_key));
            // A missing or empty "message" field falls back to the default bookmarked text.
            if (message == null || message.isEmpty()) {
                message = fragment.getString(R.string.bookmarked);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.bookmarked)");
            }
            SnackbarHelper.show(coordinatorLayout, message, context);
        }
        ArrayList<FeedItem> articles = fragment.articles;
        int position = this.position;
        // Marks the article as bookmarked in the model first, then asks the adapter to redraw only
        // that row.
        articles.get(position).isSelected = true;
        RecyclerView.Adapter articleAdapter = fragment.articleAdapter;
        if (articleAdapter != null) {
            articleAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public final void onError(ANError response) throws JSONException {
        fragment.getContext();
        String description = null;
        ValidationErrors validationErrors = null;
        // Both values stay null when no error object is given, which also leaves the message
        // empty.
        Integer code = response != null ? response.getErrorCode() : null;
        String body = response != null ? response.getErrorBody() : null;

        JSONObject jsonObject = new JSONObject();
        String message;
        if (body != null) {
            // A body that is not a JSON object leaves the empty object in place.
            try {
                jsonObject = new JSONObject(body);
            } catch (JSONException ignored) {
            }
            // optString returns an empty string when the key is absent, so the message is never
            // null here.
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        } else {
            message = "";
        }
        // Example: code 422 with body {"message":"Invalid","errors":{"email":["taken"]}} gives
        // ValidationErrors("", "taken", "", "", "") and the message "Invalid".
        if (code != null && code.intValue() == 422) {
            // Validation failure: take the first message reported for each field
            JSONObject errors = jsonObject.optJSONObject("errors");
            JSONArray nameArray;
            String nameError;
            // Each field keeps only the first message in its array; a missing errors object or
            // field array gives an empty string.
            if (errors != null && (nameArray = errors.optJSONArray("name")) != null) {
                nameError = nameArray.optString(0);
            } else {
                nameError = null;
            }
            String name = nameError == null ? "" : nameError;
            JSONArray emailArray;
            String emailError;
            if (errors != null && (emailArray = errors.optJSONArray("email")) != null) {
                emailError = emailArray.optString(0);
            } else {
                emailError = null;
            }
            String email = emailError == null ? "" : emailError;
            JSONArray passwordArray;
            String passwordError;
            if (errors != null && (passwordArray = errors.optJSONArray("password")) != null) {
                passwordError = passwordArray.optString(0);
            } else {
                passwordError = null;
            }
            String password = passwordError == null ? "" : passwordError;
            JSONArray typeArray;
            String typeError;
            if (errors != null && (typeArray = errors.optJSONArray("type")) != null) {
                typeError = typeArray.optString(0);
            } else {
                typeError = null;
            }
            String type = typeError == null ? "" : typeError;
            if (errors != null) {
                JSONArray descriptionArray = errors.optJSONArray("description");
                if (descriptionArray != null) {
                    description = descriptionArray.optString(0);
                }
            }
            String descriptionText = description == null ? "" : description;
            // Argument order is name, email, password, type, description; validationErrors stays
            // null for codes other than 422.
            validationErrors = new ValidationErrors(name, email, password, type, descriptionText);
            message = jsonObject.optString("message");
            Intrinsics.checkNotNullExpressionValue(message, "jsonObject.optString(MESSAGE)");
        }
        new ApiError(code, message, validationErrors);
    }

    public BookmarkCallback(SearchResultFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}

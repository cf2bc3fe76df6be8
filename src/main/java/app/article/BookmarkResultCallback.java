/*
 * Shows the reply to a bookmark request as a snackbar on the owning ArticleFragment's root layout.
 * The text is the reply's message field, or the bookmarked string when that field is missing or
 * empty.
 */
package app.article;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.androidnetworking.interfaces.JSONObjectRequestListener;
import kotlin.jvm.internal.Intrinsics;
import com.androidnetworking.error.ANError;
import snackbar.SnackbarHelper;
import app.ui.binding.SwipeRecyclerBinding;

import com.belrinor.R;

import org.json.JSONObject;

/**
 * Callback class which shows response for article bookmark.
 */
public final class BookmarkResultCallback implements JSONObjectRequestListener {


    @Override
    public final void onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        final ArticleFragment thiz=this.owner;
        final Context context = thiz.getContext();
        // A detached fragment has no context, so the reply is dropped. With a context but a null
        // binding, checkNotNull throws.
        if (context != null) {
            SwipeRecyclerBinding binding = thiz.binding;
            Intrinsics.checkNotNull(binding);
            CoordinatorLayout mCoordinatorLayoutArticle = binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(mCoordinatorLayoutArticle, "binding.mCoordinatorLayoutArticle");
            // optString without a fallback returns an empty string for a missing key, so the check
            // below treats it like a blank message.
            String string = response.optString(thiz.getString(R.string.message_key));
            if (string == null || string.isEmpty()) {
                string = thiz.getString(R.string.bookmarked);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bookmarked)");
            }
            SnackbarHelper.show(mCoordinatorLayoutArticle, string, context);
        }
    }

    @Override
    public final void onError(ANError error) {
    }

    public BookmarkResultCallback(final ArticleFragment owner) {
        this.owner = owner;
    }

    public final ArticleFragment owner;
}

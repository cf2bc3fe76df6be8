/*
 * Shows the reply to an ArticleFragment request as a snackbar on the fragment's root layout. The
 * text is the reply's message field, or the generic success string.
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

public final class ResultCallback implements JSONObjectRequestListener {

    @Override
    public final void  onResponse(final JSONObject response) {
       final ArticleFragment owner=this.owner;
       final Context context = owner.getContext();
       // A detached fragment has no context, so nothing is shown.
       if (context != null) {
           final SwipeRecyclerBinding binding = owner.binding;
           Intrinsics.checkNotNull(binding);
           final CoordinatorLayout mCoordinatorLayoutArticle = binding.rootLayout;
           Intrinsics.checkNotNullExpressionValue(mCoordinatorLayoutArticle, "binding.mCoordinatorLayoutArticle");
           String string = null;
               // A null response skips the lookup and leaves string null, which leads to the
               // success text.
               if (response != null) {
                   string = response.optString(owner.getString(R.string.message_key));
               }
               // optString returns an empty string for a missing key, so a missing, blank or null
               // message falls back alike.
               if (string == null || string.isEmpty()) {
                   string = owner.getString(R.string.success);
                   Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.success)");
               }
               SnackbarHelper.show(mCoordinatorLayoutArticle, string, context);
           }

    }

    @Override
    public final void  onError(ANError error) {
    }

    public ResultCallback(ArticleFragment owner) {
        this.owner = owner;
    }

    public final ArticleFragment owner;
}

/*
 * Shows the reply to a delete request as a snackbar on the owning ArticleFragment's root layout.
 * The text is the reply's message field, or the successfully deleted string when that field is
 * absent.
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

public final class DeleteResultCallback implements JSONObjectRequestListener {

    @Override
    public final void  onResponse(JSONObject response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArticleFragment owner=this.owner;
        Context context = owner.getContext();
        // Nothing is shown once the fragment is detached and getContext returns null.
        if (context != null) {
            SwipeRecyclerBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            CoordinatorLayout mCoordinatorLayoutArticle = binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(mCoordinatorLayoutArticle, "binding.mCoordinatorLayoutArticle");
            // With a null fallback, only a missing key gives null, so a message that is present
            // but empty is shown as it is, unlike in the bookmark callback.
            String string = response.optString(owner.getString(R.string.message_key), null);
            if (string == null) {
                string = owner.getString(R.string.successfully_deleted);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.successfully_deleted)");
            }
            SnackbarHelper.show(mCoordinatorLayoutArticle, string, context);
        }
    }

   @Override
   public final void  onError(ANError error) {
    }

    public DeleteResultCallback(final ArticleFragment owner) {
        this.owner=owner;
    }
    /**
     * Fragment that supplies the context, binding and strings.
     */
    public final ArticleFragment  owner;
}

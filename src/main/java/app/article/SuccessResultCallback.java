/*
 * Shows the reply to an ArticleFragment request as a snackbar on its root layout. The text is the
 * reply's message field or, when that field or the whole response is missing, the success string.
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

public final class SuccessResultCallback implements JSONObjectRequestListener {

    @Override
    public final void  onResponse(final JSONObject response) {
        ArticleFragment owner=this.owner;
        Context context = owner.getContext();
        // Nothing is shown once the fragment is detached.
        if (context != null) {
            final SwipeRecyclerBinding binding = owner.binding;
            Intrinsics.checkNotNull(binding);
            final CoordinatorLayout mCoordinatorLayoutArticle = binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(mCoordinatorLayoutArticle, "binding.mCoordinatorLayoutArticle");
            String string =null;
                if (response != null) {
                    // The null fallback makes only a missing key yield null, so an empty message
                    // becomes an empty snackbar, where ResultCallback would show the success text.
                    string = response.optString(owner.getString(R.string.message_key), null);
                }
                if (string == null) {
                    string = owner.getString(R.string.success);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.success)");
                }
                SnackbarHelper.show(mCoordinatorLayoutArticle, string, context);
            }

    }

    @Override
    public final void  onError(ANError error) {
    }

    public SuccessResultCallback(ArticleFragment owner) {
        this.owner = owner;
    }

    /**
     * Fragment that supplies the context, binding and strings.
     */
    public final ArticleFragment owner;
}

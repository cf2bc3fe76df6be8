/*
 * Binds a no-connection frame layout to its retry button; bind takes the already inflated frame,
 * and getRoot returns that same frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.belrinor.R;

import views.ViewFinder;

public final class RetryBinding {

    public final Button mButtonRetry;
    public final FrameLayout mLayoutNoInternet;

    public RetryBinding(
            Button retryButton,
            FrameLayout root
    ) {
        this.mButtonRetry = retryButton;
        this.mLayoutNoInternet = root;
    }

    public FrameLayout getRoot() {
        return mLayoutNoInternet;
    }

    /**
     * The passed view is the root and must be a FrameLayout; if no child with id mButtonRetry is
     * found, a NullPointerException names the resource.
     */
    public static RetryBinding bind(View view) {
        int id = R.id.mButtonRetry;
        Button retryButton = (Button) ViewFinder.findChildViewById(id, view);
        if (retryButton == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        return new RetryBinding(retryButton, (FrameLayout) view);
    }
}

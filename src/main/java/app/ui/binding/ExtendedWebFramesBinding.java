/*
 * Gives callers typed access to an ExtendedWebView and two frame layouts. bind checks an already
 * inflated tree and builds the holder from it. getRoot returns firstFrameLayout, which bind fills
 * with the root frame itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrinor.R;
import com.belrinor.v2.publication.views.ExtendedWebView;

import views.ViewFinder;

public final class ExtendedWebFramesBinding {
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final ExtendedWebView mExtendedWebView;

    /**
     * A direct caller decides which frame getRoot returns. It is frameLayout1, the third argument,
     * not frameLayout2, the first.
     */
    public ExtendedWebFramesBinding(@NonNull FrameLayout frameLayout2,
                                    @NonNull ExtendedWebView webView,
                                    @NonNull FrameLayout frameLayout1,
                                    @NonNull FrameLayout frameLayout) {

        this.mExtendedWebView = webView;
        this.firstFrameLayout = frameLayout1;
        this.secondFrameLayout = frameLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return firstFrameLayout;
    }

    /**
     * Binds fragment_html: the root frame, its web view, the transparent frame (checked, not kept)
     * and the loading frame. The first missing view throws NullPointerException naming its ID.
     */
    @NonNull
    public static ExtendedWebFramesBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the single throw at the end names whichever view
        // was missing. For example, a null transparent frame stops the chain there and leaves id
        // at mFrameLayoutTransparent.
        int id = R.id.mExtendedWebView;
        ExtendedWebView webView = ViewFinder.findChildViewById(id, rootView);
        if (webView != null) {
            id = R.id.mFrameLayoutTransparent;
            if (ViewFinder.<FrameLayout>findChildViewById(id, rootView) != null) {
                id = R.id.mLoading;
                FrameLayout loading = ViewFinder.findChildViewById(id, rootView);
                if (loading != null) {
                    FrameLayout root = (FrameLayout) rootView;
                    // rootView fills both the first and the third argument, so firstFrameLayout
                    // and getRoot refer to the root itself. The loading frame becomes
                    // secondFrameLayout.
                    return new ExtendedWebFramesBinding(root, webView, root, loading);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}

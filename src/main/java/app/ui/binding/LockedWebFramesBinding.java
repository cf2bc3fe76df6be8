/*
 * Holds two frame layouts and an ExtendedWebView in final fields. The ExtendedWebView here comes
 * from the locked publication views package, a different class from the one
 * ExtendedWebFramesBinding uses.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrinor.v2.lockedPublication.views.ExtendedWebView;

public final class LockedWebFramesBinding {
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final ExtendedWebView webView;

    /**
     * As in ExtendedWebFramesBinding, frameLayout1 becomes firstFrameLayout and frameLayout
     * becomes secondFrameLayout, while frameLayout2 comes first in the argument list.
     */
    public LockedWebFramesBinding(@NonNull FrameLayout frameLayout2,
                                  @NonNull ExtendedWebView webView,
                                  @NonNull FrameLayout frameLayout1,
                                  @NonNull FrameLayout frameLayout) {

        this.webView = webView;
        this.firstFrameLayout = frameLayout1;
        this.secondFrameLayout = frameLayout;
    }

}

package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrinor.v2.publication.views.ExtendedWebView;

public final class ExtendedWebFramesBinding {
    @NonNull
    public final FrameLayout firstFrameLayout;
    @NonNull
    public final FrameLayout secondFrameLayout;
    @NonNull
    public final ExtendedWebView webView;

    public ExtendedWebFramesBinding(@NonNull FrameLayout frameLayout2,
                                    @NonNull ExtendedWebView webView,
                                    @NonNull FrameLayout frameLayout1,
                                    @NonNull FrameLayout frameLayout) {

        this.webView = webView;
        // The third argument becomes firstFrameLayout and the fourth secondFrameLayout. All the
        // frames share a type, so misordering still compiles.
        this.firstFrameLayout = frameLayout1;
        this.secondFrameLayout = frameLayout;
    }

}

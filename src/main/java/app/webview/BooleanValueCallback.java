/*
 * Turns a string result into a boolean flag stored in a static field of ExtendedWebView. The kind
 * given at construction picks which flag is written. Only the exact string "true" sets the flag;
 * any other string clears it.
 */
package app.webview;

import android.webkit.ValueCallback;

import com.belrinor.v2.publication.views.ExtendedWebView;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanValueCallback implements ValueCallback {
    public final int kind;

    public BooleanValueCallback(int i) {
        this.kind = i;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // kind 0 stores the scroll check result, any other kind the swiper check result
        switch (this.kind) {
            case 0:
                // The value must be a String or the cast throws, and a null value fails the
                // not-null check.
                String value = (String) obj;
                boolean swiperState = ExtendedWebView.hasSwiperContainer;
                Intrinsics.checkNotNullParameter(value, "value");
                // The comparison is exact and case-sensitive, so "True" or " true" leaves the flag
                // false.
                ExtendedWebView.scrollCheckEnabled = Intrinsics.areEqual(value, "true");
                break;
            default:
                String s = (String) obj;
                boolean previousSwiperState = ExtendedWebView.hasSwiperContainer;
                Intrinsics.checkNotNullParameter(s, "s");
                ExtendedWebView.hasSwiperContainer = Intrinsics.areEqual(s, "true");
                break;
        }
    }
}

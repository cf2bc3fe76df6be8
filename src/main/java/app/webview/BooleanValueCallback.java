package app.webview;

import android.webkit.ValueCallback;

import com.belrinor.v2.publication.views.ExtendedWebView;

import ek.j;

/**
 * Receives the text result of a script evaluation; only the exact text "true" counts as true.
 */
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
                String value = (String) obj;
                boolean swiperState = ExtendedWebView.hasSwiperContainer;
                j.f(value, "value");
                // Any other result, including quoted or empty text, sets the flag to false.
                ExtendedWebView.scrollCheckEnabled = j.a(value, "true");
                break;
            default:
                String s = (String) obj;
                boolean previousSwiperState = ExtendedWebView.hasSwiperContainer;
                j.f(s, "s");
                ExtendedWebView.hasSwiperContainer = j.a(s, "true");
                break;
        }
    }
}

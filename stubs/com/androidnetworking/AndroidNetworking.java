// Stands in for Fast Android Networking's AndroidNetworking entry point
// (com.amitshekhar.android:android-networking, not served here).
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.ANRequestQueue;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.MultiPartBuilder upload(String url) {
        return new ANRequest.MultiPartBuilder(url);
    }

    /** Cancels every queued or running request sent with this tag. */
    public static void cancel(Object tag) {
        ANRequestQueue.getInstance().cancelRequestWithGivenTag(tag, false);
    }
}

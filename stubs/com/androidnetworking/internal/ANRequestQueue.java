// Stands in for Fast Android Networking's ANRequestQueue (com.amitshekhar.android:android-networking,
// not served here): keeps the requests in flight so that they can be cancelled by tag.
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;

import java.util.HashSet;
import java.util.Set;

public final class ANRequestQueue {
    private static final ANRequestQueue INSTANCE = new ANRequestQueue();
    private final Set<ANRequest> requests = new HashSet<>();

    public static ANRequestQueue getInstance() {
        return INSTANCE;
    }

    /** Records the request and hands it to OkHttp. */
    public ANRequest addRequest(ANRequest request) {
        synchronized (requests) {
            requests.add(request);
        }
        request.dispatch();
        return request;
    }

    /** Called once a request has delivered its answer or failed. */
    public void finish(ANRequest request) {
        synchronized (requests) {
            requests.remove(request);
        }
    }

    /** Cancels every request in flight whose tag equals the given one; its listener is not called. */
    public void cancelRequestWithGivenTag(Object tag, boolean forceCancel) {
        Set<ANRequest> tagged = new HashSet<>();
        synchronized (requests) {
            for (ANRequest request : requests) {
                if (tag != null && tag.equals(request.getTag())) {
                    tagged.add(request);
                }
            }
            requests.removeAll(tagged);
        }
        for (ANRequest request : tagged) {
            request.cancel(forceCancel);
        }
    }
}

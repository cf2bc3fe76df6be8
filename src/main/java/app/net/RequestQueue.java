/*
 * Starts each added request's download with a per-request listener that counts down retries. On
 * failure it restarts the same request until the retries run out, and only then passes the error
 * on. Success is passed through at once. One eagerly created instance serves all callers.
 */
package app.net;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;

/**
 * Starts download requests with the listener they carry, sending a failed one again as often as its
 * retry policy allows.
 */
public final class RequestQueue {
    private static final RequestQueue INSTANCE = new RequestQueue();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }

    public void add(ANRequest request) {
        request.startDownload(new Attempts(request));
    }

    private static final class Attempts implements DownloadListener {
        private final ANRequest request;
        private int retriesLeft;

        Attempts(ANRequest request) {
            this.request = request;
            // For example, maxRetries 2 allows three attempts in all; a request without a policy
            // gets one attempt.
            this.retriesLeft = request.retryPolicy != null ? request.retryPolicy.maxRetries : 0;
        }

        @Override
        public void onDownloadComplete() {
            if (request.listener != null) {
                request.listener.onDownloadComplete();
            }
        }

        @Override
        public void onError(ANError error) {
            if (retriesLeft > 0) {
                retriesLeft--;
                request.startDownload(this);
            } else if (request.listener != null) {
                request.listener.onError(error);
            }
        }
    }
}

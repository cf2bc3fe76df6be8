/*
 * One immutable count, read by RequestQueue when a request is added.
 */
package app.net;

/**
 * How many more times a failed request is sent again before its listener hears of the failure.
 */
public final class RetryPolicy {
    /**
     * Zero means a single attempt.
     */
    public final int maxRetries;

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}

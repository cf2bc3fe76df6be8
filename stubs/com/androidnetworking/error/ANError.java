// Stands in for Fast Android Networking's ANError (com.amitshekhar.android:android-networking,
// not served here): the failure handed to a listener's onError.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    /**
     * errorCode is the HTTP status of an error answer, 0 when no answer came; errorDetail says
     * which failure it was (responseFromServerError, connectionError, parseError).
     */
    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(errorDetail, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}

// Stands in for code-scanner's ErrorCallback (not served): told when the camera can't be used.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}

// Stands in for Fast Android Networking's UploadProgressListener
// (com.amitshekhar.android:android-networking, not served here).
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}

// Stands in for Fast Android Networking's Priority (com.amitshekhar.android:android-networking,
// not served here): the priority a request is queued with.
package com.androidnetworking.common;

/**
 * Lacks the library's IMMEDIATE priority.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH
}

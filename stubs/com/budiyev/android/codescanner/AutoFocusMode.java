// Stands in for code-scanner's AutoFocusMode (not served): the focus modes the app picks.
package com.budiyev.android.codescanner;

/**
 * Lacks the library's CONTINUOUS mode.
 */
public enum AutoFocusMode {
    SAFE
}

// Stands in for code-scanner's ScanMode (not served): the scan modes the app picks.
package com.budiyev.android.codescanner;

public enum ScanMode {
    SINGLE
}

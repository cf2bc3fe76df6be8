// Stands in for code-scanner's CodeScannerView (com.budiyev.android:code-scanner, not served; the
// camera is a device): the frame the preview would fill. No camera preview is shown.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ignores the library's viewfinder attributes and draws no frame.
 */
public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Wraps the CodeScannerView of a frame-rooted layout in an immutable holder, so callers reach the
 * scanner view through a single final field.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScannerView;

public final class CodeScannerBinding {
    @NonNull
    public final CodeScannerView codeScannerView;

    public CodeScannerBinding(@NonNull FrameLayout frameLayout,
                              @NonNull CodeScannerView codeScannerView) {
        this.codeScannerView = codeScannerView;
    }

}

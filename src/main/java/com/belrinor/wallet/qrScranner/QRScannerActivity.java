/*
 * A camera screen that scans codes with the CodeScanner library. onCreate inflates the layout and
 * binds the scanner view. It then configures the back camera, all formats, single scan mode and
 * safe autofocus. Decode and error results go to two separate QrScannerHolder objects. On Android
 * 6 and later the camera permission is requested if missing. Preview starts on every resume and
 * after a grant, and the camera is released on pause. So codeScanner must be built in onCreate
 * before onResume uses it.
 */
package com.belrinor.wallet.qrScranner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.budiyev.android.codescanner.AutoFocusMode;
import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;
import com.belrinor.R;

import app.errors.ClickDispatcher;

import app.ui.binding.CodeScannerBinding;

import app.base.BaseActivity;

import app.qrscanner.QrScannerHolder;

import views.ViewFinder;

import androidx.core.app.ActivityCompat;

public final class QRScannerActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;
    /**
     * The value the permission result is matched against, so only this screen's camera request
     * starts the preview.
     */
    public final int cameraPermissionRequestCode = 10;
    public CodeScanner codeScanner;
    public CodeScannerBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_qrscanner, null, false);
        // A missing scanner view fails fast, with the resource name in the message.
        CodeScannerView scannerView = (CodeScannerView) ViewFinder.findChild(R.id.scannerView, view);
        if (scannerView == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.scannerView));
            throw new NullPointerException(message);
        }
        // The root of activity_qrscanner must be a FrameLayout; any other root throws
        // ClassCastException here.
        FrameLayout root = (FrameLayout) view;
        binding = new CodeScannerBinding(root, scannerView);
        setContentView(root);

        CodeScannerView codeScannerView = binding.codeScannerView;
        codeScanner = new CodeScanner(this, codeScannerView);
        codeScanner.setCamera(CodeScanner.CAMERA_BACK);
        codeScanner.setFormats(CodeScanner.ALL_FORMATS);
        codeScanner.setAutoFocusMode(AutoFocusMode.SAFE);
        codeScanner.setScanMode(ScanMode.SINGLE);
        codeScanner.setAutoFocusEnabled(true);
        codeScanner.setFlashEnabled(false);
        codeScanner.setDecodeCallback(new QrScannerHolder(this));
        // This is a second QrScannerHolder instance, separate from the decode callback above.
        codeScanner.setErrorCallback(new QrScannerHolder(this));

        // Below API 23 the permission is granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 1. Request camera permissions
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequestCode);
        }
        binding.codeScannerView.setOnClickListener(new ClickDispatcher(this, 27));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == cameraPermissionRequestCode) {
            // An empty result array, as happens when the request is interrupted, is treated as a
            // denial.
            boolean b = !(grantResults.length == 0);
            if (b && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 2. and start preview if permission allowed
                codeScanner.startPreview();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPause releases the camera, so the preview must be restarted on each return to the
        // foreground.
        codeScanner.startPreview();
    }

    @Override
    public final void onPause() {
        // Release the scanner while paused
        codeScanner.releaseResources();
        // The scanner is released before the base class pauses.
        super.onPause();

    }
}

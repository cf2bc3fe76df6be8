// Stands in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo, not served): reads
// the source Uri and options from CROP_IMAGE_EXTRA_BUNDLE, shows the image with its crop frame, and
// on a tap writes the cropped image to a cache file and returns its Uri under CROP_IMAGE_EXTRA_RESULT
// (RESULT_OK), or 204 when the image can't be read or written. Back cancels.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private CropImageView cropImageView;
    private CropImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle != null ? bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        options = bundle != null ? bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        Bitmap bitmap = null;
        if (source != null) {
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            // A failed load gives code 204 with a null Uri and no error object, unlike the
            // library, whose result carries the exception.
            finishWith(204, null);
            return;
        }
        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap, options);
        // A tap anywhere crops, unlike the library's screen: the frame can't be moved or resized,
        // and there is no crop menu.
        cropImageView.setOnClickListener(v -> crop());
        setContentView(cropImageView);
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage(options);
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finishWith(204, null);
            return;
        }
        finishWith(RESULT_OK, Uri.fromFile(file));
    }

    private void finishWith(int resultCode, Uri uri) {
        Intent data = new Intent();
        data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(uri));
        setResult(resultCode, data);
        finish();
    }
}

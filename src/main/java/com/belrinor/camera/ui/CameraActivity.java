/*
 * Lets the user take a photo with a camera app or pick one from the gallery, then crops it to a
 * square and returns the cropped file's absolute path to the caller. onCreate reads the
 * camera_option_key extra and starts either the permission-checked camera path or the gallery
 * picker. Every launched activity reports back to onActivityResult, where request codes 102
 * (camera), 103 (picker) and 203 (cropper) lead on to startCrop or to the final result. imageUri
 * carries the chosen image from capture or pick into startCrop.
 */
package com.belrinor.camera.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import app.base.BaseActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.belrinor.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CameraActivity extends BaseActivity {
  /**
   * Set by startCamera before capture or by the picker result. startCrop reads it as the crop
   * source.
   */
  public Uri imageUri;

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancel from the camera, picker or cropper closes the screen.
    if (resultCode == RESULT_CANCELED) {
      finish();
    }
    // 203 is the request code startCrop uses. The crop result comes back as a parcelable under the
    // CROP_IMAGE_EXTRA_RESULT key.
    if (requestCode == 203) {
      CropImageView.CropResult result = data != null
          ? (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")
          : null;
      // On success the caller receives the cropped file's absolute path under the file_path_key
      // string. Result code 204 is taken as a crop failure and reported as a cancel.
      switch (resultCode) {
        case RESULT_OK:
          File resultFile = result.getUri().getPath() != null ?
              new File(result.getUri().getPath()) : null;
          Intent returnIntent = new Intent();
          returnIntent.putExtra(
              getString(R.string.file_path_key),
              resultFile != null ? resultFile.getAbsolutePath() : null
          );
          setResult(RESULT_OK, returnIntent);
          finish();
          break;
        // cropping failed
        case 204:
          setResult(RESULT_CANCELED);
          finish();
          break;
      }
    }
    // The camera wrote the photo to imageUri through EXTRA_OUTPUT, so nothing is needed from data
    // here.
    if (requestCode == 102 && resultCode == RESULT_OK) {
      startCrop();
    }

    // The picker returns the chosen image's URI in data. If data or its URI is null, the method
    // returns without cropping or finishing.
    if (requestCode == 103 && resultCode == RESULT_OK) {
      if (data == null) {
        return;
      }
      imageUri = data.getData();
      if (imageUri == null) {
        return;
      }
      startCrop();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater().inflate(R.layout.activity_camera, null, false);
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    setContentView((ConstraintLayout) view);

    // When the launching intent has no extras, nothing is started and the screen stays open.
    if (getIntent() != null && getIntent().getExtras() != null) {
      Bundle extras = getIntent().getExtras();
      boolean cameraOption = extras.getBoolean(getString(R.string.camera_option_key));
      if (cameraOption) {
        // If the permission is missing it is requested with code 104, and
        // onRequestPermissionsResult starts the camera once it is granted.
        if (checkCallingOrSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this,
              new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
        } else {
          startCamera();
        }
      } else {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 103);
      }
    }
  }

  /**
   * Fixing the aspect ratio at 3:3 makes the crop square. RESIZE_INSIDE keeps the output within
   * 500x500, so a 1200x1200 selection comes back as 500x500.
   */
  public final void startCrop() {
    Uri outputUri = imageUri;
    CropImageOptions options = new CropImageOptions();
    options.aspectRatioX = 3;
    options.aspectRatioY = 3;
    options.fixAspectRatio = true;
    options.outputRequestWidth = 500;
    options.outputRequestHeight = 500;
    options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
    options.validate();
    options.validate();
    // The source URI and options travel inside a nested bundle, under the keys CropImageActivity
    // reads. The result returns with code 203.
    Intent intent = new Intent();
    intent.setClass(this, CropImageActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", outputUri);
    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
    startActivityForResult(intent, 203);
  }

  /**
   * Creates a temp JPEG in the app's external Pictures directory. Its name starts with a
   * yyMMddHHmmss timestamp, to which createTempFile adds random digits. If no camera app resolves
   * or the file cannot be created, nothing is launched.
   */
  public final void startCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {
        photoFile = File.createTempFile(
            new SimpleDateFormat("yyMMddHHmmss", Locale.ENGLISH)
                .format(new Date()),
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        );
      } catch (IOException ex) {
        photoFile = null;
        // Error occurred while creating the File
      }
      // Continue only if the File was successfully created
      if (photoFile != null) {
        // The camera app is given a content URI from FileProvider, because newer Android versions
        // do not let a plain file URI be handed to another app.
        Uri photoURI = FileProvider.getUriForFile(this,
                "com.belrinor",
            photoFile);
        imageUri = photoURI;
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, 102);
      }
    }
  }

  /**
   * Code 104 with a grant starts the camera. Any other outcome for any code finishes the activity.
   * Code 201 with a grant and a stored URI starts cropping.
   */
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 104 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startCamera();
    } else {
      finish();
    }
    if (requestCode == 201) {
      if (imageUri != null && grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startCrop();
      } else {
        finish();
      }
    }
  }
}

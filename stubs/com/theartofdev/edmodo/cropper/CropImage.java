// Stands in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo, not served): holds the
// result the crop screen returns under CROP_IMAGE_EXTRA_RESULT.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {
    private CropImage() {
    }

    /** The crop screen's result: the cropped image's Uri, null when the crop failed. */
    public static final class ActivityResult extends CropImageView.CropResult implements Parcelable {
        public ActivityResult(Uri uri) {
            super(uri);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcels only the Uri, unlike the library, whose result also carries the error, crop
            // points, crop rect and rotation.
            dest.writeParcelable(getUri(), flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()));
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}

// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo, not served): shows
// the source image with its crop frame (the largest centred frame of the set aspect ratio, or the
// whole image) and cuts that frame out of the bitmap.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** How the cropped image is sized to the requested width and height. */
    public enum RequestSizeOptions {
        /**
         * Only two of the library's modes exist here; RESIZE_FIT, RESIZE_EXACT and SAMPLING have
         * no constant.
         */
        NONE,
        RESIZE_INSIDE
    }

    /** A crop's outcome: the Uri of the cropped image. */
    public static class CropResult {
        private final Uri uri;

        public CropResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
    }

    /** Shows the bitmap and sets the crop frame from the options. */
    public void setImageBitmap(Bitmap bitmap, CropImageOptions options) {
        this.bitmap = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (options.fixAspectRatio) {
            // The largest frame of aspectRatioX:aspectRatioY that fits, centred.
            int frameWidth = Math.min(width, (int) ((long) height * options.aspectRatioX / options.aspectRatioY));
            int frameHeight = (int) ((long) frameWidth * options.aspectRatioY / options.aspectRatioX);
            int left = (width - frameWidth) / 2;
            int top = (height - frameHeight) / 2;
            cropRect = new Rect(left, top, left + frameWidth, top + frameHeight);
        } else {
            // The whole image, unlike the library, whose first crop window leaves a margin set by
            // its padding ratio option.
            cropRect = new Rect(0, 0, width, height);
        }
        setImageBitmap(bitmap);
    }

    /** The crop frame cut out of the bitmap, scaled down to fit the requested size when asked. */
    public Bitmap getCroppedImage(CropImageOptions options) {
        Bitmap cropped = Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
        if (options.outputRequestSizeOptions == RequestSizeOptions.RESIZE_INSIDE
                && options.outputRequestWidth > 0 && options.outputRequestHeight > 0) {
            float scale = Math.min((float) options.outputRequestWidth / cropped.getWidth(),
                    (float) options.outputRequestHeight / cropped.getHeight());
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
        }
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect != null) {
            RectF frame = new RectF(cropRect);
            Matrix matrix = new Matrix(getImageMatrix());
            matrix.postTranslate(getPaddingLeft(), getPaddingTop());
            matrix.mapRect(frame);
            // Only a plain white outline, unlike the library's overlay, which also dims the
            // outside and draws guidelines and corner handles.
            canvas.drawRect(frame, framePaint);
        }
    }
}

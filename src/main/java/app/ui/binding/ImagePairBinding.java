/*
 * Holds two image views given by the caller; the constructor's second argument goes into the field
 * named imageView.
 */
package app.ui.binding;

import android.widget.ImageView;

public final class ImagePairBinding {
  public final ImageView firstImageView;

  public final ImageView imageView;

  public ImagePairBinding(ImageView firstImageView, ImageView secondImageView) {
    this.firstImageView = firstImageView;
    this.imageView = secondImageView;
  }
}

/*
 * Pairs a FrameLayout root with an image view that the caller supplies; both are final references.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

public final class FrameImageBinding {
  public final FrameLayout rootLayout;

  public final ImageView imageView;

  public FrameImageBinding(FrameLayout rootLayout, ImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }
}

/*
 * Holds a button and an image view passed in by the caller; nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class ButtonImageBinding {
  public final Button button;

  public final ImageView imageView;

  public ButtonImageBinding(LinearLayout rootView, Button button, ImageView imageView) {
    this.button = button;
    this.imageView = imageView;
  }
}

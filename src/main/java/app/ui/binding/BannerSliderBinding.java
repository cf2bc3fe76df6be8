/*
 * Inflates the adapter_banner_slider layout under a parent without attaching it and wraps the
 * resulting ImageView; that one view fills both fields, so bannerView and rootView are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrinor.R;

public final class BannerSliderBinding {
  public final ImageView bannerView;

  public final ImageView rootView;

  public BannerSliderBinding(ImageView bannerView, ImageView rootView) {
    this.bannerView = bannerView;
    this.rootView = rootView;
  }

  public static BannerSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.adapter_banner_slider, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast requires the layout root to be an ImageView.
    ImageView rootViewCasted = (ImageView) rootView;
    return new BannerSliderBinding(rootViewCasted, rootViewCasted);
  }
}

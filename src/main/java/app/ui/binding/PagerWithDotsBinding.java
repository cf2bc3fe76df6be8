package app.ui.binding;

import android.widget.FrameLayout;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.belrinor.main.views.HeightWrappingViewPager;

/**
 * Holds a HeightWrappingViewPager and a WormDotsIndicator under a FrameLayout root, all passed in.
 */
public final class PagerWithDotsBinding {
  public final FrameLayout rootLayout;

  public final HeightWrappingViewPager viewPager;

  public final WormDotsIndicator dotsIndicator;

  public PagerWithDotsBinding(FrameLayout rootLayout, HeightWrappingViewPager viewPager,
      WormDotsIndicator dotsIndicator) {
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
  }
}

/*
 * Holds a FrameLayout root, a HeightWrappingViewPager and a WormDotsIndicator, all supplied by the
 * caller; the dots indicator and pager stay together so callers can pair them.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.belrinor.main.views.HeightWrappingViewPager;

public final class PagerWithDotsBinding {
  public final FrameLayout rootLayout;

  public final HeightWrappingViewPager mViewPager;

  public final WormDotsIndicator wormDotsIndicator;

  public PagerWithDotsBinding(FrameLayout rootLayout, HeightWrappingViewPager viewPager,
      WormDotsIndicator dotsIndicator) {
    this.rootLayout = rootLayout;
    this.mViewPager = viewPager;
    this.wormDotsIndicator = dotsIndicator;
  }

  /**
   * Returns the FrameLayout given as the constructor's first argument.
   */
  public FrameLayout getRoot() {
    return rootLayout;
  }
}

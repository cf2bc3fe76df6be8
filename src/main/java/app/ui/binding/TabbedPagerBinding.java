/*
 * Holds a FrameLayout root, a TabLayout and a HeightWrappingViewPager passed in by the caller, and
 * exposes the root through getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.belrinor.main.views.HeightWrappingViewPager;

public final class TabbedPagerBinding {
  public final FrameLayout rootLayout;

  public final TabLayout mTabLayout;

  public final HeightWrappingViewPager mViewPager;

  public TabbedPagerBinding(FrameLayout rootLayout, TabLayout tabLayout,
      HeightWrappingViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.mTabLayout = tabLayout;
    this.mViewPager = viewPager;
  }

  /**
   * Returns the FrameLayout given as the constructor's first argument.
   */
  public FrameLayout getRoot() {
    return rootLayout;
  }
}

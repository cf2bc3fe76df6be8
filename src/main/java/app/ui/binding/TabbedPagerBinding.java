package app.ui.binding;

import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.belrinor.main.views.HeightWrappingViewPager;

/**
 * Holds a TabLayout and a HeightWrappingViewPager under a FrameLayout root, all passed in.
 */
public final class TabbedPagerBinding {
  public final FrameLayout rootLayout;

  public final TabLayout tabLayout;

  public final HeightWrappingViewPager viewPager;

  public TabbedPagerBinding(FrameLayout rootLayout, TabLayout tabLayout,
      HeightWrappingViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

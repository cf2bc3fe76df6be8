/*
 * Holds a header image view, a TabLayout and a ViewPager2 supplied by the caller. The class only
 * stores these references, and nothing is inflated or looked up here.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerImageBinding {
  public final ImageView headerImageView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerImageBinding(CoordinatorLayout rootView, ImageView headerImageView,
      TabLayout tabLayout, ViewPager2 viewPager) {
    this.headerImageView = headerImageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

/*
 * Holds a TabLayout and a ViewPager2 that the caller has already found, so a caller can link tabs
 * to pages through one object.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding {
  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}

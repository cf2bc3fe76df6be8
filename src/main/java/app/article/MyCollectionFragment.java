/*
 * Shows a tabbed pager for the user's collection: onCreateView inflates the layout and requires a
 * TabLayout and a ViewPager2, throwing if either is missing. onViewCreated attaches a pager
 * adapter built on this fragment's child fragment manager and lifecycle, then links the tabs to
 * the pager through a TabLayoutMediator.
 */
package app.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belrinor.R;

import app.base.NetworkFragment;
import app.ui.binding.TabPagerBinding;
import home.HomePagerAdapter;
import views.ViewFinder;

public final class MyCollectionFragment extends NetworkFragment {
  public TabPagerBinding binding;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_my_collection_v2, container, false);
    // Tracks the view being looked up so a missing one can be reported by name
    int missingId = R.id.mTabLayout;
    TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.mTabLayout, view);
    if (tabLayout != null) {
      missingId = R.id.mViewPager2;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.mViewPager2, view);
      if (viewPager != null) {
        // The layout's root must be a LinearLayout or this cast fails.
        LinearLayout root = (LinearLayout) view;
        binding = new TabPagerBinding(root, tabLayout, viewPager);
        return root;
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    FragmentManager fm = getChildFragmentManager();
    Lifecycle lifecycle = getLifecycle();
    // Using the child fragment manager and this fragment's lifecycle ties the page fragments to
    // this fragment instead of its activity.
    HomePagerAdapter adapter = new HomePagerAdapter(fm, lifecycle);

    binding.viewPager.setAdapter(adapter);

    // attach() must follow setAdapter, since the mediator builds its tabs from the pager's
    // adapter.
    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new SwitchListener(MyCollectionFragment.this,1)).attach();
  }
}

/*
 * Supplies the three pages of a ViewPager2 home screen: subscriptions at position 0, downloads at
 * 1 and news at 2, each created fresh when the pager asks for it.
 */
package home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.downloads.ui.DownloadsFragment2;
import news.NewsFragment;
import subscription.SubscriptionFragment;

public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new SubscriptionFragment();
        }
        if (position == 1) {
            return new DownloadsFragment2();
        }
        // Any position outside 0 to 2 yields a blank Fragment; getItemCount returns 3, so the
        // pager does not request one.
        if (position != 2) {
            return new Fragment();
        }
        return new NewsFragment();
    }

    @Override
    public final int getItemCount() {
        return 3;
    }
}

/*
 * Feeds a ViewPager2 one page per chapter of the news feed it was given. On demand, each page
 * becomes an HtmlPageFragment whose argument bundle carries the page position, the chapter URL and
 * the feed's cookie. The fragment manager and lifecycle passed in let the base
 * FragmentStateAdapter create, save and restore these fragments.
 */
package app.newsfeed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belrinor.R;
import com.belrinor.v2.news_feed.ui.NewsFeedActivity;

import app.newsfeed.model.Chapter;
import app.newsfeed.model.NewsFeed;

import kotlin.jvm.internal.Intrinsics;

import publication.view.HtmlPageFragment;

public final class NewsFeedPagerAdapter extends FragmentStateAdapter {

    public final Context context;

    public final FragmentManager fragmentManager;

    public final NewsFeed mNewsFeed;

    @Override
    public int getItemCount() {
        // The page count follows the chapter list's current size, so the list and the pager must
        // stay in step.
        return mNewsFeed.chapters.size();
    }

    @Override
    public Fragment createFragment(int position) {
        NewsFeed newsFeed = this.mNewsFeed;
        Object item = newsFeed.chapters.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "mNewsFeed.chapters[position]");
        Chapter chapter = (Chapter) item;
        int defaultValue = HtmlPageFragment.DEFAULT_VALUE;
        Bundle bundle = new Bundle();
        Context context = this.context;
        // The keys come from string resources, and the fragment has to read its arguments with the
        // same keys.
        bundle.putInt(context.getString(R.string.position_key), position);
        bundle.putString(context.getString(R.string.url_key), chapter.url);
        // Unlike the other two, this key is a literal, and putSerializable requires the cookie
        // object to be Serializable.
        bundle.putSerializable("Cookie", newsFeed.cookie);
        Fragment fragment = new HtmlPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NewsFeedPagerAdapter(NewsFeedActivity context, FragmentManager manager, NewsFeed newsFeed, Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.context = context;
        this.fragmentManager = manager;
        this.mNewsFeed = newsFeed;
    }
}

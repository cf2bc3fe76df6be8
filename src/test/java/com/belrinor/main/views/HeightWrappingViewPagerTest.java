/*
 * Checks that HeightWrappingViewPager sizes itself to its tallest page when the parent leaves the
 * height open, and keeps the parent's height when the parent fixes it. A two-page adapter builds
 * plain views whose only height is a minimum height, 100 and 300 px. The pager is put in an
 * activity window before measure is called, so its pages exist by then.
 */
package com.belrinor.main.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeightWrappingViewPagerTest {

    /** Pages 100 and 300 px high: an open height wraps the tallest page, an exact height stays. */
    @Test
    public void heightIsTheTallestPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeightWrappingViewPager pager = new HeightWrappingViewPager(activity);
        // Pages are added only once the pager is in a window.
        activity.setContentView(pager);
        int[] heights = {100, 300};
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return heights.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setMinimumHeight(heights[position]);
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is its own key, so a view matches only the object that instantiateItem
                // returned for it.
                return view == object;
            }
        });
        // The width is fixed at 400 px in both passes, so only the height mode changes between
        // them.
        int width = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
        // AT_MOST 1000 leaves room above both pages, so a result of 300 can only come from
        // wrapping the taller page, not from the bound.
        pager.measure(width, MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(300, pager.getMeasuredHeight());
        // EXACTLY 50 is below both pages, so a result of 50 shows that an exact height wins over
        // wrapping.
        pager.measure(width, MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        assertEquals(50, pager.getMeasuredHeight());
    }
}

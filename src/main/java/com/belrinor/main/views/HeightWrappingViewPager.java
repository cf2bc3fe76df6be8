/*
 * A ViewPager that sizes its own height from its pages. It first measures normally so the pages
 * near the current one are attached as children. Then, unless the parent fixed the height, it
 * measures each attached page at the pager's width with no height limit and keeps the tallest
 * result. Finally it measures once more with that height as an exact value.
 */
package com.belrinor.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height wraps its content: a plain ViewPager fills its parent, so a banner row
 * inside a list would take the whole screen. The height is the tallest page's measured height.
 */
public class HeightWrappingViewPager extends ViewPager {

    public HeightWrappingViewPager(Context context) {
        super(context);
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass adds the pages around the current one as children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An exact height given by the layout stays; only an open height is taken from the pages.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Pages are measured at exactly the pager's own width, so text wraps there and each
            // page reports the height it needs at that width.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // UNSPECIFIED puts no limit on the page's height, so it reports its natural
                // height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The second pass fixes the height at the tallest attached page. For example, pages of
            // 120 and 200 px give a 200 px pager. Pages not yet attached as children do not count.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}

// Stands in for the common base of com.tbuonomo:dotsindicator's indicators (not served here):
// one dot per page of the attached ViewPager, the current page's dot highlighted.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class BaseDotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private final DataSetObserver pageCountObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Redraws only when a page is selected, unlike the library's indicators, which also
            // follow the scroll offset between pages.
            invalidate();
        }
    };

    public BaseDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dots are always 8 dp with 4 dp gaps in fixed colours, unlike the library, whose layout
        // attributes set dot size, spacing and colour.
        dotSize = 8 * density;
        spacing = 4 * density;
    }

    /** Attaches to the pager: its adapter's page count gives the dots, its current item the highlighted one. */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(pageCountObserver);
        }
        this.viewPager = viewPager;
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(pageCountObserver);
        }
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    /** Number of dots drawn: the attached pager's page count, 0 before attaching. */
    private int getDotCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Index of the highlighted dot: the attached pager's current item. */
    private int getSelectedDot() {
        return viewPager == null ? -1 : viewPager.getCurrentItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getDotCount();
        int width = (int) Math.ceil(count * dotSize + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getDotCount();
        int selected = getSelectedDot();
        float radius = dotSize / 2;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(getPaddingLeft() + radius + i * (dotSize + spacing), cy, radius, paint);
        }
    }
}

/*
 * A NestedScrollView subclass built from XML attributes, whose scroll-change hook forwards every
 * call to NestedScrollView unchanged.
 */
package com.belrinor.search.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ScrollViewExtended extends NestedScrollView {

    public ScrollViewExtended(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    @Override
    public final void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);

    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {}

    public interface ScrollViewListener {}

}

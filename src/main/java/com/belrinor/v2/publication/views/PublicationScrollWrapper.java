/*
 * A ScrollView that never consumes or intercepts touches, so child views receive them and
 * unhandled touches pass back to its parent.
 */
package com.belrinor.v2.publication.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class PublicationScrollWrapper extends ScrollView {

    public PublicationScrollWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}

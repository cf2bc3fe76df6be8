/*
 * A WebView that keeps multi-finger gestures such as pinch zoom away from its parent, and exposes
 * the full scrollable size of its content. When a move has two or more pointers, it asks its
 * parent to stop intercepting touches. It drops that request when the finger goes up. The event is
 * then always handed on to WebView.
 */
package com.belrinor.v2.lockedPublication.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class ExtendedWebView extends WebView {

    /**
     * Set for the rest of a gesture once the parent has been told not to intercept, so the request
     * is sent once per gesture and cleared on ACTION_UP.
     */
    public boolean disallowingIntercept;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // A null event yields a null action, which takes the first branch and changes no state
        // before delegating.
        final Integer action = ev != null ? ev.getAction() : null;
        if (action == null || action != MotionEvent.ACTION_MOVE) {
            if (action != null && action == MotionEvent.ACTION_UP) {
                disallowingIntercept = false;
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (ev.getPointerCount() > 1 && !disallowingIntercept) {
            // Multi-touch move: keep the parent from stealing the gesture
            disallowingIntercept = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The scroll range is the full content width in pixels, which can be larger than the view's
     * own width.
     */
    public final int getContentWidth() {
        return this.computeHorizontalScrollRange();
    }

    /**
     * This overrides WebView's own getContentHeight, so callers get the vertical scroll range in
     * pixels instead.
     */
    public int getContentHeight() {
        return this.computeVerticalScrollRange();
    }
}

/*
 * A WebView with the same multi-touch handling as the locked-publication variant, which also
 * probes the page on each finger down. On ACTION_DOWN it runs a script that reports whether the
 * page has a swiper container. When scrollCheckEnabled is set, it also calls the page's hasscroll
 * function and posts an EventBus message carrying hasSwiperContainer. Both flags are static, so
 * every instance shares them.
 */
package com.belrinor.v2.publication.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.webview.BooleanValueCallback;

import app.events.EventMessage;

import org.greenrobot.eventbus.EventBus;

public final class ExtendedWebView extends WebView {

    public boolean disallowingIntercept;
    /**
     * This is read when the event is posted on touch down. The script started on the same touch
     * has not been waited for at that point.
     */
    public static boolean hasSwiperContainer = false;
    /**
     * A static gate that turns on the hasscroll call and the EventBus post for every instance at
     * once.
     */
    public static boolean scrollCheckEnabled = false;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {

        final Integer action = ev != null ? ev.getAction() : null;
        if (action == null || action != MotionEvent.ACTION_MOVE) {
            if (action == null || action != MotionEvent.ACTION_UP) {
                if (action != null && action == MotionEvent.ACTION_DOWN) {
                    // This evaluates to true when the page has at least one .swiper-container
                    // element. It relies on a $ function defined by the page.
                    String js = "javascript:if ($(\".swiper-container\").length === 0) {false;}else{true;} ";
                    evaluateJavascript(js, new BooleanValueCallback(0));
                    if(scrollCheckEnabled) {
                        EventBus eventBus = EventBus.getDefault();
                        // The guard makes this a no-op on pages that define no hasscroll function.
                        String js2 = "javascript:if (typeof hasscroll === \"function\") { hasscroll();}";
                        evaluateJavascript(js2, new BooleanValueCallback(1));
                        eventBus.post(new EventMessage(12, 1, hasSwiperContainer));
                    }
                }
            } else {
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

    public final int getContentWidth() {
        return this.computeHorizontalScrollRange();
    }

    public int getContentHeight() {
        return this.computeVerticalScrollRange();
    }
}

/*
 * Checks that a touch-down on an ExtendedWebView posts an EventMessage on the default EventBus
 * only when the static scrollCheckEnabled flag is set. The test object subscribes itself for a
 * single touch, so the field received holds whatever the view posted, or stays null.
 */
package com.belrinor.v2.publication.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import app.events.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtendedWebViewTest {
    /**
     * Filled by onMessage. JUnit builds a new test instance for each test method, so this field
     * starts null in every test.
     */
    private EventMessage received;

    @Subscribe
    public void onMessage(EventMessage message) {
        received = message;
    }

    private void touchDown(boolean scrollCheck) {
        // Both flags are static and so carry over into whichever test runs next. Each call
        // therefore sets them again before it touches the view.
        ExtendedWebView.scrollCheckEnabled = scrollCheck;
        ExtendedWebView.hasSwiperContainer = true;
        EventBus.getDefault().register(this);
        try {
            new ExtendedWebView(RuntimeEnvironment.getApplication(), null)
                    .onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        } finally {
            // Unregistering in finally stops this instance from receiving events that later tests
            // post, even when onTouchEvent throws.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void touchDownTellsTheReaderWhetherThePageHasASwiper() {
        touchDown(true);
        assertEquals(12, received.event);
        assertTrue(received.enabled);
    }

    @Test
    public void touchDownStaysQuietWithoutTheScrollCheck() {
        touchDown(false);
        assertNull(received);
    }
}

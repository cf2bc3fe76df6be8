/*
 * Checks that BaseIssueViewHolder's static post helpers deliver a DeepLink and an IssueInfo over
 * the default EventBus, in call order, to a registered subscriber. Screen records what it receives
 * and is registered only around the two calls.
 */
package app.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.link.DeepLink;
import app.link.IssueInfo;

public class BaseIssueViewHolderTest {
    /**
     * EventBus calls the handlers reflectively, so the class and its handler methods are public.
     */
    public static final class Screen {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onDeepLink(DeepLink event) {
            events.add(event);
        }

        @Subscribe
        public void onIssueInfo(IssueInfo event) {
            events.add(event);
        }
    }

    @Test
    public void feedTapsReachTheScreenThroughTheBus() {
        EventBus bus = EventBus.getDefault();
        Screen screen = new Screen();
        bus.register(screen);
        BaseIssueViewHolder.postText("app://issue/3");
        // "42" becomes issueId, "follow" the title and true isOpen; the leading 0 is not checked.
        // Delivery is on the posting thread, so both events are recorded before unregistering.
        BaseIssueViewHolder.postReport(0, "42", "follow", true);
        bus.unregister(screen);
        assertEquals("app://issue/3", ((DeepLink) screen.events.get(0)).link);
        IssueInfo follow = (IssueInfo) screen.events.get(1);
        assertEquals("42", follow.issueId);
        assertEquals("follow", follow.title);
        assertTrue(follow.isOpen);
    }
}

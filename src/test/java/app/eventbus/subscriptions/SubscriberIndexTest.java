/*
 * Checks the subscriber index against the classes it lists: for every key of the static
 * subscribers map, getSubscriberInfo must return info with at least one handler method.
 * Robolectric runs it so that Android classes named in the index can load.
 */
package app.eventbus.subscriptions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriberIndexTest {

    /** Every indexed handler exists with its event type: the bus resolves each one by reflection. */
    @Test
    public void everyIndexedHandlerResolvesToItsMethod() {
        SubscriberIndex index = new SubscriberIndex();
        // Keys are typed Object, hence the cast; each class's name is the failure message.
        for (Object subscriber : SubscriberIndex.subscribers.keySet()) {
            SubscriberInfo info = index.getSubscriberInfo((Class<?>) subscriber);
            assertNotNull(subscriber.toString(), info);
            assertTrue(subscriber.toString(), info.getSubscriberMethods().length > 0);
        }
    }
}

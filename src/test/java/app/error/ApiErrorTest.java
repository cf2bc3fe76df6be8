/*
 * Checks that merely constructing an ApiError posts events on the default EventBus, and that
 * deleting a saved item clears its purchase and is announced. The test instance registers itself
 * before each test and unregisters after, so its three handlers collect whatever is posted into
 * one list in arrival order.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.events.DeleteSavedItem;
import app.prefs.PurchasePreferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiErrorTest {
    /**
     * Shared by all handlers; each test gets a new instance, so the list starts empty.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onError(ApiError error) {
        events.add(error);
    }

    @Subscribe
    public void onUnauthorized(UnauthorizedEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onDeleted(DeleteSavedItem deleted) {
        events.add(deleted);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void anErrorPostsItselfWithItsFieldErrors() {
        // No post call is made: the constructor posts the error, and the second ValidationErrors
        // argument becomes emailError.
        ApiError error = new ApiError(422, "invalid", new ValidationErrors("", "taken", "", "", ""));
        assertEquals(List.of(error), events);
        assertEquals("taken", error.validationErrors.emailError);
    }

    @Test
    public void a401BecomesTheUnauthorizedEvent() {
        // A 401 posts only the UnauthorizedEvent, not the ApiError itself, so exactly one event
        // arrives.
        new ApiError(401, "expired", null);
        assertEquals(1, events.size());
        assertEquals(UnauthorizedEvent.class, events.get(0).getClass());
    }

    @Test
    public void aDeletedIssueLeavesThePurchasesAndIsAnnounced() throws Exception {
        // The store must be initialized before savePurchase, here on Robolectric's application.
        PurchasePreferences purchases = PurchasePreferences.factory.initialize(RuntimeEnvironment.getApplication());
        purchases.savePurchase(3, new JSONObject());
        DeleteSavedItem deleted = new DeleteSavedItem(3);
        // delete removes purchase 3 and posts this same DeleteSavedItem object.
        deleted.delete();
        assertFalse(purchases.hasEntry(3));
        assertEquals(List.of(deleted), events);
    }
}

/*
 * Tests that the magazine screen's follow button toggles between follow and unfollow. A canned
 * LocalServer answer describes magazine 42 as not followed, and the "logged" preference is set to
 * true first. Each click sends a request, and the test waits for mMagazine.isFollowing to change.
 * It then checks the button label and the method and path recorded for the request. The request at
 * index 0 comes before the first click, so the POST and the DELETE are at indexes 1 and 2.
 */
package com.belrinor.magazine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.LocalServer;
import app.prefs.UserPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagazineActivityTest {
    @Rule
    public LocalServer server = new LocalServer();

    @Test
    public void followThenUnfollowSwapsTheButtonAndTheState() throws Exception {
        server.answer = "{\"data\":{\"id\":42,\"name\":\"Weekly\",\"is_followed\":false,\"items\":[]}}";
        ((UserPreferences) UserPreferences.factory.getInstance()).prefs.edit().putBoolean("logged", true).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineActivity.class).putExtra("id", 42);
        MagazineActivity activity = Robolectric.buildActivity(MagazineActivity.class, intent).setup().get();
        // mMagazine stays null until the response has been parsed, so the label is checked only
        // after it is set.
        LocalServer.await(() -> activity.mMagazine != null);
        assertEquals("Follow", activity.binding.followButton.getText().toString());

        activity.binding.followButton.performClick();
        // The state flips only after the POST, and the label must then read "Unfollow".
        LocalServer.await(() -> activity.mMagazine.isFollowing);
        assertEquals("Unfollow", activity.binding.followButton.getText().toString());
        assertTrue(server.queries.get(1).startsWith("POST /api/mnsp/v1/following/magazines"));

        activity.binding.followButton.performClick();
        // The second click sends a DELETE and flips the state back to not following.
        LocalServer.await(() -> !activity.mMagazine.isFollowing);
        assertEquals("Follow", activity.binding.followButton.getText().toString());
        assertTrue(server.queries.get(2).startsWith("DELETE /api/mnsp/v1/following/magazines"));
    }
}

/*
 * Tests AddLinkedNetworksActivity, which lists linked and unlinked sign-in networks in two
 * RecyclerViews. Setup signs in with Google, so Google starts as the only linked network. tap
 * waits for a row in a given list and clicks its add-or-unlink text. awaitDialog waits for a
 * dialog that shows a given text. Unlinking calls the server, while linking starts the network's
 * sign-in, whose errors appear in a dialog.
 */
package com.belrinor.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.profile.ui.AddLinkedNetworksActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.api.Backend;
import app.api.LocalServer;
import app.prefs.UserPreferences;

/** The linked networks screen: unlinking goes to the server, linking to the sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LinkedNetworksTest {
    @Rule
    public final Backend backend = new Backend();
    private AddLinkedNetworksActivity activity;

    @Before
    public void signInWithGoogle() throws Exception {
        backend.signIn("social", "provider=google&token=google-token-1");
        activity = Robolectric.buildActivity(AddLinkedNetworksActivity.class).setup().get();
    }

    private void tap(int list, int position) throws Exception {
        RecyclerView view = activity.findViewById(list);
        // A row exists only after the adapter has bound it, so the test waits for it before
        // clicking.
        LocalServer.await(() -> view.findViewHolderForAdapterPosition(position) != null);
        view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTextViewAddAndUnlink).performClick();
    }

    private void awaitDialog(String message) throws Exception {
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != null && LocalServer.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>()).contains(message));
    }

    @Test
    public void unlinkingGoogleMovesItToTheNetworksToAdd() throws Exception {
        assertEquals("Google", activity.linkedProviders.get(0).providerName);
        tap(R.id.mRecyclerViewLinked, 0);

        LocalServer.await(activity.linkedProviders::isEmpty);
        // Unlinked, Google joins the other networks, which makes five to add.
        assertEquals(5, activity.unlinkedProviders.size());
        // The flag is read with a default of true, so false can only come from the unlink.
        assertFalse(UserPreferences.Companion.get().prefs.getBoolean("google", true));
    }

    @Test
    public void linkingFacebookShowsTheSignInError() throws Exception {
        assertEquals("Facebook", activity.unlinkedProviders.get(1).providerName);
        // The second row of networks to add is Facebook, and linking it here shows an error
        // dialog.
        tap(R.id.mRecyclerViewLink, 1);
        awaitDialog("Facebook login is not available on this device.");
    }

    @Test
    public void aGoogleSignInWithoutAnAccountShowsTheError() throws Exception {
        // Google is unlinked first so that it appears among the networks to add, at position 4.
        tap(R.id.mRecyclerViewLinked, 0);
        LocalServer.await(activity.linkedProviders::isEmpty);
        tap(R.id.mRecyclerViewLink, 4);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is what routes the result back to the sign-in handling of the screen.
        assertEquals(1, started.requestCode);
        // An OK result with no data carries no account.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        // the sign-in library reports an answer without an account as status 8 (internal error), no text
        awaitDialog("8: ");
    }
}

/*
 * Robolectric tests of the set-up flow against the Backend rule's server. Each screen is built
 * with Robolectric.buildActivity, and the test waits with LocalServer.await for loads and saves
 * that finish asynchronously before it touches views or asserts. Confirmation dialogs are found
 * through ShadowDialog.getLatestDialog and searched with LocalServer.texts. Whether the set-up
 * runs again is judged by whether a screen is started after sign-in. A fresh magazines screen is
 * built whenever the test needs the state the server has kept.
 */
package com.belrinor.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrinor.R;
import com.belrinor.authenticate.ui.SignInEmailActivity;
import com.belrinor.category.ui.CategoryActivity;
import com.belrinor.follow.ui.MagazinesToFollowActivity;
import com.belrinor.profile.ui.AccountActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.api.Backend;
import app.api.LocalServer;

/** The set-up after sign-up: categories to follow, then magazines of those categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetUpTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * A RecyclerView binds holders only after its data arrives and layout runs, so tap waits for
     * the holder at the position before clicking its item view.
     */
    private static void tap(RecyclerView list, int position) throws Exception {
        LocalServer.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The categories step with its second category chosen and Next pressed. */
    private static CategoryActivity chooseTheSecondCategory() throws Exception {
        // This builds the categories step without an intent, as it opens after sign-up.
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The backend serves two categories, and position 1 below is the second of them.
        LocalServer.await(() -> categories.categoryFragment.categories.size() == 2);
        tap(categories.findViewById(R.id.mRecyclerView), 1);
        categories.findViewById(R.id.mButtonNext).performClick();
        // Waiting until the activity is finishing makes sure Next has completed before the caller
        // checks the screen it started.
        LocalServer.await(categories::isFinishing);
        return categories;
    }

    /**
     * Each call builds a new activity, which loads from the server again, and returns once at
     * least one magazine has arrived.
     */
    private MagazinesToFollowActivity magazines() throws Exception {
        MagazinesToFollowActivity activity = Robolectric.buildActivity(MagazinesToFollowActivity.class).setup().get();
        LocalServer.await(() -> !activity.magazineFragment.magazines.isEmpty());
        return activity;
    }

    @Test
    public void theChosenCategorysMagazinesAreOfferedAndFollowed() throws Exception {
        CategoryActivity categories = chooseTheSecondCategory();
        // Pressing Next on the categories step started the magazines step.
        assertEquals(MagazinesToFollowActivity.class.getName(),
                shadowOf(categories).getNextStartedActivity().getComponent().getClassName());

        MagazinesToFollowActivity activity = magazines();
        // Only the chosen second category's single magazine is offered.
        assertEquals("Home and Garden", activity.magazineFragment.magazines.get(0).name);
        assertEquals(1, activity.magazineFragment.magazines.size());
        TextView count = activity.findViewById(R.id.mTextViewSelectionCount);
        // The counter starts at zero selected out of the one magazine offered.
        assertEquals("0 of 1 selected", count.getText().toString());
        tap(activity.findViewById(R.id.mRecyclerView), 0);
        assertEquals("1 of 1 selected", count.getText().toString());
        activity.findViewById(R.id.mButton).performClick();
        // The test waits until the latest dialog's view tree contains "Saved.", which confirms
        // that the follow was saved.
        LocalServer.await(() -> LocalServer.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<>()).contains("Saved."));
        // A freshly built magazines step reloads from the server and shows the magazine as
        // followed.
        assertTrue(magazines().magazineFragment.magazines.get(0).isFollowing);
    }

    @Test
    public void theMagazinesStepsNextWithNoMagazineChosenKeepsTheCategories() throws Exception {
        chooseTheSecondCategory();
        // Next is pressed without tapping any magazine.
        magazines().findViewById(R.id.mButton).performClick();
        LocalServer.await(() -> LocalServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<>()).contains("Saved."));
        // The magazines step still offers the chosen category's magazines.
        assertEquals("Home and Garden", magazines().magazineFragment.magazines.get(0).name);
    }

    /** Signs in on the e-mail form and confirms the signed-in message; the screen that starts then, if any. */
    private static Intent signIn(String email, String password) throws Exception {
        // A new sign-in screen is built for each call, so the fields start empty.
        Activity activity = Robolectric.buildActivity(SignInEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.mEmailEditText)).setText(email);
        ((EditText) activity.findViewById(R.id.mPasswordEditText)).setText(password);
        // The previous dialog is kept so that the await matches only a new dialog, not an older
        // "You are signed in." one left from an earlier sign-in.
        Dialog before = ShadowDialog.getLatestDialog();
        // Starts recorded before this click are cleared, so the returned intent belongs to this
        // sign-in alone.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.mSignInButton).performClick();
        LocalServer.await(() -> ShadowDialog.getLatestDialog() != before && LocalServer.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), new ArrayList<>()).contains("You are signed in."));
        // Pressing the dialog's button confirms the signed-in message, and that is what may start
        // the next screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.mButton).performClick();
        // Returns null when confirming starts no screen. The last test relies on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aUserWhoNeverDidTheSetUpGetsTheCategoriesAfterAnotherDidItOnThisDevice() throws Exception {
        // The first user's sign-in returns the intent of the categories step, and the step is
        // built from that intent.
        CategoryActivity first = Robolectric.buildActivity(CategoryActivity.class, signIn("reader@app.example", "secret1")).setup().get();
        LocalServer.await(() -> first.categoryFragment.categories.size() == 2);
        tap(first.findViewById(R.id.mRecyclerView), 1);
        first.findViewById(R.id.mButtonNext).performClick();
        LocalServer.await(first::isFinishing);
        // Editing the categories after the set-up (Saved's Edit) lists them again.
        CategoryActivity edit = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        LocalServer.await(() -> edit.categoryFragment.categories.size() == 2);
        // Logging out through the account screen ends the first user's session before the second
        // user signs in.
        Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.mTextViewLogOut).performClick();

        // The second account is registered straight on the server with a form-encoded body.
        LocalServer.send("POST", "auth/register", "name=Bea&email=bea%40app.example&password=secret2");
        CategoryActivity second = Robolectric.buildActivity(CategoryActivity.class, signIn("bea@app.example", "secret2")).setup().get();
        LocalServer.await(() -> second.categoryFragment.categories.size() == 2);
        // The second user still gets the categories step with both categories, the second titled
        // "Lifestyle".
        assertEquals("Lifestyle", second.categoryFragment.categories.get(1).title);

        // The first user's profile says its set-up is done: no set-up on its next sign-in.
        Robolectric.buildActivity(AccountActivity.class).setup().get().findViewById(R.id.mTextViewLogOut).performClick();
        // Null shows that the first user's sign-in now starts no set-up screen.
        assertNull(signIn("reader@app.example", "secret1"));
    }
}

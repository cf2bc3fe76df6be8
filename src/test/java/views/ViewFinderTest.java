/*
 * Checks, under Robolectric, that ViewFinder.findChildViewById finds descendants at any depth but
 * never matches the view it starts from. It also checks that addFragment and removeFragment put a
 * fragment into and take it out of the activity's R.id.mFrameLayout container. The test idles the
 * main looper after each fragment call before checking isAdded.
 */
package views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.belrinor.R;

import android.app.Application;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewFinderTest {
    @Test
    public void findsChildrenButNotTheRoot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setId(1);
        FrameLayout inner = new FrameLayout(activity);
        View child = new View(activity);
        child.setId(2);
        inner.addView(child);
        root.addView(inner);
        assertSame(child, ViewFinder.findChildViewById(2, root));
        // Id 1 belongs to root itself, so null shows the start view is skipped; a childless view
        // likewise gives null even for its own id.
        assertNull(ViewFinder.findChildViewById(1, root));
        assertNull(ViewFinder.findChildViewById(2, child));
    }

    @Test
    public void addsAndRemovesAFragmentInTheContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs this id and must be the content view, because the added fragment's
        // getId is asserted to equal R.id.mFrameLayout.
        container.setId(R.id.mFrameLayout);
        activity.setContentView(container);
        Fragment fragment = new Fragment();
        ViewFinder.addFragment(activity, fragment, false, true, 8);
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.isAdded());
        assertTrue(fragment.getId() == R.id.mFrameLayout);
        ViewFinder.removeFragment(activity, fragment, false, false);
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.isAdded());
    }
}
